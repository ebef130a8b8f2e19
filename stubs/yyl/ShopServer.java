/*
 * Stand-in for the shop server that the app talks to, which can't be had here: a small HTTP server on the
 * JDK's own HttpServer, on 127.0.0.1, serving GET under /yyl/ with JSON replies. Its state is kept in memory,
 * loaded at start from a seed file: {"sellers": [{phone, password, ...}], "orders": [...]}.
 * Start: ShopServer PORT SEED_FILE. Verification codes are printed on its output, where an SMS gateway would send them.
 */
package yyl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class ShopServer {
    private final HttpServer server;
    private final PrintStream out;
    private final JSONArray sellers;
    private final JSONArray orders;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, BigDecimal> withdrawn = new HashMap<>();
    private final Random random = new Random();

    public ShopServer(int port, String seedFile, PrintStream out) throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        sellers = seed.getJSONArray("sellers");
        orders = seed.getJSONArray("orders");
        for (int i = 0; i < sellers.size(); i++) {
            sellers.getJSONObject(i).put("id", i + 1);
        }
        this.out = out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/yyl/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ShopServer(Integer.parseInt(args[0]), args[1], System.out);
        System.out.println("shop server on http://127.0.0.1:" + args[0] + "/yyl/");
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JSONObject reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring("/yyl/".length()), query);
        } catch (RuntimeException e) {
            reply = reply(0, "参数有误");
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(String path, Map<String, String> query) {
        if (path.startsWith("user/")) {
            String phone = need(query, "phone");
            JSONObject seller = find("phone", phone);
            switch (path) {
                case "user/getVerifyCode":
                    String code = String.format("%06d", random.nextInt(1000000));
                    codes.put(phone, code);
                    out.println("verify code for " + phone + ": " + code);
                    return reply(1, "验证码已发送");
                case "user/verify":
                    if (!need(query, "code").equals(codes.get(phone))) return reply(0, "验证码错误");
                    codes.remove(phone);
                    verified.add(phone);
                    return reply(1, "验证成功");
                case "user/setPassword":
                    String password = need(query, "new_password");
                    if (seller == null || !verified.remove(phone)) return reply(0, "请先验证手机号");
                    seller.put("password", password);
                    return reply(1, "修改成功");
                case "user/register":
                    password = need(query, "password");
                    if (seller != null) return reply(0, "该手机号已注册");
                    sellers.add(new JSONObject().fluentPut("id", sellers.size() + 1).fluentPut("phone", phone)
                            .fluentPut("password", password).fluentPut("createTime", now()));
                    return reply(1, "注册成功");
                case "user/login":
                    if (seller == null || !need(query, "password").equals(seller.getString("password"))) {
                        return reply(0, "账号或密码错误");
                    }
                    seller.put("token", UUID.randomUUID().toString());
                    return reply(1, "登陆成功").fluentPut("pojo", seller);
            }
        }
        JSONObject seller = find("id", Integer.valueOf(need(query, "user_id")));
        if (seller == null || !need(query, "token").equals(seller.getString("token"))) {
            return reply(0, "登录已失效，请重新登录");
        }
        String phone = seller.getString("phone");
        switch (path) {
            case "seller/today":
                return reply(1, "").fluentPut("pojo", orders(phone, 1, 2));
            case "seller/myOrderForm":
                return reply(1, "").fluentPut("pojo", orders(phone, 3, 4, 5, -1));
            case "seller/takeOrder":
                return move(phone, need(query, "order_number"), 1, 2, "接单成功");
            case "seller/sendOut":
                return move(phone, need(query, "order_number"), 2, 3, "发货成功");
            case "seller/invalidOrder":
                return move(phone, need(query, "order_number"), 1, -1, "废单成功");
            case "seller/myInfo":
                return reply(1, "").fluentPut("pojo", new JSONObject().fluentPut("balance", balance(phone)));
            case "seller/withdraw":
                BigDecimal money = new BigDecimal(need(query, "money"));
                need(query, "bank_name");
                need(query, "card_number");
                need(query, "name");
                if (money.signum() <= 0 || money.compareTo(balance(phone)) > 0) return reply(0, "提现金额须大于0且不超过余额");
                withdrawn.put(phone, withdrawn.getOrDefault(phone, BigDecimal.ZERO).add(money));
                return reply(1, "提现申请已提交");
            case "seller/myIncome":
                String start = query.getOrDefault("start_time", ""), end = query.getOrDefault("end_time", "");
                return reply(1, "").fluentPut("map", new JSONObject().fluentPut("hdfk", income(phone, "货到付款", start, end))
                        .fluentPut("wx", income(phone, "微信", start, end)).fluentPut("zfb", income(phone, "支付宝", start, end)));
        }
        return reply(0, "没有这个接口");
    }

    /** The seller's orders in any of the given states (flag), in the seed's order. */
    private JSONArray orders(String phone, int... flags) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            for (int flag : flags) {
                if (phone.equals(order.getString("seller")) && order.getIntValue("flag") == flag) list.add(order);
            }
        }
        return list;
    }

    /** What the seller's finished orders (4, 5) brought in, less what was withdrawn. */
    private BigDecimal balance(String phone) {
        return income(phone, null, "", "").subtract(withdrawn.getOrDefault(phone, BigDecimal.ZERO));
    }

    /** The payMoney of the seller's finished orders paid by payName (null: any), finished from start to end (yyyyMMdd, empty: open). */
    private BigDecimal income(String phone, String payName, String start, String end) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object item : orders(phone, 4, 5)) {
            JSONObject order = (JSONObject) item;
            String day = order.getString("finishTime").substring(0, 10).replace("-", "");
            if ((payName == null || payName.equals(order.getString("payName")))
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                sum = sum.add(order.getBigDecimal("payMoney"));
            }
        }
        return sum;
    }

    private JSONObject move(String phone, String orderNumber, int from, int to, String description) {
        for (Object item : orders(phone, from)) {
            JSONObject order = (JSONObject) item;
            if (orderNumber.equals(order.getString("orderNumber"))) {
                order.put("flag", to);
                if (to == 3) order.put("deliveryTime", now());
                return reply(1, description);
            }
        }
        return reply(0, "订单不存在或状态不符");
    }

    private JSONObject find(String key, Object value) {
        for (int i = 0; i < sellers.size(); i++) {
            if (value.equals(sellers.getJSONObject(i).get(key))) return sellers.getJSONObject(i);
        }
        return null;
    }

    private static String need(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(name);
        return value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject reply(int result, String description) {
        return new JSONObject().fluentPut("result", result).fluentPut("description", description);
    }
}
