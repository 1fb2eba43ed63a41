/*
 * Serializable wrapper for a list of ListBean rows with order fields. The rows are flat, with no
 * nested lists, and every accessor just stores or returns its field.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;
import java.util.List;

public class TodayOrderBean implements Serializable {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String delivery_flag;
        private String service_flag;
        /**
         * finish_time is a primitive long, so an unset value reads as 0, not null, and a zero time
         * cannot be told apart from a missing one.
         */
        private long finish_time;
        /**
         * busi_state, delivery_flag and service_flag are strings whose allowed values this type
         * does not check.
         */
        private String busi_state;
        private String order_info_code;
        /**
         * start_address and end_address are independent strings.
         */
        private String start_address;
        private String end_address;
        /**
         * order_id is the only identifier in this row type; unlike the rows in OrderTakingBean, it
         * has no separate id field.
         */
        private String order_id;
        /**
         * amt is text, so any sum over the list must parse each value and first deal with a null
         * amt from an unset field.
         */
        private String amt;

        public String getDelivery_flag() {
            return delivery_flag;
        }

        public void setDelivery_flag(String delivery_flag) {
            this.delivery_flag = delivery_flag;
        }

        public String getService_flag() {
            return service_flag;
        }

        public void setService_flag(String service_flag) {
            this.service_flag = service_flag;
        }

        public long getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(long finish_time) {
            this.finish_time = finish_time;
        }

        public String getBusi_state() {
            return busi_state;
        }

        public void setBusi_state(String busi_state) {
            this.busi_state = busi_state;
        }

        public String getOrder_info_code() {
            return order_info_code;
        }

        public void setOrder_info_code(String order_info_code) {
            this.order_info_code = order_info_code;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getAmt() {
            return amt;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }
    }
}
