/*
 * Serializable wrapper around a list of ListBean rows, where each row nests its own list of
 * HwLibListBean entries, giving two levels of lists. Every nested class is Serializable too,
 * because Java serialization of the outer object writes each list element and throws
 * NotSerializableException on any element that is not.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;
import java.util.List;

public class NearlyNinetyDaysOrderBean implements Serializable {
    /**
     * Stays null until set, with no empty-list default, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String task_type;
        private String order_info_code;
        private String address;
        private String order_id;
        private String id;
        /**
         * amt is text, so totals across rows need parsing by the caller.
         */
        private String amt;
        /**
         * Per-row nested list, also null until set and independent of the outer list.
         */
        private List<HwLibListBean> hwLibList;

        public String getTask_type() {
            return task_type;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public String getOrder_info_code() {
            return order_info_code;
        }

        public void setOrder_info_code(String order_info_code) {
            this.order_info_code = order_info_code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmt() {
            return amt;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public List<HwLibListBean> getHwLibList() {
            return hwLibList;
        }

        public void setHwLibList(List<HwLibListBean> hwLibList) {
            this.hwLibList = hwLibList;
        }

        public static class HwLibListBean implements Serializable {
            /**
             * A primitive long, so an unset value reads as 0, not null, and a missing time cannot
             * be told apart from zero.
             */
            private long finish_time;
            private String name;
            /**
             * caaddress and address are separate strings; setting one leaves the other unchanged,
             * and the outer ListBean has its own address as well.
             */
            private String caaddress;
            private String address;

            public long getFinish_time() {
                return finish_time;
            }

            public void setFinish_time(long finish_time) {
                this.finish_time = finish_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCaaddress() {
                return caaddress;
            }

            public void setCaaddress(String caaddress) {
                this.caaddress = caaddress;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
