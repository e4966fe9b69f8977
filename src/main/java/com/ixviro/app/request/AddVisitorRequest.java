/*
 * A body that is filled only through its setters, one per field. Age and height are strings, so
 * the text the user typed is sent without parsing. Gender is an int. The userId names the owning
 * account, not the new visitor.
 */
package com.ixviro.app.request;

/**
 * Body of app/visitor/add: a new visitor of the user, age and height as typed.
 */
public class AddVisitorRequest {
    private int userId;
    private String phone;
    private String nickname;
    private String age;
    private String height;
    /**
     * This is a primitive, so an unset gender stays 0 rather than being absent.
     */
    private int gender;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
