/*
 * Holds one order record as a flat set of private fields, each read and overwritten through its
 * own getter and setter, plus a list of nested ShopListBean items. No method validates, converts
 * or derives anything, so every value is exactly what the filling code last set. Fields never set
 * keep Java defaults: null for String and List, 0 for int and long. Both the outer class and
 * ShopListBean implement Serializable, so an instance can pass through standard Java serialization
 * as long as the list object it holds is serializable too.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or renaming a field or non-private method changes that value, and data
 * serialized before the change then fails to read back with an InvalidClassException. Field
 * declarations are scattered among the accessors; Java allows that, and their position in the file
 * has no effect on behaviour.
 */
public class OrderInfoBean implements Serializable {

    /**
     * Plain identifier with no format check; getId returns whatever was last set, including null.
     */
    private String id;
    private String task_code;
    private String flow_type;
    private String task_type;
    private String cust_info_code;
    private String cust_info_id;
    private String user_id;
    /**
     * Kept as free text, and no method limits it to a fixed set of values. Callers comparing it
     * must use equals on the exact text and allow for null.
     */
    private String status;
    /**
     * Primitive int, so an instance whose setVersion was never called reports 0 rather than null.
     * A caller cannot tell a supplied 0 from a value that was never set.
     */
    private int version;
    /**
     * Coordinate values are all held as String: this pair, position_x/position_y,
     * caposition_x/caposition_y and x_position/y_position. Any arithmetic needs the caller to
     * parse them first, and parsing fails on null or non-numeric text.
     */
    private String initial_point_x;
    private String initial_point_y;
    private String position_x;
    private String position_y;
    /**
     * Every field declared as long (create_time through dormant_time, plus pay_time, give_time and
     * order_time) defaults to 0. The class never converts them, so their unit is whatever the
     * setter's caller used, and 0 also comes back when a time was never set.
     */
    private long create_time;
    private long start_time;
    private long last_update_time;
    /**
     * Spelled recive_time here and in its accessors. Renaming either one breaks every caller, and
     * under Java serialization it also changes the stored field name.
     */
    private long recive_time;
    private long finish_time;
    private long cancel_time;
    private long dormant_time;
    private String owner;
    private String owner_group;
    private String name;
    /**
     * mobile, camobile, delivery_tel, target_link_tel and phone are independent Strings. None is
     * filled from another, so reading one never falls back to the rest.
     */
    private String mobile;
    private String address;
    /**
     * Stored as text, not a number, so ordering by it needs parsing first. A plain string
     * comparison would put "10" before "9".
     */
    private String distance;
    private String link_main;
    private String shop_info_code;
    /**
     * sercice_money and service_money further down are two separate int fields with their own
     * accessors, and setting one leaves the other unchanged. For example, setService_money(50)
     * after setSercice_money(30) leaves getSercice_money() at 30.
     */
    private int sercice_money;
    /**
     * Unlike the long time fields, service_time and delivery_time are Strings. Their format is
     * whatever the supplier sent, and they cannot be compared numerically with create_time and the
     * rest.
     */
    private String service_time;
    private String delivery_time;
    private String receive_type;
    private String access_no;
    private String order_info_code;
    private String flow_id;
    private String uni_code;
    private String trade_no;
    private String track_no;
    private String shop_info_id;
    private String service_flag;
    private String cust_address_id;
    private String busi_type;
    private String busi_state;
    private String camobile;
    private String calink_main;
    private String busi_status;
    private String busi_code;
    private String hw_centre_id;
    private String manage_model;
    private String delivery_flag;
    private String serial_number;
    private String hw_lib_id;
    private String hw_type_id;
    private String caaddress;
    private String caposition_x;
    private String caposition_y;
    private String area;
    private String code;
    private String problem_type;
    private String problem_description;
    /**
     * total_amt, discount_amt and pay_amt are independent ints, and nothing here computes one from
     * the others. A total of 100 with a discount of 20 can coexist with any pay_amt the caller
     * set, and none of them holds a fractional part.
     */
    private int total_amt;
    private int discount_amt;
    private long pay_time;
    private int pay_amt;
    private String delivery_city;
    /**
     * The hlsr-prefixed trade, track, log and addState fields each have their own storage and
     * accessors. They are separate from trade_no, track_no, oper_log and addState.
     */
    private String hlsrtrade_no;
    private String hlsrtrack_no;
    private String hlsroper_log;
    private int delivery_allowance;
    /**
     * plat_allowance and plat_subsidy are distinct ints, and neither accessor reads the other.
     */
    private int plat_allowance;
    private int delivery_money;
    private int replenish_money;
    private long give_time;
    private int amt;
    private long order_time;
    /**
     * addState and hlsraddState use camelCase accessors (getAddState, getHlsraddState), unlike
     * most fields. Callers must match those exact spellings.
     */
    private String addState;
    private String hlsraddState;
    private String source_hw_lib_id;
    private String target_hw_lib_id;
    /**
     * Int with a default of 0. No method uses it together with amt, so any relation between the
     * two is kept by calling code.
     */
    private int amt_bili;
    private String city;
    private int plat_subsidy;
    private String finish_status;
    /**
     * OrderInfoId, with a capital first letter, is a different field from order_info_id below.
     * getOrderInfoId and getOrder_info_id can return different values, and each stays null until
     * its own setter runs.
     */
    private String OrderInfoId;
    private int service_money;
    private String sell_type;
    /**
     * smsCode and sms_code are two separate fields with separate accessors. A value set through
     * setSmsCode is not visible through getSms_code.
     */
    private String smsCode;
    private String sms_code;
    private String supplier_code;
    private String delivery_tel;
    private String source_hw_center_id;
    private int total;
    private String type_code;
    /**
     * bal_count, used_count, frozen_count and pre_used_count are stored independently, and no
     * accessor adjusts one when another changes. A caller that needs them to agree must update
     * each one itself.
     */
    private int bal_count;
    private int used_count;
    private int frozen_count;
    private String shop_type_id;
    private String shop_unit;
    private String flow_task_id;
    private String pattern_performance;
    private String tread_width;
    private String cont_access_no;
    private String tire_size;
    private int price;
    /**
     * weight is a String here, and ShopListBean has its own unrelated weight field.
     */
    private String weight;
    private String recommend_flag;
    private String order_info_id;
    private int service_allowance;
    private int use_count;
    private String tyre_access_no;
    private String flatness_ratio;
    private int shop_count;
    private String shop_brand_id;
    private String end_address;
    private String start_address;
    /**
     * A String, not a boolean. Test it by comparing text, since no accessor maps it to true or
     * false.
     */
    private String is_last_version;
    private String target_link_main;
    private String target_link_tel;
    private String delivery_type;
    private int count;
    private String finish_type;
    private int pre_used_count;
    private String oper_log;
    private String parent_id;
    /**
     * Null until setShopList runs. The setter stores the caller's list reference and the getter
     * returns that same object, so changes made through either side are seen by the other.
     */
    private List<ShopListBean> shopList;

