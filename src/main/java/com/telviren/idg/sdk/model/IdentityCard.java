/*
 * Holds one identity-card reading that Gson decodes from JSON. Each field is filled from the key
 * in its @SerializedName, not from the Java field name. Text values are Strings, and most of them
 * have a matching float confidence read from a key ending in _prob. The class also holds a nested
 * Tampering result and warning texts. Gson sets the fields directly by reflection, so the setters
 * matter only to code that builds or edits an instance by hand.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so Gson can create the object. Any key missing
 * from the JSON leaves its field at the Java default: null for Strings, lists and tampering, 0.0
 * for floats and 0 for ints.
 */
public class IdentityCard {
    /**
     * Renaming a Java field does not change which JSON key it reads, because the key comes from
     * the annotation value; changing that value does.
     */
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "birth_day")
    private String birthDay;
    @SerializedName(value = "card_type")
    private String cardType;
    @SerializedName(value = "gender")
    private String gender;
    @SerializedName(value = "issue_date")
    private String issueDate;
    @Expose
    @SerializedName(value = "issue_date_probs")
    private List<Float> issueDateProbs = null;
    @SerializedName(value = "issue_place")
    private String issuePlace;
    @SerializedName(value = "msg")
    private String message;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "nationality")
    private String nationality;
    @SerializedName(value = "origin_location")
    private String originLocation;
    @SerializedName(value = "recent_location")
    private String recentLocation;
    @SerializedName(value = "valid_date")
    private String validDate;
    /**
     * Each confidence is a primitive float, so a missing key and a key sent as 0 both read back as
     * 0.0 and callers cannot tell them apart.
     */
    @Expose
    @SerializedName(value = "birth_day_prob")
    private float birthDayProb;
    @Expose
    @SerializedName(value = "citizen_id_prob")
    private float citizenIdProb;
    @Expose
    @SerializedName(value = "gender_prob")
    private float genderProb;
    @Expose
    @SerializedName(value = "issue_date_prob")
    private float issueDateProb;
    @Expose
    @SerializedName(value = "issue_place_prob")
    private float issuePlaceProb;
    @Expose
    @SerializedName(value = "name_prob")
    private float nameProb;
    @Expose
    @SerializedName(value = "nationality_prob")
    private float nationalityProb;
    @Expose
    @SerializedName(value = "origin_location_prob")
    private float originLocationProb;
    @Expose
    @SerializedName(value = "recent_location_prob")
    private float recentLocationProb;
    @Expose
    @SerializedName(value = "valid_date_prob")
    private float validDateProb;
    @Expose
    @SerializedName(value = "id_fake_prob")
    private float idFakeProb;
    /**
     * id_probs is kept as a String, unlike the list in issueDateProbs, so callers get the raw text
     * and must parse it themselves.
     */
    @Expose
    @SerializedName(value = "id_probs")
    private String idProbs;
    /**
     * typeId and backTypeId are ints, so an absent type_id or back_type_id reads as 0; Passport
     * keeps its type_id as a String instead.
     */
    @SerializedName(value = "type_id")
    private int typeId;
    @SerializedName(value = "back_type_id")
    private int backTypeId;
    /**
     * warning_msg holds several messages, while expire_warning and back_expire_warning each hold
     * one String; the accessors keep these underscore names as they stand.
     */
    @SerializedName(value = "warning_msg")
    private List<String> warning_msg;
    @SerializedName(value = "expire_warning")
    private String expire_warning;
    @SerializedName(value = "back_expire_warning")
    private String back_expire_warning;

    /**
     * Tampering is decoded through its own field mapping and stays null when the response has no
     * tampering key, so check it before calling getIsLegal or getWarning.
     */
    @Expose
    @SerializedName(value = "tampering")
    private Tampering tampering;

    public int getBackTypeId() {
        return backTypeId;
    }

    public String getBack_expire_warning() {
        return back_expire_warning;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public String getCardType() {
        return cardType;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public String getExpire_warning() {
        return expire_warning;
    }

    public String getGender() {
        return gender;
    }

    public float getGenderProb() {
        return genderProb;
    }

    public String getId() {
        return id;
    }

    public float getIdFakeProb() {
        return idFakeProb;
    }

    public String getIdProbs() {
        return idProbs;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object
     * and in any later serialization of it.
     */
    public List<Float> getIssueDateProbs() {
        return issueDateProbs;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public float getNameProb() {
        return nameProb;
    }

    public String getNationality() {
        return nationality;
    }

    public float getNationalityProb() {
        return nationalityProb;
    }

    public String getOriginLocation() {
        return originLocation;
    }

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public String getRecentLocation() {
        return recentLocation;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public Tampering getTampering() {
        return tampering;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getValidDate() {
        return validDate;
    }

    public float getValidDateProb() {
        return validDateProb;
    }

    /**
     * Null when warning_msg was absent from the JSON, so callers need a null check before
     * iterating.
     */
    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setBackTypeId(int backTypeId) {
        this.backTypeId = backTypeId;
    }

    public void setBack_expire_warning(String back_expire_warning) {
        this.back_expire_warning = back_expire_warning;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setExpire_warning(String expire_warning) {
        this.expire_warning = expire_warning;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderProb(float genderProb) {
        this.genderProb = genderProb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdFakeProb(float idFakeProb) {
        this.idFakeProb = idFakeProb;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public void setIssueDateProbs(List<Float> issueDateProbs) {
        this.issueDateProbs = issueDateProbs;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameProb(float nameProb) {
        this.nameProb = nameProb;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityProb(float nationalityProb) {
        this.nationalityProb = nationalityProb;
    }

    public void setOriginLocation(String originLocation) {
        this.originLocation = originLocation;
    }

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setRecentLocation(String recentLocation) {
        this.recentLocation = recentLocation;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public void setTampering(Tampering tampering) {
        this.tampering = tampering;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }
}
