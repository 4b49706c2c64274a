/*
 * Holds one customer's id, name, phone and address as strings, set once by the four-argument
 * constructor or left null by the empty one, and turns them into the JSON object sent with a face
 * request.
 */
package com.telviren.idg.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer that a face is enrolled under (FaceApiClient.addFace) and that a face search
 * returns (ObjectSearchFace). The field names are the JSON keys.
 */
public class CustomerInformation {
    private String id;
    private String name;
    private String phone;
    private String address;

    public CustomerInformation() {
    }

    public CustomerInformation(String id, String name, String phone, String address) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    /** The body's "customer_information" object; absent fields are left out. */
    public JSONObject toJSON() throws JSONException {
        // In Android's org.json, put with a null value removes the key, which is how unset fields
        // stay out of the object.
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("name", name);
        json.put("phone", phone);
        json.put("address", address);
        return json;
    }
}
