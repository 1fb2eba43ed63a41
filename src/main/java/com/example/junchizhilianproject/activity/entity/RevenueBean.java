/*
 * Serializable record of time, orderInfoId and amt, all kept as strings; the accessors store and
 * return values unchanged, so any parsing is left to callers.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

public class RevenueBean implements Serializable {
    private String time;
    private String orderInfoId;
    private String amt;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}