    /**
     * Reads y_position, which is declared just below; Java lets a method use a field declared
     * later in the class.
     */
    public String getY_position() {
        return y_position;
    }

    public void setY_position(String y_position) {
        this.y_position = y_position;
    }

    /**
     * x_position and y_position are separate from position_x and position_y above. A value set
     * through setX_position does not appear in getPosition_x.
     */
    private String x_position;

    private String y_position;
    public int getPre_used_count() {
        return pre_used_count;
    }

    public void setPre_used_count(int pre_used_count) {
        this.pre_used_count = pre_used_count;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getOrder_info_code() {
        return order_info_code;
    }

    public void setOrder_info_code(String order_info_code) {
        this.order_info_code = order_info_code;
    }

    public String getAccess_no() {
        return access_no;
    }

    public void setAccess_no(String access_no) {
        this.access_no = access_no;
    }

    public String getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(String receive_type) {
        this.receive_type = receive_type;
    }

    /**
     * Returns the province field declared after these accessors, which is independent of city,
     * delivery_city and area.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    private String province;


    public  String getFlow_id() {
        return flow_id;
    }

    public void setFlow_id(String flow_id) {
        this.flow_id = flow_id;
    }


    public String getSource_hw_lib_id() {
        return source_hw_lib_id;
    }

    public void setSource_hw_lib_id(String source_hw_lib_id) {
        this.source_hw_lib_id = source_hw_lib_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returns the raw long, which is 0 if setCreate_time was never called. Code that formats it as
     * a date will otherwise show the epoch start.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getTarget_link_tel() {
        return target_link_tel;
    }

    public void setTarget_link_tel(String target_link_tel) {
        this.target_link_tel = target_link_tel;
    }

    public String getTask_code() {
        return task_code;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public int getFrozen_count() {
        return frozen_count;
    }

    public void setFrozen_count(int frozen_count) {
        this.frozen_count = frozen_count;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(long finish_time) {
        this.finish_time = finish_time;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public int getAmt_bili() {
        return amt_bili;
    }

    public void setAmt_bili(int amt_bili) {
        this.amt_bili = amt_bili;
    }

    public String getSource_hw_center_id() {
        return source_hw_center_id;
    }

    public void setSource_hw_center_id(String source_hw_center_id) {
        this.source_hw_center_id = source_hw_center_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public String getFlow_type() {
        return flow_type;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    public int getBal_count() {
        return bal_count;
    }

    public void setBal_count(int bal_count) {
        this.bal_count = bal_count;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public int getPlat_allowance() {
        return plat_allowance;
    }

    public void setPlat_allowance(int plat_allowance) {
        this.plat_allowance = plat_allowance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public String getTarget_hw_lib_id() {
        return target_hw_lib_id;
    }

    public void setTarget_hw_lib_id(String target_hw_lib_id) {
        this.target_hw_lib_id = target_hw_lib_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPlat_subsidy() {
        return plat_subsidy;
    }

    public void setPlat_subsidy(int plat_subsidy) {
        this.plat_subsidy = plat_subsidy;
    }

    public int getUsed_count() {
        return used_count;
    }

    public void setUsed_count(int used_count) {
        this.used_count = used_count;
    }

    public String getCust_info_id() {
        return cust_info_id;
    }

    public void setCust_info_id(String cust_info_id) {
        this.cust_info_id = cust_info_id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getRecive_time() {
        return recive_time;
    }

    public void setRecive_time(long recive_time) {
        this.recive_time = recive_time;
    }

    public String getTarget_link_main() {
        return target_link_main;
    }

    public void setTarget_link_main(String target_link_main) {
        this.target_link_main = target_link_main;
    }

    public String getX_position() {
        return x_position;
    }

    public void setX_position(String x_position) {
        this.x_position = x_position;
    }

    public String getFinish_status() {
        return finish_status;
    }

    public void setFinish_status(String finish_status) {
        this.finish_status = finish_status;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getIs_last_version() {
        return is_last_version;
    }

    public void setIs_last_version(String is_last_version) {
        this.is_last_version = is_last_version;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getOwner_group() {
        return owner_group;
    }

    public void setOwner_group(String owner_group) {
        this.owner_group = owner_group;
    }


    public String getDelivery_city() {
        return delivery_city;
    }

    public void setDelivery_city(String delivery_city) {
        this.delivery_city = delivery_city;
    }

    /**
     * Returns the capitalized OrderInfoId field, not order_info_id.
     */
    public String getOrderInfoId() {
        return OrderInfoId;
    }

    /**
     * The assignment needs no this because the parameter orderInfoId and the field OrderInfoId
     * differ in the case of their first letter, which Java treats as different names. If the
     * parameter were spelled OrderInfoId, the line would assign the parameter to itself and the
     * field would stay null.
     */
    public void setOrderInfoId(String orderInfoId) {
        OrderInfoId = orderInfoId;
    }


    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }

