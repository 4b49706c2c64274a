/*
 * Holds one face-search match that Gson decodes: a nested CustomerInformation object, a float
 * score, a message and a result String. All four fields carry @Expose. A missing key leaves its
 * field at the Java default: null for the object and Strings, 0.0 for the score.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectSearchFace {
    @Expose
    @SerializedName("customer_information")
    private CustomerInformation customerInformation;
    /**
     * face_probability is a primitive float, so a missing score and a score of 0 read the same.
     */
    @Expose
    @SerializedName("face_probability")
    private float face_probability;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("result")
    private String result;

    public CustomerInformation getCustomerInformation() {
        return customerInformation;
    }

    public float getFace_probability() {
        return face_probability;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setCustomerInformation(CustomerInformation customerInformation) {
        this.customerInformation = customerInformation;
    }

    public void setFace_probability(float face_probability) {
        this.face_probability = face_probability;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
