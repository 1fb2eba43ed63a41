/*
 * The paths the backend stand-in serves (see BackendServer), each computed from State and the
 * request. Paths are written as the app writes them, less "jcPlat/jcjs/".
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.log;
import static backend.BackendServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Routes {

    static void register(BackendServer s) {
        State st = s.state;

        // ---- version check and the APK download
        s.route("plat/app/AppUpdate/queryAppUpdateVersion", req -> ok("查询成功", st.appVersion));
        s.route("AppUpdate/queryAppUpdateVersion", req -> ok("查询成功", st.appVersion));
        // The download body is a short text naming the version, not an installable APK.
        s.route(st.appVersion.get("url"), req -> ("APK of version " + st.appVersion.get("version")).getBytes(StandardCharsets.UTF_8));

        // ---- login, SMS, WeChat, log out
        s.route("artificer/login", req -> {
            Map<String, Object> u = st.userByMobile(req.p("username"));
            if (u == null || !String.valueOf(u.get("password")).equals(req.p("password"))) {
                return fail("用户名或密码错误");
            }
            return s.login(req, u);
        });
        s.route("cust/custSmsInfo/sendSmsInfo", req -> {
            String tel = req.p("tel");
            if (tel == null) {
                return fail("手机号不能为空");
            }
            String code = s.newSmsCode();
            st.smsCodes.put(tel, code);
            log("SMS " + req.p("signName") + " to " + tel + ": " + code);
            return ok("发送成功", code);
        });
        s.route("artificer/SmsLogin", req -> {
            Map<String, Object> u = st.userByMobile(req.p("tel"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            return st.checkSms(req.p("tel"), req.p("smsCode")) ? s.login(req, u) : fail("验证码错误");
        });
        s.route("artificer/WxLogin", req -> {
            String account = wechatAccount(req.p("code"));
            if (account == null) {
                return fail("微信授权失败");
            }
            Map<String, Object> u = st.user(st.wechat.get(account));
            return u == null ? fail("该微信未绑定手机号，请绑定") : s.login(req, u);
        });
        s.route("artificer/WxBinding", req -> {
            String account = wechatAccount(req.p("code"));
            Map<String, Object> u = st.userByMobile(req.p("tel"));
            if (account == null) {
                return fail("微信授权失败");
            }
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!st.checkSms(req.p("tel"), req.p("smsCode"))) {
                return fail("验证码错误");
            }
            st.wechat.put(account, (String) u.get("userId"));
            return s.login(req, u);
        });
        s.route("artificer/loginOut", req -> {
            if (req.user == null) {
                return fail("未登录");
            }
            st.sessions.remove(req.session);
            return ok("退出成功", null);
        });

        // ---- processing an order: its detail, each step, the finishing photos
        s.route("order/orderInfo/queryOrderDetails", req -> {
            Map<String, Object> o = st.order(req.p("order_info_id"));
            return o == null ? fail("订单不存在") : ok("查询成功", o);
        });
        s.route("order/orderInfo/updateOrderStatus", req -> {
            Map<String, Object> o = st.order(req.p("order_info_id"));
            if (o == null || req.user == null || !req.user.get("userId").equals(o.get("owner"))) {
                return fail("订单不存在");
            }
            String next = nextState(o, req.p("status"));
            if (next == null) {
                return fail("订单状态已变化，请刷新");
            }
            if ("C2".equals(next)) {
                finish(o, next);
                return ok("送货完成", null);
            }
            o.put("busi_state", next);
            if ("C1".equals(next)) {
                o.put("give_time", System.currentTimeMillis());
            }
            return ok("C1".equals(next) ? "取件成功" : "送达成功", null);
        });
        s.route("order/orderInfo/uploadOrderImages", req -> {
            Map<String, Object> o = st.order(req.p("order_info_id"));
            if (o == null || req.user == null || !req.user.get("userId").equals(o.get("owner"))) {
                return fail("订单不存在");
            }
            boolean serviceOnly = "D0".equals(o.get("busi_state")) && !"1".equals(o.get("delivery_flag"));
            if (!serviceOnly && !"E1".equals(o.get("busi_state")) && !"D2".equals(o.get("busi_state"))) {
                return fail("订单状态已变化，请刷新");
            }
            if (req.files.isEmpty()) {
                return fail("请上传照片");
            }
            o.put("images", s.store(o, req));
            finish(o, "E2");
            return ok("操作成功", null);
        });

        s.route("order/orderInfo/otherGoodsUploadOrderImages", req -> {
            Map<String, Object> o = st.order(req.p("order_info_id"));
            if (o == null || req.user == null || !req.user.get("userId").equals(o.get("owner"))) {
                return fail("订单不存在");
            }
            if (!"D0".equals(o.get("busi_state"))) {
                return fail("订单状态已变化，请刷新");
            }
            if (req.files.isEmpty()) {
                return fail("请上传照片");
            }
            o.put("images", s.store(o, req));
            o.put("oddNumbers", req.p("oddNumbers"));
            o.put("busi_state", "C1");
            o.put("give_time", System.currentTimeMillis());
            return ok("取货完成", null);
        });
        s.route("hwcentre/hwCentre/queryUserMobile", req -> {
            String phone = st.hwCentres.get(req.p("hwCentreId"));
            return phone == null ? fail("服务中心不存在") : ok("查询成功", phone);
        });

        // ---- replenishment runs: detail, accepting, finishing a stop with photos
        s.route("order/orderInfo/queryReplenishmentOrderDetails", req -> {
            Map<String, Object> r = st.replenishment(req.p("id"));
            return r == null ? fail("订单不存在") : ok("查询成功", r);
        });
        s.route("busi/busiTaskPool/acceptTaskPoolReplenishment", req -> {
            Map<String, Object> r = st.replenishment(req.p("id"));
            if (r == null || req.user == null || (r.get("owner") != null && !req.user.get("userId").equals(r.get("owner")))) {
                return fail("订单已被接");
            }
            r.put("owner", req.user.get("userId"));
            r.put("recive_time", System.currentTimeMillis());
            return ok("接单成功", null);
        });
        s.route("order/orderInfo/uploadOrderImagesReplenishment", req -> {
            Map<String, Object> stop = st.replenishmentStop(req.p("order_info_id"));
            if (stop == null) {
                return fail("订单不存在");
            }
            if (req.files.isEmpty()) {
                return fail("请上传照片");
            }
            List<String> paths = s.store(Map.of("order_id", stop.get("orderInfoId")), req);
            Map<String, Object> images = new java.util.LinkedHashMap<>();
            for (int i = 0; i < paths.size() && i < 8; i++) {
                images.put("image" + (i + 1), paths.get(i));
            }
            stop.put("imageList", List.of(images));
            stop.put("busi_state", "C2");
            stop.put("finish_time", System.currentTimeMillis());
            return ok("补货完成", null);
        });

        // ---- order history: finished today / in the last 90 days, newest first; settling an order
        s.route("busi/busiTaskPool/getHistroyOrder", req -> history(st, req, "1".equals(req.p("isNinety")) ? 90 : 0));
        s.route("busi/busiTaskPool/getHistoryOrderTrimester", req -> history(st, req, 90));
        s.route("busi/busiTaskPool/getHistroyOrderNearlyNinetyDays", req -> {
            Map<String, Object> page = history(st, req, 90);
            if (!Boolean.TRUE.equals(page.get("status"))) {
                return page;
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<String, Object>) page.get("data")).get("list");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : rows) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(o);
                row.put("task_type", "1".equals(o.get("delivery_flag")) ? ("1".equals(o.get("service_flag")) ? "003" : "001") : "002");
                row.put("hwLibList", List.of(Map.of("finish_time", o.get("finish_time"), "name", o.get("target_link_main"),
                        "caaddress", o.get("end_address"), "address", o.get("start_address"))));
                list.add(row);
            }
            return ok("查询成功", Map.of("list", list));
        });
        s.route("order/orderInfo/queryOrderTaskStatus", req -> {
            Map<String, Object> o = st.order(req.p("orderId"));
            if (o == null) {
                return fail("订单不存在");
            }
            st.settle(o);
            return "F0".equals(o.get("busi_state")) ? ok("已结算", Map.of("busi_state", "F0")) : fail("订单未完成，暂不能结算");
        });

        // ---- wallet: balances, income, flows, withdrawals
        s.route("order/orderCashAdvance/jsMonyPage", req -> {
            Map<String, Object> u = st.user(req.p("custInfoId"));
            return u == null ? fail("用户不存在") : ok("查询成功", st.wallet(u));
        });
        s.route("busi/busiTaskPoolAdvance/jsIncomeAdvance", req -> {
            Map<String, Object> u = st.user(req.p("custInoId", "custInfoId"));
            if (u == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = flows(st, u, "1").stream().filter(f -> f.get("orderInfoId") != null)
                    .map(f -> Map.of("time", String.valueOf(((Number) f.get("create_time")).longValue()),
                            "orderInfoId", f.get("orderInfoId"), "amt", f.get("amt")))
                    .collect(Collectors.toList());
            return ok("查询成功", page(rows, req).get("list"));
        });
        s.route("fin/finCustWalletFlow/queryFinCustWalletFlowByUserId", req -> {
            Map<String, Object> u = st.user(req.p("user_id"));
            return u == null ? fail("用户不存在") : ok("查询成功", page(flows(st, u, req.p("oper_flag")), req));
        });
        s.route("order/orderCashAdvance/queryOrderCashAdvanceList", req -> {
            Map<String, Object> u = st.user(req.p("custInoId", "custInfoId"));
            if (u == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = st.withdrawals.stream().filter(w -> u.get("userId").equals(w.get("userId")))
                    .collect(Collectors.toList());
            java.util.Collections.reverse(rows);
            return ok("查询成功", rows);
        });
        s.route("cust/custInfo/queryUserConPassword", req -> {
            Map<String, Object> u = st.user(req.p("user_id"));
            if (u == null || req.session == null || !u.equals(req.user)) {
                return fail("请先登录");
            }
            String trade = (String) u.get("tradePassword");
            if (trade == null || trade.isEmpty()) {
                return fail("请先设置交易密码");
            }
            if (!trade.equals(req.p("password"))) {
                st.tradeVerified.remove(req.session);
                return fail("交易密码错误");
            }
            st.tradeVerified.add(req.session);
            return ok("验证成功", null);
        });
        s.route("order/orderCashAdvance/txApply", req -> {
            Map<String, Object> u = st.user(req.p("custInfoId"));
            if (u == null || !u.equals(req.user) || !st.tradeVerified.remove(req.session)) {
                return fail("交易密码验证失败，提现未提交");
            }
            Map<String, Object> card = st.cards.stream().filter(c -> c.get("id").equals(req.p("custBankId"))
                    && u.get("id").equals(c.get("custInfoId"))).findFirst().orElse(null);
            if (card == null) {
                return fail("请选择银行卡");
            }
            java.math.BigDecimal amt;
            try {
                amt = new java.math.BigDecimal(req.p("amt")).setScale(2, java.math.RoundingMode.DOWN);
            } catch (RuntimeException e) {
                return fail("提现金额不正确");
            }
            Map<String, Object> wallet = st.wallet(u);
            java.math.BigDecimal balance = new java.math.BigDecimal((String) wallet.get("wAdvance"));
            if (amt.signum() <= 0 || amt.compareTo(balance) > 0) {
                return fail("提现金额不可以大于账户余额！");
            }
            wallet.put("wAdvance", balance.subtract(amt).toPlainString());
            Map<String, Object> w = new java.util.LinkedHashMap<>();
            w.put("userId", u.get("userId"));
            w.put("busiStatus", "2");
            w.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            w.put("money", amt.toPlainString());
            w.put("custBankId", card.get("id"));
            st.withdrawals.add(w);
            st.addFlow(u.get("userId"), "2", amt.toPlainString(), wallet.get("wAdvance"), null);
            return ok("提现申请已提交，等待审核", null);
        });

        // ---- bank cards and the card-BIN check
        s.route("validateAndCacheCardInfo.json", req -> {
            String number = req.p("cardNo");
            List<String> bin = number == null || number.length() < 6 ? null : st.binTable.get(number.substring(0, 6));
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("key", number);
            m.put("stat", "ok");
            if (bin == null || !luhn(number)) {
                m.put("validated", false);
                m.put("msg", "银行卡号无效，请核对后重新输入");
                m.put("messages", List.of(Map.of("errorCodes", bin == null ? "CARD_BIN_NOT_MATCH" : "CARD_NUMBER_INVALID", "name", "cardNo")));
                return m;
            }
            m.put("validated", true);
            m.put("bank", bin.get(0));
            m.put("cardType", bin.get(1));
            m.put("messages", List.of());
            return m;
        });
        s.route("custbank/custBankInfo/queryCustBankList", req -> {
            Map<String, Object> u = st.user(req.p("userId"));
            if (u == null) {
                return fail("用户不存在");
            }
            return ok("查询成功", Map.of("custBankList", st.cards.stream().filter(c -> u.get("id").equals(c.get("custInfoId")))
                    .collect(Collectors.toList())));
        });
        s.route("custbank/custBankInfo/bindBankInfo", req -> {
            Map<String, Object> u = st.user(req.p("custInfoId"));
            String number = req.p("bankCardNo");
            if (u == null || number == null || !luhn(number)) {
                return fail("银行卡信息有误");
            }
            if (st.cards.stream().anyMatch(c -> number.equals(c.get("bankCardNo")))) {
                return fail("该银行卡已绑定");
            }
            Map<String, Object> card = new java.util.LinkedHashMap<>();
            card.put("id", "C" + (500 + st.cards.size() + 1) + s.newSmsCode().substring(0, 3));
            card.put("custInfoId", u.get("id"));
            card.put("bankName", req.p("bankName"));
            card.put("gateId", req.p("gateId"));
            card.put("bankCardNo", number);
            card.put("bankCity", req.p("bankCity"));
            card.put("bankTel", req.p("bankTel"));
            card.put("trade_no", "T" + System.nanoTime());
            st.cards.add(card);
            return ok("绑卡成功", Map.of("id", card.get("id"), "trade_no", card.get("trade_no")));
        });
        s.route("custbank/custBankInfo/bindCardConfirm", req -> {
            Map<String, Object> card = st.cards.stream().filter(c -> c.get("id").equals(req.p("id"))
                    && c.get("trade_no").equals(req.p("tradeNo"))).findFirst().orElse(null);
            if (card == null) {
                return fail("绑定信息不存在");
            }
            if (!st.checkSms((String) card.get("bankTel"), req.p("cerifyCode"))) {
                return fail("验证码错误");
            }
            card.put("confirmed", true);
            return ok("绑定成功", Map.of());
        });
        s.route("custbank/custBankInfo/cancleBindBankCard", req -> {
            boolean removed = req.user != null && st.cards.removeIf(c -> c.get("id").equals(req.p("bankCardId"))
                    && req.user.get("id").equals(c.get("custInfoId")));
            return removed ? ok("解绑成功", null) : fail("银行卡不存在");
        });

        // ---- referral: a code per user (made once, then kept) and the users they invited
        s.route("cust/custInfo/getInvitationCode", req -> {
            Map<String, Object> u = st.user(req.p("userId", "user_id", "custInfoId"));
            if (u == null) {
                return fail("用户不存在");
            }
            return ok("查询成功", u.computeIfAbsent("invitationCode", k -> s.newInvitationCode()));
        });
        s.route("cust/custInfo/getLevelInvitationCount", req -> {
            Map<String, Object> u = st.user(req.p("userId", "user_id", "custInfoId"));
            if (u == null) {
                return fail("用户不存在");
            }
            List<Object> direct = st.users.stream().filter(x -> u.get("userId").equals(x.get("invitedBy")))
                    .map(x -> x.get("userId")).collect(Collectors.toList());
            long indirect = st.users.stream().filter(x -> direct.contains(x.get("invitedBy"))).count();
            return ok("查询成功", Map.of("levelOneCount", String.valueOf(direct.size()), "levelTwoCount", String.valueOf(indirect)));
        });

        // ---- settings: login password, trade password, phone number
        s.route("cust/custInfo/updateUserPassword", req -> {
            Map<String, Object> u = st.user(req.p("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (!String.valueOf(u.get("password")).equals(req.p("oldPw"))) {
                return fail("原密码错误");
            }
            if (req.p("password") == null) {
                return fail("新密码不能为空");
            }
            u.put("password", req.p("password"));
            return ok("修改成功", null);
        });
        s.route("cust/custInfo/updateTransactionPassword", req -> {
            Map<String, Object> u = st.user(req.p("user_id"));
            String password = req.p("password");
            if (u == null) {
                return fail("用户不存在");
            }
            if (password == null || !password.matches("\\d{6}")) {
                return fail("交易密码须为6位数字");
            }
            u.put("tradePassword", password);
            return ok("设置成功", null);
        });
        s.route("cust/custInfo/updateUserMobile", req -> {
            Map<String, Object> u = st.user(req.p("user_id"));
            String newMobile = req.p("newMobile");
            if (u == null || !String.valueOf(u.get("mobile")).equals(req.p("oldMobile"))) {
                return fail("原手机号不正确");
            }
            if (newMobile == null || st.userByMobile(newMobile) != null) {
                return fail("该手机号已被使用");
            }
            if (!st.checkSms(newMobile, req.p("smsCode"))) {
                return fail("验证码错误");
            }
            u.put("mobile", newMobile);
            return ok("修改成功", null);
        });

        // ---- the order pool (接单) and the user's orders in progress (处理中)
        s.route("busi/busiTaskPool/queryTaskOrderByhwlib", req -> {
            String userId = req.p("userId");
            if (st.user(userId) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = st.orders.stream().filter("true".equals(req.p("isHandle"))
                    ? o -> userId.equals(o.get("owner")) && List.of("D0", "C1", "E1").contains(o.get("busi_state"))
                    : o -> inPool(o, userId, req.p("hw_lib_id"))).collect(Collectors.toList());
            return ok("查询成功", page(rows, req));
        });
        s.route("busi/busiTaskPool/robTaskPoolByUserId", req -> {
            Map<String, Object> o = st.order(req.p("order_id", "poolId"));
            if (req.user == null) {
                return fail("请先登录");
            }
            if (o == null || "1".equals(o.get("receive_type")) || !inPool(o, (String) req.user.get("userId"), null)) {
                return fail("订单已被抢");
            }
            take(o, req.user);
            return ok("抢单成功", null);
        });
        s.route("busi/busiTaskPool/acceptTaskPool", req -> {
            Map<String, Object> o = st.order(req.p("order_id"));
            if (req.user == null) {
                return fail("请先登录");
            }
            if (o == null || !"1".equals(o.get("receive_type")) || !inPool(o, (String) req.user.get("userId"), null)) {
                return fail("该订单不是指派给您的");
            }
            take(o, req.user);
            return ok("接单成功", null);
        });
        s.route("busi/busiTaskPool/refuseTaskPool", req -> {
            Map<String, Object> o = st.order(req.p("busiTaskPoolId"));
            if (req.user == null) {
                return fail("请先登录");
            }
            String userId = (String) req.user.get("userId");
            if (o == null || !inPool(o, userId, null)) {
                return fail("订单不存在");
            }
            // an assigned order goes back to the open pool, but not to the user who refused it
            o.put("receive_type", "0");
            o.remove("assignee");
            refusedBy(o).add(userId);
            return ok("已拒绝", null);
        });
    }

    /** The next state of an order when its taker confirms the current step (null: no such step). */
    static String nextState(Map<String, Object> o, String requested) {
        boolean delivery = "1".equals(o.get("delivery_flag"));
        boolean service = "1".equals(o.get("service_flag"));
        Object state = o.get("busi_state");
        if ("C2".equals(requested) && delivery && !service && ("D0".equals(state) || "C1".equals(state))) {
            return "C2";
        }
        String next = "D0".equals(state) && delivery ? "C1"
                : "C1".equals(state) ? (service ? "E1" : "C2") : null;
        return next != null && next.equals(requested) ? next : null;
    }

    private static void finish(Map<String, Object> o, String state) {
        o.put("busi_state", state);
        o.put("finish_time", System.currentTimeMillis());
    }

    private static void take(Map<String, Object> o, Map<String, Object> user) {
        o.put("owner", user.get("userId"));
        o.put("busi_state", "D0");
        o.put("recive_time", System.currentTimeMillis());
    }

    /** This user's wallet flows, newest first; operFlag "1"/"2" keeps only income/expense. */
    static List<Map<String, Object>> flows(State st, Map<String, Object> user, String operFlag) {
        List<Map<String, Object>> rows = st.flows.stream().filter(f -> user.get("userId").equals(f.get("userId"))
                && (operFlag == null || operFlag.equals(f.get("oper_flag")))).collect(Collectors.toList());
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** The Luhn check digit test of a card number. */
    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** This user's orders finished within the last `days` days (0: today), newest first, one page. */
    static Map<String, Object> history(State st, BackendServer.Req req, int days) {
        String userId = req.p("userId");
        if (st.user(userId) == null) {
            return fail("用户不存在");
        }
        java.time.ZonedDateTime midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault());
        long from = midnight.minusDays(days).toInstant().toEpochMilli();
        List<Map<String, Object>> rows = st.orders.stream()
                .filter(o -> userId.equals(o.get("owner")) && o.get("finish_time") != null && ((Number) o.get("finish_time")).longValue() >= from)
                .sorted((a, b) -> Long.compare(((Number) b.get("finish_time")).longValue(), ((Number) a.get("finish_time")).longValue()))
                .collect(Collectors.toList());
        return ok("查询成功", page(rows, req));
    }

    /** Orders in the pool that this user may see: open ones they did not refuse, and ones assigned to them. */
    static boolean inPool(Map<String, Object> o, String userId, String hwLibId) {
        if (o.get("owner") != null || o.get("busi_state") != null) {
            return false;
        }
        if (hwLibId != null && o.get("hw_lib_id") != null && !hwLibId.equals(o.get("hw_lib_id"))) {
            return false;
        }
        if ("1".equals(o.get("receive_type"))) {
            return userId.equals(o.get("assignee"));
        }
        return !refusedBy(o).contains(userId);
    }

    @SuppressWarnings("unchecked")
    static List<String> refusedBy(Map<String, Object> o) {
        return (List<String>) o.computeIfAbsent("refused_by", k -> new ArrayList<String>());
    }

    /** One page ({"list": [...]}) of rows, pageNum counted from 1. */
    static Map<String, Object> page(List<?> rows, BackendServer.Req req) {
        int size = Integer.parseInt(req.p("pageSize") == null ? "10" : req.p("pageSize"));
        int num = Integer.parseInt(req.p("pageNum") == null ? "1" : req.p("pageNum"));
        int from = Math.min(rows.size(), (num - 1) * size);
        return Map.of("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    /** The WeChat account an authorisation code ("wxcode:<account>:<nonce>") stands for. */
    private static String wechatAccount(String code) {
        // The account is read straight out of the code text, whereas a real WeChat authorisation
        // code is opaque and must be exchanged with WeChat's servers for the user's identity.
        String[] parts = code == null ? new String[0] : code.split(":");
        return parts.length == 3 && parts[0].equals("wxcode") ? parts[1] : null;
    }
}