    public int getDiscount_amt() {
        return discount_amt;
    }

    public void setDiscount_amt(int discount_amt) {
        this.discount_amt = discount_amt;
    }

    /**
     * Reads the sercice_money field only; getService_money reads a different field.
     */
    public int getSercice_money() {
        return sercice_money;
    }

    public void setSercice_money(int sercice_money) {
        this.sercice_money = sercice_money;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getHlsraddState() {
        return hlsraddState;
    }

    public void setHlsraddState(String hlsraddState) {
        this.hlsraddState = hlsraddState;
    }

    public String getBusi_state() {
        return busi_state;
    }

    public void setBusi_state(String busi_state) {
        this.busi_state = busi_state;
    }

    public String getCamobile() {
        return camobile;
    }

    public void setCamobile(String camobile) {
        this.camobile = camobile;
    }

    public long getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(long cancel_time) {
        this.cancel_time = cancel_time;
    }

    public long getDormant_time() {
        return dormant_time;
    }

    public void setDormant_time(long dormant_time) {
        this.dormant_time = dormant_time;
    }

    public String getCalink_main() {
        return calink_main;
    }

    public void setCalink_main(String calink_main) {
        this.calink_main = calink_main;
    }

    public String getFinish_type() {
        return finish_type;
    }

    public void setFinish_type(String finish_type) {
        this.finish_type = finish_type;
    }

    /**
     * Returns the phone field declared just below, which setMobile and setCamobile never touch.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone;

    public String getHlsrtrade_no() {
        return hlsrtrade_no;
    }

    public void setHlsrtrade_no(String hlsrtrade_no) {
        this.hlsrtrade_no = hlsrtrade_no;
    }

    public String getCust_info_code() {
        return cust_info_code;
    }

    public void setCust_info_code(String cust_info_code) {
        this.cust_info_code = cust_info_code;
    }

    public String getManage_model() {
        return manage_model;
    }

    public void setManage_model(String manage_model) {
        this.manage_model = manage_model;
    }

    public String getHw_type_id() {
        return hw_type_id;
    }

    public void setHw_type_id(String hw_type_id) {
        this.hw_type_id = hw_type_id;
    }

    public String getHlsrtrack_no() {
        return hlsrtrack_no;
    }

    public void setHlsrtrack_no(String hlsrtrack_no) {
        this.hlsrtrack_no = hlsrtrack_no;
    }

    /**
     * hw_li_id is a field of its own, distinct from hw_lib_id read by getHw_lib_id. The names
     * differ by one letter, so a caller picking the wrong accessor gets a different, possibly
     * null, value.
     */
    public String getHw_li_id() {
        return hw_li_id;
    }

    public void setHw_li_id(String hw_li_id) {
        this.hw_li_id = hw_li_id;
    }

    private String hw_li_id;

    public  String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getCaposition_y() {
        return caposition_y;
    }

    public void setCaposition_y(String caposition_y) {
        this.caposition_y = caposition_y;
    }

    public String getCaposition_x() {
        return caposition_x;
    }

    public void setCaposition_x(String caposition_x) {
        this.caposition_x = caposition_x;
    }

    /**
     * Reads hw_lib_id; source_hw_lib_id and target_hw_lib_id are separate fields again.
     */
    public String getHw_lib_id() {
        return hw_lib_id;
    }

    public void setHw_lib_id(String hw_lib_id) {
        this.hw_lib_id = hw_lib_id;
    }

    public String getHlsroper_log() {
        return hlsroper_log;
    }

    public void setHlsroper_log(String hlsroper_log) {
        this.hlsroper_log = hlsroper_log;
    }

    public String getDelivery_flag() {
        return delivery_flag;
    }

    public void setDelivery_flag(String delivery_flag) {
        this.delivery_flag = delivery_flag;
    }

    public String getBusi_status() {
        return busi_status;
    }

    public void setBusi_status(String busi_status) {
        this.busi_status = busi_status;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getTrack_no() {
        return track_no;
    }

    public void setTrack_no(String track_no) {
        this.track_no = track_no;
    }

    public String getHw_centre_id() {
        return hw_centre_id;
    }

    public void setHw_centre_id(String hw_centre_id) {
        this.hw_centre_id = hw_centre_id;
    }

    public String getBusi_code() {
        return busi_code;
    }

    public void setBusi_code(String busi_code) {
        this.busi_code = busi_code;
    }

    public String getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(String problem_type) {
        this.problem_type = problem_type;
    }

    public String getProblem_description() {
        return problem_description;
    }

    public void setProblem_description(String problem_description) {
        this.problem_description = problem_description;
    }

    public int getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(int pay_amt) {
        this.pay_amt = pay_amt;
    }

    public long getGive_time() {
        return give_time;
    }

    public void setGive_time(long give_time) {
        this.give_time = give_time;
    }

    public String getUni_code() {
        return uni_code;
    }

    public void setUni_code(String uni_code) {
        this.uni_code = uni_code;
    }

    public String getPosition_x() {
        return position_x;
    }

    public void setPosition_x(String position_x) {
        this.position_x = position_x;
    }

    public String getPosition_y() {
        return position_y;
    }

    public void setPosition_y(String position_y) {
        this.position_y = position_y;
    }

    public String getCaaddress() {
        return caaddress;
    }

    public void setCaaddress(String caaddress) {
        this.caaddress = caaddress;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    /**
     * Reads sms_code, not smsCode.
     */
    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public int getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(int total_amt) {
        this.total_amt = total_amt;
    }

    public String getService_flag() {
        return service_flag;
    }

    public void setService_flag(String service_flag) {
        this.service_flag = service_flag;
    }

    public String getAddState() {
        return addState;
    }

    public void setAddState(String addState) {
        this.addState = addState;
    }

    public int getDelivery_money() {
        return delivery_money;
    }

    public void setDelivery_money(int delivery_money) {
        this.delivery_money = delivery_money;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCust_address_id() {
        return cust_address_id;
    }

    public void setCust_address_id(String cust_address_id) {
        this.cust_address_id = cust_address_id;
    }

    public String getLink_main() {
        return link_main;
    }

    public void setLink_main(String link_main) {
        this.link_main = link_main;
    }

    public String getBusi_type() {
        return busi_type;
    }

    public void setBusi_type(String busi_type) {
        this.busi_type = busi_type;
    }

    public String getDelivery_tel() {
        return delivery_tel;
    }

    public void setDelivery_tel(String delivery_tel) {
        this.delivery_tel = delivery_tel;
    }

    public String getOper_log() {
        return oper_log;
    }

    public void setOper_log(String oper_log) {
        this.oper_log = oper_log;
    }

    public  String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getShop_info_id() {
        return shop_info_id;
    }

    public void setShop_info_id(String shop_info_id) {
        this.shop_info_id = shop_info_id;
    }

    public String getRecommend_flag() {
        return recommend_flag;
    }

    public void setRecommend_flag(String recommend_flag) {
        this.recommend_flag = recommend_flag;
    }

    public String getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(String shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public String getShop_info_code() {
        return shop_info_code;
    }

    public void setShop_info_code(String shop_info_code) {
        this.shop_info_code = shop_info_code;
    }

    public String getTyre_access_no() {
        return tyre_access_no;
    }

    public void setTyre_access_no(String tyre_access_no) {
        this.tyre_access_no = tyre_access_no;
    }

    public String getShop_brand_id() {
        return shop_brand_id;
    }

    public void setShop_brand_id(String shop_brand_id) {
        this.shop_brand_id = shop_brand_id;
    }

    public int getDelivery_allowance() {
        return delivery_allowance;
    }

    public void setDelivery_allowance(int delivery_allowance) {
        this.delivery_allowance = delivery_allowance;
    }

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public String getFlatness_ratio() {
        return flatness_ratio;
    }

    public void setFlatness_ratio(String flatness_ratio) {
        this.flatness_ratio = flatness_ratio;
    }

    public String getCont_access_no() {
        return cont_access_no;
    }

    public void setCont_access_no(String cont_access_no) {
        this.cont_access_no = cont_access_no;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTire_size() {
        return tire_size;
    }

    public void setTire_size(String tire_size) {
        this.tire_size = tire_size;
    }

    /**
     * Reads service_money, not sercice_money.
     */
    public int getService_money() {
        return service_money;
    }

    public void setService_money(int service_money) {
        this.service_money = service_money;
    }

    public String getFlow_task_id() {
        return flow_task_id;
    }

    public void setFlow_task_id(String flow_task_id) {
        this.flow_task_id = flow_task_id;
    }

    public String getTread_width() {
        return tread_width;
    }

    public void setTread_width(String tread_width) {
        this.tread_width = tread_width;
    }

    /**
     * Reads order_info_id, not OrderInfoId.
     */
    public String getOrder_info_id() {
        return order_info_id;
    }

    public void setOrder_info_id(String order_info_id) {
        this.order_info_id = order_info_id;
    }

    public int getService_allowance() {
        return service_allowance;
    }

    public void setService_allowance(int service_allowance) {
        this.service_allowance = service_allowance;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getShop_count() {
        return shop_count;
    }

    public void setShop_count(int shop_count) {
        this.shop_count = shop_count;
    }

    public String getShop_unit() {
        return shop_unit;
    }

    public void setShop_unit(String shop_unit) {
        this.shop_unit = shop_unit;
    }

    public String getPattern_performance() {
        return pattern_performance;
    }

    public void setPattern_performance(String pattern_performance) {
        this.pattern_performance = pattern_performance;
    }

    public int getReplenish_money() {
        return replenish_money;
    }

    public void setReplenish_money(int replenish_money) {
        this.replenish_money = replenish_money;
    }

    public String getSell_type() {
        return sell_type;
    }

    public void setSell_type(String sell_type) {
        this.sell_type = sell_type;
    }

    public String getSupplier_code() {
        return supplier_code;
    }

    public void setSupplier_code(String supplier_code) {
        this.supplier_code = supplier_code;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public  String getInitial_point_x() {
        return initial_point_x;
    }

    public void setInitial_point_x(String initial_point_x) {
        this.initial_point_x = initial_point_x;
    }

    public String getInitial_point_y() {
        return initial_point_y;
    }

    public void setInitial_point_y(String initial_point_y) {
        this.initial_point_y = initial_point_y;
    }


    /**
     * May return null when no list was ever set, so callers iterating it must check first.
     */
    public List<ShopListBean> getShopList() {
        return shopList;
    }

    /**
     * No copy is made and null is accepted; later changes to the caller's list show through
     * getShopList.
     */
    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Static nested, so instances are built without an OrderInfoBean. It implements Serializable
     * because it sits inside shopList of the Serializable outer class; a non-serializable element
     * would make writing the outer object fail with NotSerializableException.
     */
    public static class ShopListBean implements Serializable {

        private String id;
        private String shopName;
        /**
         * shopCount is a String here, while the outer shop_count is an int. Summing item counts
         * needs Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        private String shopCount;
        private String weight;
        /**
         * longs, width and high are text, so any size calculation must parse each first. For
         * example, "2", "3" and "4" multiply to 24 only after conversion to numbers.
         */
        private String longs;
        private String width;
        private String high;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopCount() {
            return shopCount;
        }

        public void setShopCount(String shopCount) {
            this.shopCount = shopCount;
        }

        /**
         * Returns this item's own weight, unrelated to OrderInfoBean's weight field.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLongs() {
            return longs;
        }

        public void setLongs(String longs) {
            this.longs = longs;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }
    }
}
