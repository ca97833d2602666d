/*
 * Holds one coupon: id, condition text in name, a whole-number amount, a status and an expiry
 * time, with getters and setters. It is Serializable so it can travel as an Intent extra;
 * MainActivity reads the chosen coupon back that way with getSerializableExtra.
 */
package com.pellavia.bean;

import java.io.Serializable;

/**
 * 优惠券; endtime 为毫秒
 */
public class MyMoneyYHQInfo implements Serializable {

    private String id;
    private String name;// 使用条件
    /**
     * An int, so amounts are whole units; MainActivity shows it followed by "元", so 5 is displayed
     * as "5元".
     */
    private int money;// 金额
    private int status;// 状态, 0 未使用
    private long endtime;// 到期时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
