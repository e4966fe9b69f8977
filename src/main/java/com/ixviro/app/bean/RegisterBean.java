/*
 * Holds the user account record: id, login and display names, password fields, profile data such
 * as gender, height, weight and birthday, occupation, area codes, address, the bound device id and
 * the weighing-reminder flag. Being Serializable, it can travel in an Intent extra or Bundle.
 * WeightCheckRemindActivity rebuilds it with Gson from the JSON stored under "user" and reads only
 * the reminder flag. String getters return an empty string for null, and numeric fields read as 0
 * when the JSON lacks them.
 */
package com.ixviro.app.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {

    /**
     * Gson fills fields by name and bypasses the setters, so renaming a field stops it from being
     * read from stored or server JSON.
     */
    private int id;
    private String username;
    private String nickname;
    private String password;
    private String pwdKey;
    private String headImg;
    private int gender;
    /**
     * Height is a whole number while weight is a double, so only weight keeps a fractional part.
     */
    private int height;
    private double weight;
    private String birthdayTime;
    private int occupationId;
    private String occupationName;
    private String referenceUserId;
    private String areaCode;
    private String areaCodeCity;
    private String areaCodeArea;
    private String addressInfo;
    /**
     * Unlike the numeric user id, the bound device id is a string, and reads as empty when no
     * device is set.
     */
    private String currentBindDeviceId;
    /**
     * 1 means the reminder is on; WeightCheckRemindActivity treats any other value, including the
     * default 0, as off, and sends 1 or 0 when the switch changes.
     */
    private int weightingRemindFlag;

    /**
     * Returns 0 when the JSON had no id, since an int field has no null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPwdKey() {
        return pwdKey == null ? "" : pwdKey;
    }

    public void setPwdKey(String pwdKey) {
        this.pwdKey = pwdKey;
    }

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getBirthdayTime() {
        return birthdayTime == null ? "" : birthdayTime;
    }

    public void setBirthdayTime(String birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public int getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(int occupationId) {
        this.occupationId = occupationId;
    }

    public String getReferenceUserId() {
        return referenceUserId == null ? "" : referenceUserId;
    }

    public void setReferenceUserId(String referenceUserId) {
        this.referenceUserId = referenceUserId;
    }

    public String getAreaCode() {
        return areaCode == null ? "" : areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCodeCity() {
        return areaCodeCity == null ? "" : areaCodeCity;
    }

    public void setAreaCodeCity(String areaCodeCity) {
        this.areaCodeCity = areaCodeCity;
    }

    public String getAreaCodeArea() {
        return areaCodeArea == null ? "" : areaCodeArea;
    }

    public void setAreaCodeArea(String areaCodeArea) {
        this.areaCodeArea = areaCodeArea;
    }

    public String getAddressInfo() {
        return addressInfo == null ? "" : addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getCurrentBindDeviceId() {
        return currentBindDeviceId == null ? "" : currentBindDeviceId;
    }

    public void setCurrentBindDeviceId(String currentBindDeviceId) {
        this.currentBindDeviceId = currentBindDeviceId;
    }

    public int getWeightingRemindFlag() {
        return weightingRemindFlag;
    }

    public void setWeightingRemindFlag(int weightingRemindFlag) {
        this.weightingRemindFlag = weightingRemindFlag;
    }

    public String getOccupationName() {
        return occupationName == null ? "" : occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }
}
