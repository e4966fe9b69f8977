/*
 * A setter-only body. The type tells the server which group of fields to apply.
 */
package com.ixviro.app.request;

/**
 * Body of app/qlUser/update: type 1 (gender, birthday, occupation), 2 (height, weight, region) or 3
 * (the whole profile). Fields left unset stay null and are not sent, so each type changes only what
 * it fills.
 */
public class UpdateUserInfoRequest {
    /**
     * The userId and type are primitives, so they are always present and read 0 when unset.
     */
    private int userId;
    private int type;
    /**
     * This is boxed so that null can mean "leave unchanged". The setter takes an int and autoboxes
     * it, so once set, the field can't go back to null through the setter.
     */
    private Integer gender;
    private String birthdayTime;
    private Integer occupationId;
    /**
     * Height is a whole number, while weight is text, so a decimal weight is kept as written. The
     * tests send type 3 with height 175 and weight 70.
     */
    private Integer height;
    private String weight;
    private String nickname;
    private String headImg;
    private String areaCode;
    private String areaCodeCity;
    private String areaCodeArea;
    private String addressInfo;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This setter, like those for occupation and height, accepts only a real value. Clearing one
     * of these fields means never calling its setter.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthdayTime(String birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public void setOccupationId(int occupationId) {
        this.occupationId = occupationId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaCodeCity(String areaCodeCity) {
        this.areaCodeCity = areaCodeCity;
    }

    public void setAreaCodeArea(String areaCodeArea) {
        this.areaCodeArea = areaCodeArea;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }
}
