/*
 * Holds a tampering check nested inside IdentityCard and Passport: an is_legal value kept as a
 * String and a list of warning texts. Both fields stay null when their keys are missing, because
 * the explicit null on warning matches the default.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tampering {
    @Expose
    @SerializedName(value = "warning")
    private List<String> warning = null;
    @Expose
    @SerializedName(value = "is_legal")
    private String isLegal;

    public String getIsLegal() {
        return isLegal;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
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
