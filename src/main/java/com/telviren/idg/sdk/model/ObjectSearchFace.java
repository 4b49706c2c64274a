package com.telviren.idg.sdk.model;

import H6.a_2;
import H6.c_2;

/**
 * customerInformation is null until set. face_probability reads 0.0 until set, the same as a real
 * zero score.
 */
public class ObjectSearchFace {
    @a_2
    @c_2("customer_information")
    private CustomerInformation customerInformation;
    @a_2
    @c_2("face_probability")
    private float face_probability;
    @a_2
    @c_2("msg")
    private String msg;
    @a_2
    @c_2("result")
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
