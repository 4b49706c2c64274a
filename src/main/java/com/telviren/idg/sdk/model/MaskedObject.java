/*
 * Wraps one value read by Gson from the JSON key "masked" as a String, left null when that key is
 * missing.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaskedObject {
    @Expose
    @SerializedName("masked")
    private String masked;

    public String getMasked() {
        return masked;
    }

    public void setMasked(String masked) {
        this.masked = masked;
    }
}
