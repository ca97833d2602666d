// Stand-in for the ddcar backend (http://203.0.113.10:20085/NNN) and its order dispatcher, for tests and
// local runs: users, orders, drivers, coupons, wallet records and messages, kept in memory.
package com.pellavia.stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    static final int PAGE_SIZE = 10;
    static final long DAY_MS = 24L * 60 * 60 * 1000;
    static final String[] ENDPOINTS = {"100", "101", "102", "104", "105", "203", "211", "307", "401", "500",
            "503", "504", "505", "600"};

    // ---- records; field names are the JSON names the app reads ----

    static class User {
        String id, name, tel;
        int totalfee;
        transient String pwd;
    }

    static class Driver {
        String id, name, password, tel, carlicense, drivernum, carinfo;
        int ordersum, stars;
    }

    static class Message {
        String id, title, context;
        int messagetype;
        long createtime;
    }

    static class Coupon {
        String id, name;
        int money, status;
        long endtime;
        transient String uid;
    }

    static class Record {
        String id;
        double fare;
        int operation, status;
        long createtime;
        boolean isCancel;
        transient String uid;
    }

    static class Order {
        String id, uid, startloc, endloc, driverid = "", drivertel = "", assesstag = "";
        int type, status, assess;
        long reservationtime, ordertime;
        double fare;
        transient String tel, yid;
    }

    /** stubs/seed.json */
    static class Seed {
        List<Driver> drivers = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<CouponSeed> coupons = new ArrayList<>();
        List<Tips.Place> places = new ArrayList<>();
    }

    static class CouponSeed {
        String name;
        int money, days;
    }

    // ---- state (insertion order is creation order) ----

    private final List<Driver> drivers;
    private final List<Message> messages;
    private final List<CouponSeed> newUserCoupons;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final Map<String, Record> records = new LinkedHashMap<>();
    private int userSeq, couponSeq, recordSeq;

    Backend(Seed seed) {
        drivers = seed.drivers;
        messages = new ArrayList<>(seed.messages);
        Collections.sort(messages, (a, b) -> Long.compare(b.createtime, a.createtime));
        newUserCoupons = seed.coupons;
    }

    static boolean knows(String endpoint) {
        for (String e : ENDPOINTS) if (e.equals(endpoint)) return true;
        return false;
    }

    /** Answers one backend call, or null for an unknown endpoint. */
    synchronized Map<String, Object> call(String ep, Map<String, String> p) {
        switch (ep) {
            case "100": return register(p);
            case "101": return login(p);
            case "102": return userOrders(p);
            case "104": return changeUser(p);
            case "105": return totalfee(p);
            case "203": return cancel(p);
            case "211": return assess(p);
            case "307": return driver(p);
            case "401": return userCoupons(p);
            case "500": return userRecords(p);
            case "503": return newRecord(p, 2);
            case "504": return newRecord(p, 1);
            case "505": return cancelRecord(p);
            case "600": return messages(p);
            default: return null;
        }
    }

    private Map<String, Object> register(Map<String, String> p) {
        String tel = str(p, "tel"), pwd = str(p, "pwd");
        if (tel.isEmpty() || pwd.isEmpty()) return fail("手机号和密码不能为空");
        if (userByTel(tel) != null) return fail("该手机号已注册");
        User u = new User();
        u.id = "u" + ++userSeq;
        u.name = tel;
        u.tel = tel;
        u.pwd = pwd;
        users.put(u.id, u);
        long now = System.currentTimeMillis();
        for (CouponSeed s : newUserCoupons) {
            Coupon c = new Coupon();
            c.id = "y" + ++couponSeq;
            c.uid = u.id;
            c.name = s.name;
            c.money = s.money;
            c.status = 0;
            c.endtime = now + s.days * DAY_MS;
            coupons.put(c.id, c);
        }
        return ok(u);
    }

    private Map<String, Object> login(Map<String, String> p) {
        User u = userByTel(str(p, "tel"));
        if (u == null || !u.pwd.equals(str(p, "pwd"))) return fail("手机号或密码错误");
        return ok(u);
    }

    private Map<String, Object> changeUser(Map<String, String> p) {
        User u = users.get(str(p, "uid"));
        if (u == null) return fail("用户不存在");
        String tel = str(p, "tel"), name = str(p, "name");
        if (!p.containsKey("tel") && !p.containsKey("name")) return fail("没有要修改的内容");
        if (p.containsKey("tel")) {
            User other = userByTel(tel);
            if (tel.isEmpty()) return fail("手机号不能为空");
            if (other != null && other != u) return fail("该手机号已注册");
        }
        if (p.containsKey("name") && name.isEmpty()) return fail("昵称不能为空");
        if (p.containsKey("tel")) u.tel = tel;
        if (p.containsKey("name")) u.name = name;
        return ok(u);
    }

    private Map<String, Object> totalfee(Map<String, String> p) {
        User u = users.get(str(p, "uid"));
        if (u == null) return fail("用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalfee", u.totalfee);
        return ok(m);
    }

    private Map<String, Object> userOrders(Map<String, String> p) {
        String uid = str(p, "uid");
        if (!users.containsKey(uid)) return failList("用户不存在");
        List<Object> rows = new ArrayList<>();
        for (Order o : orders.values()) if (uid.equals(o.uid)) rows.add(o);
        Collections.reverse(rows);
        return page(rows, p);
    }

    private Map<String, Object> cancel(Map<String, String> p) {
        Order o = orders.get(str(p, "oid"));
        if (o == null) return fail("订单不存在");
        String uid = str(p, "uid");
        if (!uid.isEmpty() && !uid.equals(o.uid)) return fail("不能取消他人的订单");
        if (o.status == 5 || o.status == 6) return fail("订单已结束，无法取消");
        o.status = 6; // its driver, if any, has no open order any more
        return ok(o);
    }

    private Map<String, Object> assess(Map<String, String> p) {
        Order o = orders.get(str(p, "oid"));
        if (o == null) return fail("订单不存在");
        float star;
        try {
            star = Float.parseFloat(str(p, "star"));
        } catch (NumberFormatException e) {
            return fail("评分无效");
        }
        if (star < 0 || star > 5) return fail("评分无效");
        o.assess = Math.round(star);
        o.assesstag = str(p, "tag");
        return ok(o);
    }

    private Map<String, Object> driver(Map<String, String> p) {
        Driver d = driverById(str(p, "did"));
        return d == null ? fail("司机不存在") : ok(d);
    }

    private Map<String, Object> userCoupons(Map<String, String> p) {
        String uid = str(p, "uid");
        if (!users.containsKey(uid)) return failList("用户不存在");
        int status = p.containsKey("status") && !str(p, "status").isEmpty() ? parseInt(str(p, "status"), 0) : 0;
        List<Object> rows = new ArrayList<>();
        for (Coupon c : coupons.values()) if (uid.equals(c.uid) && c.status == status) rows.add(c);
        Collections.reverse(rows);
        return page(rows, p);
    }

    private Map<String, Object> userRecords(Map<String, String> p) {
        String uid = str(p, "uid");
        if (!users.containsKey(uid)) return failList("用户不存在");
        List<Object> rows = new ArrayList<>();
        for (Record r : records.values()) if (uid.equals(r.uid)) rows.add(r);
        Collections.reverse(rows);
        return page(rows, p);
    }

    private Map<String, Object> newRecord(Map<String, String> p, int operation) {
        String uid = str(p, "uid");
        if (!users.containsKey(uid)) return fail("用户不存在");
        double fare;
        try {
            fare = Double.parseDouble(str(p, "fare"));
        } catch (NumberFormatException e) {
            return fail("金额无效");
        }
        if (!(fare > 0)) return fail("金额无效");
        Record r = new Record();
        r.id = "m" + ++recordSeq;
        r.uid = uid;
        r.fare = fare;
        r.operation = operation;
        r.status = 0;
        r.createtime = System.currentTimeMillis();
        records.put(r.id, r);
        return ok(r);
    }

    private Map<String, Object> cancelRecord(Map<String, String> p) {
        Record r = records.get(str(p, "mid"));
        if (r == null) return fail("记录不存在");
        String uid = str(p, "uid");
        if (!uid.isEmpty() && !uid.equals(r.uid)) return fail("不能取消他人的申请");
        r.status = 4;
        return ok(r);
    }

    private Map<String, Object> messages(Map<String, String> p) {
        int type = parseInt(str(p, "messagetype"), -1);
        List<Object> rows = new ArrayList<>();
        for (Message m : messages) if (m.messagetype == type) rows.add(m);
        return page(rows, p);
    }

    // ---- order dispatch and the drivers' side ----

    /** Stores an order written to the dispatch socket and gives it a free driver. Returns a log line. */
    synchronized String dispatch(Map<String, String> f) {
        String oid = str(f, "oid");
        if (oid.isEmpty()) return "rejected: no oid";
        if (orders.containsKey(oid)) return oid + " ignored: already known";
        Order o = new Order();
        o.id = oid;
        o.uid = str(f, "uid");
        o.tel = str(f, "tel");
        o.startloc = str(f, "startloc");
        o.endloc = str(f, "endloc");
        o.type = parseInt(str(f, "type"), 1);
        o.reservationtime = parseLong(str(f, "reservationtime"), 0);
        o.ordertime = System.currentTimeMillis();
        o.status = 1;
        o.yid = str(f, "yid");
        orders.put(oid, o);
        String note = users.containsKey(o.uid) ? "" : " (unknown uid " + o.uid + ")";
        Coupon c = coupons.get(o.yid);
        if (c != null && o.uid.equals(c.uid)) {
            c.status = 1;
            note += " coupon " + c.id + " used";
        }
        for (Driver d : drivers) {
            if (!hasOpenOrder(d.id)) {
                o.driverid = d.id;
                o.drivertel = d.tel;
                o.status = 2;
                return oid + " -> driver " + d.id + note;
            }
        }
        return oid + " waiting, no free driver" + note;
    }

    /** Test-only: the order's driver finishes it with this fare. */
    synchronized Map<String, Object> finish(Map<String, String> p) {
        Order o = orders.get(str(p, "oid"));
        if (o == null) return fail("订单不存在");
        if (o.status == 5 || o.status == 6) return fail("订单已结束");
        Driver d = driverById(o.driverid);
        if (d == null) return fail("订单尚未派给司机");
        double fare;
        try {
            fare = Double.parseDouble(str(p, "fare"));
        } catch (NumberFormatException e) {
            return fail("金额无效");
        }
        o.status = 5;
        o.fare = fare;
        d.ordersum++;
        return ok(o);
    }

    private boolean hasOpenOrder(String driverId) {
        for (Order o : orders.values())
            if (driverId.equals(o.driverid) && o.status != 5 && o.status != 6) return true;
        return false;
    }

    private Driver driverById(String id) {
        for (Driver d : drivers) if (d.id.equals(id)) return d;
        return null;
    }

    private User userByTel(String tel) {
        for (User u : users.values()) if (u.tel.equals(tel)) return u;
        return null;
    }

    // ---- replies {res, msg, retData} ----

    static Map<String, Object> reply(int res, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("res", res);
        m.put("msg", msg);
        if (data != null) m.put("retData", data);
        return m;
    }

    static Map<String, Object> ok(Object data) { return reply(1, "成功", data); }

    static Map<String, Object> fail(String msg) { return reply(0, msg, null); }

    static Map<String, Object> failList(String msg) { return reply(0, msg, new ArrayList<Object>()); }

    /** Page "0" is the first; a page with no rows answers res -1. */
    static Map<String, Object> page(List<Object> rows, Map<String, String> p) {
        int page = Math.max(0, parseInt(str(p, "page"), 0));
        int from = page * PAGE_SIZE;
        if (from >= rows.size()) return reply(-1, "没有更多数据", new ArrayList<Object>());
        return ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static int parseInt(String s, int dflt) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return dflt; }
    }

    static long parseLong(String s, long dflt) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return dflt; }
    }
}
