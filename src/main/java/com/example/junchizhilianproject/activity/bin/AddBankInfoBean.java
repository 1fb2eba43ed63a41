/*
 * Serializable holder for two strings, id and trade_no, used only through plain getters and
 * setters; both are null until set.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;

public class AddBankInfoBean implements Serializable {
    private String id;
    private String trade_no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
