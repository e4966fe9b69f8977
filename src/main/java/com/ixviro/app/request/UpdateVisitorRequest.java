/*
 * A setter-only body for the edited visitor. The id names the visitor and userId names the owning
 * account. Unlike the add body, height is an int and weight a double, so the caller parses typed
 * text before setting them. Age stays a string.
 */
package com.ixviro.app.request;

/**
 * Body of app/visitor/update: the visitor's profile as edited.
 */
public class UpdateVisitorRequest {
    private int id;
    private int userId;
    private String phone;
    private String nickname;
    /**
     * Numeric fields are primitives, so a field the caller never sets stays 0 rather than being
     * absent.
     */
    private double weight;
    private String headImg;
    private String age;
    private int height;
    private int gender;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
