/*
 * Serializable wrapper for a list of ListBean rows, each holding many order fields plus a nested
 * list of ShopListBean goods entries. The types only hold values: the getters and setters do no
 * validation or conversion and return each list as the same reference that was set. Every field is
 * a String except the int shop_count and the lists, so unset text reads as null while shop_count
 * reads as 0.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;
import java.util.List;

public class OrderProcessBean implements Serializable {
    /**
     * Null until set, so callers must check it instead of expecting an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Row type. It is Serializable along with the outer class because serializing the outer list
     * writes each row too.
     */
    public static class ListBean implements Serializable {
        private String order_id;
        private String id;
        private String busi_state;
        private String delivery_flag;
        private String service_flag;
        /**
         * distance is text, not a number, so any comparison or sort by distance needs parsing
         * first; the same holds for amt.
         */
        private String distance;
        private String start_address;
        private String end_address;
        /**
         * target_link_tel, otel, phone and hwCentreUserMobile are four independent strings, and
         * none is filled from another.
         */
        private String target_link_tel;
        private String otel;
        /**
         * smsCode and sms_code are two separate fields with separate accessors. Writing one does
         * not change the other, so code that reads a value must use the field that was filled.
         */
        private String smsCode;
        private String sms_code;
        private String phone;
        /**
         * service_time is a String, unlike the long time fields in the other order beans here, so
         * it cannot be compared as a number without parsing.
         */
        private String service_time;
        private String order_info_code;
        private String name;
        /**
         * address and caaddress are held separately, as are start_address and end_address above.
         */
        private String address;
        private String caaddress;
        /**
         * task_code and source_hw_center_id are plain strings with no link to id or order_id in
         * this class.
         */
        private String task_code;
        private String source_hw_center_id;
        private String hwCentreUserMobile;
        private String amt;
        /**
         * Nested goods list, null until set.
         */
        private List<ShopListBean> shopList;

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

        /**
         * busi_state, delivery_flag and service_flag are strings, so this type does not enforce
         * their allowed values; any check happens where they are read.
         */
        public String getBusi_state() {
            return busi_state;
        }

        public void setBusi_state(String busi_state) {
            this.busi_state = busi_state;
        }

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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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

        public String getTarget_link_tel() {
            return target_link_tel;
        }

        public void setTarget_link_tel(String target_link_tel) {
            this.target_link_tel = target_link_tel;
        }

        public String getOtel() {
            return otel;
        }

        public void setOtel(String otel) {
            this.otel = otel;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        public String getSms_code() {
            return sms_code;
        }

        public void setSms_code(String sms_code) {
            this.sms_code = sms_code;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getOrder_info_code() {
            return order_info_code;
        }

        public void setOrder_info_code(String order_info_code) {
            this.order_info_code = order_info_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCaaddress() {
            return caaddress;
        }

        public void setCaaddress(String caaddress) {
            this.caaddress = caaddress;
        }

        public String getTask_code() {
            return task_code;
        }

        public void setTask_code(String task_code) {
            this.task_code = task_code;
        }

        public String getSource_hw_center_id() {
            return source_hw_center_id;
        }

        public void setSource_hw_center_id(String source_hw_center_id) {
            this.source_hw_center_id = source_hw_center_id;
        }

        public String getHwCentreUserMobile() {
            return hwCentreUserMobile;
        }

        public void setHwCentreUserMobile(String hwCentreUserMobile) {
            this.hwCentreUserMobile = hwCentreUserMobile;
        }

        public String getAmt() {
            return amt;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        /**
         * Goods entry, Serializable so that a row with a filled shopList can be serialized.
         */
        public static class ShopListBean implements Serializable {
            private String name;
            private String status;
            /**
             * shop_count is an int that defaults to 0, while count below is a separate String;
             * this class never keeps the two in step.
             */
            private int shop_count;
            /**
             * weight and tire_size are free text with no format checks.
             */
            private String weight;
            private String tire_size;
            private String count;
            /**
             * shop_unit is a separate string that this class does not combine with count or
             * shop_count.
             */
            private String shop_unit;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getShop_count() {
                return shop_count;
            }

            public void setShop_count(int shop_count) {
                this.shop_count = shop_count;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getTire_size() {
                return tire_size;
            }

            public void setTire_size(String tire_size) {
                this.tire_size = tire_size;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getShop_unit() {
                return shop_unit;
            }

            public void setShop_unit(String shop_unit) {
                this.shop_unit = shop_unit;
            }
        }
    }
}
