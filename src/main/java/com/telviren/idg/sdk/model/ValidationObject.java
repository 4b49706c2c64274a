/*
 * Holds validation flags that Gson decodes: eight booleans read from their JSON keys and one
 * String, version_server. Every field carries @Expose, so the mapping is the same under either
 * Gson configuration. A missing key leaves its flag false and version_server null. The setters
 * write the fields directly, for callers that build the object by hand.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidationObject {
    @Expose
    @SerializedName("number_card_valid")
    private boolean number_card_valid;
    @Expose
    @SerializedName("expire_card")
    private boolean expire_card;
    @Expose
    @SerializedName("show_ocr_success")
    private boolean show_ocr_success;
    /**
     * The keys "show_sampe_type" and "sampe_type_card" must match the JSON exactly; changing them
     * in the annotation stops these fields from being filled unless the JSON keys change too.
     */
    @Expose
    @SerializedName("show_sampe_type")
    private boolean show_sampe_type;
    @Expose
    @SerializedName("sampe_type_card")
    private boolean sampe_type_card;
    @Expose
    @SerializedName("version_server")
    private String version_server;
    @Expose
    @SerializedName("liveness_face")
    private boolean liveness_face;
    @Expose
    @SerializedName("liveness_card")
    private boolean liveness_card;

    @Expose
    @SerializedName("masked_face")
    private boolean masked_face;

    /**
     * getMasked_face and isMasked_face both return the same masked_face field. Gson maps the field
     * itself, so either accessor reflects the parsed value.
     */
    public boolean getMasked_face() {
        return masked_face;
    }

    public String getVersion_server() {
        return version_server;
    }

    /**
     * These flags are primitive booleans, so false means either the JSON sent false or the key was
     * absent.
     */
    public boolean isExpire_card() {
        return expire_card;
    }

    public boolean isLiveness_card() {
        return liveness_card;
    }

    public boolean isLiveness_face() {
        return liveness_face;
    }

    public boolean isMasked_face() {
        return masked_face;
    }

    public boolean isNumber_card_valid() {
        return number_card_valid;
    }

    public boolean isSampe_type_card() {
        return sampe_type_card;
    }

    public boolean isShow_ocr_success() {
        return show_ocr_success;
    }

    public boolean isShow_sampe_type() {
        return show_sampe_type;
    }

    public void setExpire_card(boolean expire_card) {
        this.expire_card = expire_card;
    }

    public void setLiveness_card(boolean liveness_card) {
        this.liveness_card = liveness_card;
    }

    public void setLiveness_face(boolean liveness_face) {
        this.liveness_face = liveness_face;
    }

    public void setMasked_face(boolean masked_face) {
        this.masked_face = masked_face;
    }

    public void setNumber_card_valid(boolean number_card_valid) {
        this.number_card_valid = number_card_valid;
    }

    public void setSampe_type_card(boolean sampe_type_card) {
        this.sampe_type_card = sampe_type_card;
    }

    public void setShow_ocr_success(boolean show_ocr_success) {
        this.show_ocr_success = show_ocr_success;
    }

    public void setShow_sampe_type(boolean show_sampe_type) {
        this.show_sampe_type = show_sampe_type;
    }

    public void setVersion_server(String version_server) {
        this.version_server = version_server;
    }
}
