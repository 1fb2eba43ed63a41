/*
 * Serializable wrapper for a list of ListBean rows. Each row implements MultiItemEntity from the
 * com.chad adapter library, which multi-type adapters use to pick a layout per item. Rows keep
 * order fields as strings plus a nested list of ShopListBean entries that hold only a name.
 * getItemType is the only behaviour; everything else is plain getters and setters that return
 * stored values unchanged.
 */
package com.example.junchizhilianproject.activity.bin;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class OrderTakingBean implements Serializable {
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

    public static class ListBean implements Serializable, MultiItemEntity {
        private String order_id;
        private String id;
        private String delivery_flag;
        private String service_flag;
        /**
         * distance and amt are text, so sorting by distance or summing amt needs parsing by the
         * caller.
         */
        private String distance;
        private String start_address;
        private String end_address;
        /**
         * receive_type is a plain string, and nothing in this class reads it.
         */
        private String receive_type;
        private String amt;
        /**
         * Nested list, null until set.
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

        public String getReceive_type() {
            return receive_type;
        }

        public void setReceive_type(String receive_type) {
            this.receive_type = receive_type;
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
         * Keeps only a name per entry. It is a separate type from the same-named nested classes in
         * the other order beans.
         */
        public static class ShopListBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * 接单列表只有一种条目布局（类型 3）
         */
        @Override
        public int getItemType() {
            // The value is a constant and no field is read, so changing receive_type or any other
            // data never changes the view type.
            return 3;
        }
    }
}
