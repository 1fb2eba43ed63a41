/*
 * Carries three string values, wAdvance, zAdvance and yAdvance, with plain accessors, and toString
 * prints all three. It implements Serializable so an instance can travel through Java
 * serialization, for example as an Intent or Bundle extra.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

public class UserWalletInfoBean implements Serializable {

    /**
     * Values are kept exactly as set; nothing here parses, trims or validates them, and each stays
     * null until its setter runs.
     */
    private String wAdvance;
    private String zAdvance;
    private String yAdvance;

    public String getWAdvance() {
        return wAdvance;
    }

    public void setWAdvance(String wAdvance) {
        this.wAdvance = wAdvance;
    }

    public String getZAdvance() {
        return zAdvance;
    }

    public void setZAdvance(String zAdvance) {
        this.zAdvance = zAdvance;
    }

    public String getYAdvance() {
        return yAdvance;
    }

    public void setYAdvance(String yAdvance) {
        this.yAdvance = yAdvance;
    }

    @Override
    public String toString() {
        return "UserWalletInfoBean{" +
                "wAdvance='" + wAdvance + '\'' +
                ", zAdvance='" + zAdvance + '\'' +
                ", yAdvance='" + yAdvance + '\'' +
                '}';
    }
}
