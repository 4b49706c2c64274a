package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (see RuleValue) for the rule engine's proto entity: getKind() is its kind (2 string, 3 number,
 * 4 boolean, 5 call), getName() the call's name and getChildren() its arguments; hasString,
 * hasNumber and hasBoolean tell whether the string, number or boolean is set.
 */
public final class RuleEntity {
    public int kind = 1;
    public String name;
    public String string;
    public Double number;
    public Boolean bool;
    public final List<RuleEntity> children = new ArrayList<>();

    public int getKind() { return kind; }
    public boolean hasString() { return string != null; }
    public boolean hasNumber() { return number != null; }
    public boolean hasBoolean() { return bool != null; }
    public String getString() { return string; }
    public Double getNumber() { return number; }
    public Boolean getBoolean() { return bool; }
    public List<RuleEntity> getChildren() { return children; }
    public String getName() { return name; }
}
