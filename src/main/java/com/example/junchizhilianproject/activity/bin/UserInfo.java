/*
 * Serializable login result wrapping one UserBean. After a successful status, LoginActivity reads
 * getUser(), saves the mobile to preferences and uses it as the push tag, with userId as the push
 * alias.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;

/**
 * 登录返回的用户信息
 */
public class UserInfo implements Serializable {
    /**
     * Null until set; getUser returns it directly, with no default object.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean implements Serializable {
        private String id;
        /**
         * userId and id are separate fields, and the push alias in LoginActivity uses userId.
         */
        private String userId;
        /**
         * mobile is what LoginActivity stores under user_phone and later prefills into the phone
         * field.
         */
        private String mobile;
        private String custName;
        private String partType;
        private String hwLibId;
        /**
         * cardNum is kept as a String, so any leading zeros stay exactly as set.
         */
        private String cardNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getPartType() {
            return partType;
        }

        public void setPartType(String partType) {
            this.partType = partType;
        }

        public String getHwLibId() {
            return hwLibId;
        }

        public void setHwLibId(String hwLibId) {
            this.hwLibId = hwLibId;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }
    }
}
