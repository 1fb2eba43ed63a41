/*
 * Serializable wrapper for a list of CustBankListBean entries, each holding five strings with
 * plain accessors and no validation.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;
import java.util.List;

public class BankListBean implements Serializable {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<CustBankListBean> custBankList;

    public List<CustBankListBean> getCustBankList() {
        return custBankList;
    }

    public void setCustBankList(List<CustBankListBean> custBankList) {
        this.custBankList = custBankList;
    }

    public static class CustBankListBean implements Serializable {
        private String id;
        private String bankName;
        /**
         * gateId is separate from id, and neither is derived from the other.
         */
        private String gateId;
        /**
         * bankCardNo is a String, so the full digit sequence and any leading zeros stay exactly as
         * set.
         */
        private String bankCardNo;
        /**
         * amount is text, so callers parse it before any arithmetic; it is null when never set.
         */
        private String amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getGateId() {
            return gateId;
        }

        public void setGateId(String gateId) {
            this.gateId = gateId;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
