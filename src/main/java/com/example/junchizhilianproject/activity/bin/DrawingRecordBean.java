/*
 * Serializable record of three strings: busiStatus, createTime and money. The time and the amount
 * are kept as text rather than date or number types, so sorting or arithmetic needs parsing by the
 * caller.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;

public class DrawingRecordBean implements Serializable {
    private String busiStatus;
    private String createTime;
    private String money;

    public String getBusiStatus() {
        return busiStatus;
    }

    public void setBusiStatus(String busiStatus) {
        this.busiStatus = busiStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
