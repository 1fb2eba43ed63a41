/*
 * Serializable detail record: top-level scalar fields plus a list of HwLibListBean entries, each
 * nesting a ShopListBean list and an ImageListBean list. Every nested class is Serializable, so
 * the whole tree can go through Java serialization. Accessors only store and return values, and
 * lists come back as the same references that were set, with no copying or empty default.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;
import java.util.List;

public class ReplenishmentOrderInfoBean implements Serializable {
    private String amt;
    /**
     * recive_time and finish_time are primitive longs, so unset values read as 0, not null, and a
     * zero cannot be told apart from a missing time.
     */
    private long recive_time;
    private long finish_time;
    /**
     * code and deliver_code are separate strings, as is smsCode below; none is derived from
     * another in this class.
     */
    private String code;
    private String name;
    /**
     * This address is the top-level one; each HwLibListBean has its own address field.
     */
    private String address;
    private String deliver_code;
    private String smsCode;
    /**
     * x_position and y_position are held as text, so using them as numbers requires parsing, and
     * either may be null when unset.
     */
    private String x_position;
    private String y_position;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<HwLibListBean> hwLibList;

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public long getRecive_time() {
        return recive_time;
    }

    public void setRecive_time(long recive_time) {
        this.recive_time = recive_time;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(long finish_time) {
        this.finish_time = finish_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getDeliver_code() {
        return deliver_code;
    }

    public void setDeliver_code(String deliver_code) {
        this.deliver_code = deliver_code;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getX_position() {
        return x_position;
    }

    public void setX_position(String x_position) {
        this.x_position = x_position;
    }

    public String getY_position() {
        return y_position;
    }

    public void setY_position(String y_position) {
        this.y_position = y_position;
    }

    public List<HwLibListBean> getHwLibList() {
        return hwLibList;
    }

    public void setHwLibList(List<HwLibListBean> hwLibList) {
        this.hwLibList = hwLibList;
    }

    public static class HwLibListBean implements Serializable {
        /**
         * give_time and finish_time here are also primitive longs that default to 0, independent
         * of the outer finish_time.
         */
        private long give_time;
        private long finish_time;
        /**
         * hwLibName is a plain string, and nothing ties it to the outer name field.
         */
        private String hwLibName;
        private String address;
        /**
         * busi_state is a string whose allowed values this class does not check.
         */
        private String busi_state;
        /**
         * orderInfoId is a string with no link to the outer code or deliver_code fields in this
         * class.
         */
        private String orderInfoId;
        /**
         * Both nested lists are null until set.
         */
        private List<ShopListBean> shopList;
        /**
         * Each element carries up to eight image strings, so a list of 2 elements offers up to 16
         * slots.
         */
        private List<ImageListBean> imageList;

        public long getGive_time() {
            return give_time;
        }

        public void setGive_time(long give_time) {
            this.give_time = give_time;
        }

        public long getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(long finish_time) {
            this.finish_time = finish_time;
        }

        public String getHwLibName() {
            return hwLibName;
        }

        public void setHwLibName(String hwLibName) {
            this.hwLibName = hwLibName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBusi_state() {
            return busi_state;
        }

        public void setBusi_state(String busi_state) {
            this.busi_state = busi_state;
        }

        public String getOrderInfoId() {
            return orderInfoId;
        }

        public void setOrderInfoId(String orderInfoId) {
            this.orderInfoId = orderInfoId;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        /**
         * Goods entry type, distinct from the same-named nested classes in the other order beans.
         */
        public static class ShopListBean implements Serializable {
            /**
             * give_count and checkCount are ints that default to 0, and this class neither
             * compares them nor keeps one within the other.
             */
            private int give_count;
            private int checkCount;
            /**
             * shopInfoName and trackName are independent strings.
             */
            private String shopInfoName;
            private String trackName;

            public int getGive_count() {
                return give_count;
            }

            public void setGive_count(int give_count) {
                this.give_count = give_count;
            }

            public int getCheckCount() {
                return checkCount;
            }

            public void setCheckCount(int checkCount) {
                this.checkCount = checkCount;
            }

            public String getShopInfoName() {
                return shopInfoName;
            }

            public void setShopInfoName(String shopInfoName) {
                this.shopInfoName = shopInfoName;
            }

            public String getTrackName() {
                return trackName;
            }

            public void setTrackName(String trackName) {
                this.trackName = trackName;
            }
        }

        /**
         * Holds exactly eight image strings in fixed fields instead of a list, so there is no
         * count or index access. Code that walks the images must call each getter from getImage1
         * to getImage8 and skip the null ones.
         */
        public static class ImageListBean implements Serializable {
            private String image1;
            private String image2;
            private String image3;
            private String image4;
            private String image5;
            private String image6;
            private String image7;
            private String image8;

            public String getImage1() {
                return image1;
            }

            public void setImage1(String image1) {
                this.image1 = image1;
            }

            public String getImage2() {
                return image2;
            }

            public void setImage2(String image2) {
                this.image2 = image2;
            }

            public String getImage3() {
                return image3;
            }

            public void setImage3(String image3) {
                this.image3 = image3;
            }

            public String getImage4() {
                return image4;
            }

            public void setImage4(String image4) {
                this.image4 = image4;
            }

            public String getImage5() {
                return image5;
            }

            public void setImage5(String image5) {
                this.image5 = image5;
            }

            public String getImage6() {
                return image6;
            }

            public void setImage6(String image6) {
                this.image6 = image6;
            }

            public String getImage7() {
                return image7;
            }

            public void setImage7(String image7) {
                this.image7 = image7;
            }

            public String getImage8() {
                return image8;
            }

            public void setImage8(String image8) {
                this.image8 = image8;
            }
        }
    }
}
