/*
 * Serializable wrapper for a list of ListBean rows, each with four strings and plain accessors.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;
import java.util.List;

public class BudgetDetailsBean implements Serializable {
    /**
     * Null until set, with no empty-list default.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * oper_flag is a string whose values this class does not restrict.
         */
        private String oper_flag;
        private String amt;
        private String create_time;
        /**
         * amt and total are both text and are stored independently. Nothing here computes total
         * from amt, so the two can differ.
         */
        private String total;

        public String getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(String oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String getAmt() {
            return amt;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
