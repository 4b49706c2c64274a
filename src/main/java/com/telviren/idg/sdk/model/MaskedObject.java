package com.telviren.idg.sdk.model;

import H6.a_2;
import H6.c_2;

/**
 * getMasked() returns null until setMasked is called.
 */
public class MaskedObject {
    @a_2
    @c_2("masked")
    private String masked;

    public String getMasked() {
        return masked;
    }

    public void setMasked(String masked) {
        this.masked = masked;
    }
}
