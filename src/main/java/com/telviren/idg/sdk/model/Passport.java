/*
 * Holds one passport reading that Gson decodes from JSON, filling each field from its
 * @SerializedName key rather than its Java name. Text values are Strings, and most have a float
 * confidence read from a key ending in _prob. Two confidence values are kept as raw Strings, and
 * the class also holds a warning list and a nested Tampering result. The accessors only copy to
 * and from the fields; Gson sets the fields itself by reflection.
 */
package com.telviren.idg.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds the object through the implicit no-argument constructor, so an absent key leaves its
 * field at the Java default: null for Strings, the list and tampering, 0.0 for floats.
 */
public class Passport {

    @SerializedName("birth_day")
    private String birth_day;
    @SerializedName("birth_place")
    private String birth_place;
    @SerializedName("card_sub_type")
    private String card_sub_type;
    @SerializedName("card_type")
    private String card_type;
    @SerializedName("citizen_id")
    private String citizen_id;
    @SerializedName("code_number")
    private String code_number;
    /**
     * expire_warning is a single String here, the same shape as the field of that name on
     * IdentityCard.
     */
    @Expose
    @SerializedName("expire_warning")
    private String expire_warning;
    @SerializedName("gender")
    private String gender;
    @SerializedName("id")
    private String id;
    @SerializedName("issue_date")
    private String issue_date;
    @SerializedName("issue_place")
    private String issue_place;
    @SerializedName("msg")
    private String msg;
    @SerializedName("name")
    private String name;
    @SerializedName("nationality")
    private String nationality;
    /**
     * id_probs and passport_no_probs stay as raw Strings that callers must parse themselves.
     * Single float scores for these values come separately under id_prob and passport_no_prob.
     */
    @Expose
    @SerializedName("id_probs")
    private String idProbs;
    @SerializedName("passport_no")
    private String passport_no;
    @Expose
    @SerializedName("passport_no_probs")
    private String passportNoProbs;
    /**
     * type_id is a String here, while IdentityCard reads type_id into an int, so code comparing
     * card types across both classes must convert one side.
     */
    @SerializedName("type_id")
    private String type_id;
    @SerializedName("valid_date")
    private String valid_date;

    /**
     * Every confidence is a primitive float, so a missing key and an explicit 0 both come back as
     * 0.0 from the getters.
     */
    @Expose
    @SerializedName("birth_day_prob")
    private float birthDayProb;
    @Expose
    @SerializedName("birth_place_prob")
    private float birthPlaceProb;
    @Expose
    @SerializedName("card_sub_type_prob")
    private float cardSubTypeProb;
    @Expose
    @SerializedName("citizen_id_prob")
    private float citizenIdProb;
    @Expose
    @SerializedName("code_number_prob")
    private float codeNumberProb;
    @Expose
    @SerializedName("gender_prob")
    private float genderProb;
    @Expose
    @SerializedName("issue_date_prob")
    private float issueDateProb;
    @Expose
    @SerializedName("issue_place_prob")
    private float issuePlaceProb;
    @Expose
    @SerializedName("name_prob")
    private float nameProb;
    @Expose
    @SerializedName("nationality_prob")
    private float nationalityProb;
    /**
     * Only the confidences for origin_location and recent_location are mapped. Gson drops JSON
     * keys that match no field, so any text sent under those keys is not stored here.
     */
    @Expose
    @SerializedName("origin_location_prob")
    private float originLocationProb;
    @Expose
    @SerializedName("recent_location_prob")
    private float recentLocationProb;
    @Expose
    @SerializedName("valid_date_prob")
    private float validDateProb;
    @Expose
    @SerializedName("passport_no_prob")
    private float passportNoProb;
    /**
     * id_fake_prob is read from its own key and is not computed from id_prob or idProbs; each
     * stays 0.0 when its key is absent.
     */
    @Expose
    @SerializedName("id_prob")
    private float idProb;
    @Expose
    @SerializedName("id_fake_prob")
    private float idFakeProb;

