package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (see n_2) for the rule engine's proto entity: z() is its kind (2 string, 3 number,
 * 4 boolean, 5 call), s() the call's name and u() its arguments; y/x/w tell whether the string,
 * number or boolean is set.
 */
public final class L1_2 {
    public int kind = 1;
    public String name;
    public String string;
    public Double number;
    public Boolean bool;
    public final List<L1_2> children = new ArrayList<>();

    public int z() { return kind; }
    public boolean y() { return string != null; }
    public boolean x() { return number != null; }
    public boolean w() { return bool != null; }
    public String t() { return string; }
    public Double q() { return number; }
    public Boolean v() { return bool; }
    public List<L1_2> u() { return children; }
    public String s() { return name; }
}
