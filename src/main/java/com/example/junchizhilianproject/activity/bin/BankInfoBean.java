/*
 * Serializable holder for five strings: bank, cardType, key, cardName and mobile. Each has a plain
 * getter and setter with no checks, so an unset field reads back as null and no format is enforced
 * on any value.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;

public class BankInfoBean implements Serializable {
    private String bank;
    private String cardType;
    private String key;
    private String cardName;
    private String mobile;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