    /**
     * warning_msg may be null after parsing, so callers need a null check before iterating.
     */
    @SerializedName("warning_msg")
    private List<String> warning_msg;

    /**
     * Tampering is decoded through its own mapping and is null when the key is absent, so check it
     * before calling getIsLegal or getWarning.
     */
    @Expose
    @SerializedName("tampering")
    private Tampering tampering;

    public float getBirthDayProb() {
        return birthDayProb;
    }

    public float getBirthPlaceProb() {
        return birthPlaceProb;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public float getCardSubTypeProb() {
        return cardSubTypeProb;
    }

    public String getCard_sub_type() {
        return card_sub_type;
    }

    public String getCard_type() {
        return card_type;
    }

    public float getCitizenIdProb() {
        return citizenIdProb;
    }

    public String getCitizen_id() {
        return citizen_id;
    }

    public float getCodeNumberProb() {
        return codeNumberProb;
    }

    public String getCode_number() {
        return code_number;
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

    public float getIdProb() {
        return idProb;
    }

    public String getIdProbs() {
        return idProbs;
    }

    public float getIssueDateProb() {
        return issueDateProb;
    }

    public float getIssuePlaceProb() {
        return issuePlaceProb;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getIssue_place() {
        return issue_place;
    }

    public String getMsg() {
        return msg;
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

    public float getOriginLocationProb() {
        return originLocationProb;
    }

    public float getPassportNoProb() {
        return passportNoProb;
    }

    public String getPassportNoProbs() {
        return passportNoProbs;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public float getRecentLocationProb() {
        return recentLocationProb;
    }

    public Tampering getTampering() {
        return tampering;
    }

    public String getType_id() {
        return type_id;
    }

    public float getValidDateProb() {
        return validDateProb;
    }

    public String getValid_date() {
        return valid_date;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<String> getWarning_msg() {
        return warning_msg;
    }

    public void setBirthDayProb(float birthDayProb) {
        this.birthDayProb = birthDayProb;
    }

    public void setBirthPlaceProb(float birthPlaceProb) {
        this.birthPlaceProb = birthPlaceProb;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public void setCardSubTypeProb(float cardSubTypeProb) {
        this.cardSubTypeProb = cardSubTypeProb;
    }

    public void setCard_sub_type(String card_sub_type) {
        this.card_sub_type = card_sub_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCitizenIdProb(float citizenIdProb) {
        this.citizenIdProb = citizenIdProb;
    }

    public void setCitizen_id(String citizen_id) {
        this.citizen_id = citizen_id;
    }

    public void setCodeNumberProb(float codeNumberProb) {
        this.codeNumberProb = codeNumberProb;
    }

    public void setCode_number(String code_number) {
        this.code_number = code_number;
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

    public void setIdProb(float idProb) {
        this.idProb = idProb;
    }

    public void setIdProbs(String idProbs) {
        this.idProbs = idProbs;
    }

    public void setIssueDateProb(float issueDateProb) {
        this.issueDateProb = issueDateProb;
    }

    public void setIssuePlaceProb(float issuePlaceProb) {
        this.issuePlaceProb = issuePlaceProb;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setIssue_place(String issue_place) {
        this.issue_place = issue_place;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public void setOriginLocationProb(float originLocationProb) {
        this.originLocationProb = originLocationProb;
    }

    public void setPassportNoProb(float passportNoProb) {
        this.passportNoProb = passportNoProb;
    }

    public void setPassportNoProbs(String passportNoProbs) {
        this.passportNoProbs = passportNoProbs;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setRecentLocationProb(float recentLocationProb) {
        this.recentLocationProb = recentLocationProb;
    }

    public void setTampering(Tampering tampering) {
        this.tampering = tampering;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setValidDateProb(float validDateProb) {
        this.validDateProb = validDateProb;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public void setWarning_msg(List<String> warning_msg) {
        this.warning_msg = warning_msg;
    }

}
