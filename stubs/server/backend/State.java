/*
 * The backend stand-in's state (see BackendServer): loaded from stubs/server/seed.json and
 * changed only by the requests it serves.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {
    /** The version the app is told is current, and where its APK is served. */
    public Map<String, String> appVersion = new HashMap<>();
    public List<Map<String, Object>> users = new ArrayList<>();
    /** session token -> userId */
    public Map<String, String> sessions = new HashMap<>();
    /** phone -> last SMS code sent to it */
    public Map<String, String> smsCodes = new HashMap<>();
    /** WeChat account -> userId */
    public Map<String, String> wechat = new HashMap<>();
    /**
     * Orders, keyed as the app reads them: order_id (= OrderInfoId = order_info_id), pool entry id,
     * receive_type ("1" assigned to assignee), owner (userId once grabbed or accepted),
     * busi_state (D0 -> C1 -> E1 / C2 -> F0 settled), flags, addresses, codes, shopList ...
     */
    public List<Map<String, Object>> orders = new ArrayList<>();
    /** Replenishment orders: a run over several warehouses (hwLibList), each stop with its own orderInfoId. */
    public List<Map<String, Object>> replenishments = new ArrayList<>();
    /** Wallet flows: userId, oper_flag ("1" income, "2" expense), amt, total (balance after), create_time, orderInfoId. */
    public List<Map<String, Object>> flows = new ArrayList<>();
    /** Bank cards: id, custInfoId (user id), bankName, gateId (bank code), bankCardNo, bankCity, bankTel, trade_no. */
    public List<Map<String, Object>> cards = new ArrayList<>();
    /** Withdrawals: userId, busiStatus ("1" approved, "2" pending, "3" rejected), createTime, money, custBankId. */
    public List<Map<String, Object>> withdrawals = new ArrayList<>();
    /** Card BIN (first six digits) -> [bank code, card type]. */
    public Map<String, List<String>> binTable = new HashMap<>();
    /** Sessions whose trade password was checked; a withdrawal uses the check up. */
    public java.util.Set<String> tradeVerified = new java.util.HashSet<>();
    /** service centre id -> its phone */
    public Map<String, String> hwCentres = new HashMap<>();

    /** Fills the names under which the app reads the same order value. */
    void link() {
        long now = System.currentTimeMillis();
        for (Map<String, Object> f : flows) {
            f.put("create_time", ((Number) f.get("create_time")).longValue());
        }
        for (Map<String, Object> o : orders) {
            Object daysAgo = o.remove("finished_days_ago");
            if (daysAgo != null) {
                long finished = now - ((Number) daysAgo).longValue() * 86_400_000L - 60_000L;
                o.put("finish_time", finished);
                o.put("recive_time", finished - 3_600_000L);
                o.put("give_time", finished - 1_800_000L);
            }
            o.put("OrderInfoId", o.get("order_id"));
            o.put("order_info_id", o.get("order_id"));
            o.put("smsCode", o.get("sms_code"));
            o.put("calink_main", o.get("target_link_main"));
            o.put("phone", o.get("target_link_tel"));
            o.put("camobile", o.get("target_link_tel"));
            o.put("name", o.get("target_link_main"));
            o.put("link_main", o.get("target_link_main"));
            o.put("address", o.get("end_address"));
            o.put("caaddress", o.get("end_address"));
            o.put("x_position", o.get("position_x"));
            o.put("y_position", o.get("position_y"));
            o.put("caposition_x", o.get("position_x"));
            o.put("caposition_y", o.get("position_y"));
        }
    }

    public Map<String, Object> order(String orderId) {
        for (Map<String, Object> o : orders) {
            if (orderId != null && (orderId.equals(o.get("order_id")) || orderId.equals(o.get("id")))) {
                return o;
            }
        }
        return null;
    }

    Map<String, Object> sessionUser(String session) {
        return session == null ? null : user(sessions.get(session));
    }

    /** A user by either of its ids (the app sends id or userId in different calls). */
    public Map<String, Object> user(String anyId) {
        for (Map<String, Object> u : users) {
            if (anyId != null && (anyId.equals(u.get("id")) || anyId.equals(u.get("userId")))) {
                return u;
            }
        }
        return null;
    }

    public Map<String, Object> replenishment(String id) {
        return replenishments.stream().filter(r -> id != null && id.equals(r.get("id"))).findFirst().orElse(null);
    }

    /** The stop (one warehouse of a replenishment run) with this orderInfoId. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> replenishmentStop(String orderInfoId) {
        for (Map<String, Object> r : replenishments) {
            for (Map<String, Object> stop : (List<Map<String, Object>>) r.get("hwLibList")) {
                if (stop.get("orderInfoId").equals(orderInfoId)) {
                    return stop;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> wallet(Map<String, Object> user) {
        return (Map<String, Object>) user.get("wallet");
    }

    /** Settles a finished order: F0, its amount credited to the owner's wallet with an income flow. */
    public boolean settle(Map<String, Object> o) {
        if (o.get("finish_time") == null || "F0".equals(o.get("busi_state"))) {
            return false;
        }
        o.put("busi_state", "F0");
        Map<String, Object> wallet = wallet(user((String) o.get("owner")));
        java.math.BigDecimal amt = new java.math.BigDecimal(String.valueOf(o.get("amt")));
        wallet.put("wAdvance", new java.math.BigDecimal((String) wallet.get("wAdvance")).add(amt).setScale(2).toPlainString());
        wallet.put("zAdvance", new java.math.BigDecimal((String) wallet.get("zAdvance")).add(amt).setScale(2).toPlainString());
        addFlow(o.get("owner"), "1", amt.setScale(2).toPlainString(), wallet.get("wAdvance"), o.get("order_id"));
        return true;
    }

    /** Records a wallet movement of the user: total is the balance after it, orderInfoId the order it pays for (or null). */
    void addFlow(Object userId, String operFlag, String amt, Object total, Object orderInfoId) {
        Map<String, Object> flow = new java.util.LinkedHashMap<>();
        flow.put("userId", userId);
        flow.put("oper_flag", operFlag);
        flow.put("amt", amt);
        flow.put("total", total);
        flow.put("create_time", System.currentTimeMillis());
        if (orderInfoId != null) {
            flow.put("orderInfoId", orderInfoId);
        }
        flows.add(flow);
    }

    public Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> u : users) {
            if (mobile != null && mobile.equals(u.get("mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** A user as the app's UserInfo.UserBean reads it (no passwords). */
    static Map<String, Object> publicUser(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"id", "userId", "mobile", "custName", "cardNum", "partType", "hwLibId"}) {
            m.put(key, u.get(key) == null ? "" : u.get(key));
        }
        return m;
    }

    /** True when code is the last one sent to tel; a code is used up once it matched. */
    boolean checkSms(String tel, String code) {
        if (tel == null || code == null || !code.equals(smsCodes.get(tel))) {
            return false;
        }
        smsCodes.remove(tel);
        return true;
    }
}
