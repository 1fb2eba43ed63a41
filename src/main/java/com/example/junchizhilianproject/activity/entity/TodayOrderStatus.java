/*
 * Serializable holder of one address string that its setter stores and its getter returns
 * unchanged.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

public class TodayOrderStatus implements Serializable {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
