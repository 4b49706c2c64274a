/*
 * Holds a liveness result that Gson decodes: four text values kept as the Strings sent in the
 * JSON, plus two boolean flags. Every field carries @Expose, so the mapping is the same whether or
 * not the Gson instance filters on that annotation.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LivenessResult {
    /**
     * These values are Strings, not booleans, so callers compare the text exactly as received; a
     * missing key leaves null.
     */
    @Expose
    @SerializedName("blur_face")
    private String blur_face;
    @Expose
    @SerializedName("is_eye_open")
    private String is_eye_open;
    @Expose
    @SerializedName("liveness")
    private String liveness;
    @Expose
    @SerializedName("liveness_msg")
    private String liveness_msg;

    /**
     * Both flags default to false when their keys are missing, so an absent face_swapping reads
     * the same as an explicit false.
     */
    @Expose
    @SerializedName("face_swapping")
    private boolean face_swapping;

    @Expose
    @SerializedName("fake_liveness")
    private boolean fake_liveness;

    public String getBlur_face() {
        return blur_face;
    }

    public String getIs_eye_open() {
        return is_eye_open;
    }

    public String getLiveness() {
        return liveness;
    }

    public String getLiveness_msg() {
        return liveness_msg;
    }

    public boolean isFace_swapping() {
        return face_swapping;
    }

    public boolean isFake_liveness() {
        return fake_liveness;
    }

    public void setBlur_face(String blur_face) {
        this.blur_face = blur_face;
    }

    public void setFace_swapping(boolean face_swapping) {
        this.face_swapping = face_swapping;
    }

    public void setFake_liveness(boolean fake_liveness) {
        this.fake_liveness = fake_liveness;
    }

    public void setIs_eye_open(String is_eye_open) {
        this.is_eye_open = is_eye_open;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public void setLiveness_msg(String liveness_msg) {
        this.liveness_msg = liveness_msg;
    }
}
