/*
 * Holder for the account's visitor list, plus the visitor type that is edited and stored on the
 * device. Getters turn missing strings into "".
 */
package com.ixviro.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Whole response of app/visitor/list: the visitors of the account.
 */
public class GetVisitorListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * May be null when the response carries no data field.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * A visitor weighed on this phone. Also saved locally under "vistor" as the selected person, and
     * passed to the edit screen, hence Serializable.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * Written on the client but never read back through a getter here, so it only matters once
         * the object is serialized.
         */
        private int userId;
        private String nickname;
        private String headImg;
        private String phone;
        /**
         * 1 male, otherwise female
         */
        private int gender;
        private int age;
        /**
         * cm
         */
        private int height;
        /**
         * kg, 0 before the first weighing
         */
        private double weight;
        private String createTime;

        /**
         * The id identifies the visitor in later requests, and a fresh object starts at 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * An empty string stands in for a missing nickname, so a visitor without one shows blank,
         * not "null".
         */
        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImg() {
            return headImg == null ? "" : headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Any value other than 1 is read as female, including 0 on a new object.
         */
        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public double getWeight() {
            // 0 means no weighing yet, not a real reading, so divide or compare with care.
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getCreateTime() {
            // Server-set only: there is no setter, so an edited copy keeps the original time.
            return createTime == null ? "" : createTime;
        }
    }
}
