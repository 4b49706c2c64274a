package com.telviren.idg.sdk.model;

import H6.a_2;
import H6.c_2;

import java.util.List;

/**
 * warning starts null rather than empty. isLegal is text, not a boolean, so callers compare
 * strings.
 */
public class Tampering {
    @a_2
    @c_2(value = "warning")
    private List<String> warning = null;
    @a_2
    @c_2(value = "is_legal")
    private String isLegal;

    public String getIsLegal() {
        return isLegal;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getWarning() {
        return warning;
    }

    public void setIsLegal(String isLegal) {
        this.isLegal = isLegal;
    }

    public void setWarning(List<String> warning) {
        this.warning = warning;
    }
}
