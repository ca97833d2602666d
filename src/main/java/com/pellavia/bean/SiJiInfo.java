/*
 * Serializable record with the person's name, tel and password, the vehicle's carlicense and
 * carinfo, an order count, a star rating and two identifiers. It also holds two parallel pairs of
 * time and length values. Every field is read and written through plain accessors that do no
 * validation or conversion.
 */
package com.pellavia.bean;

import java.io.Serializable;

public class SiJiInfo implements Serializable {
    /**
     * name : qcc
     * password : 111
     * tel : 33
     * carlicense : 22
     * ordersum : 0
     * drivernum : 0
     * carinfo : cc
     */

    private String name;// 司机姓名
    private String password;// 密码
    private String tel;// 电话
    private String carlicense;// 车牌号
    private int ordersum;// 订单总数
    /**
     * drivernum and id are Strings, so a numeric identifier is kept as text and compared as text.
     */
    private String drivernum;// 司机ID
    private String carinfo;// 车辆信息
    /**
     * Stays 0 until setStars is called; the setter accepts any int, so it enforces no range.
     */
    private int stars;//  星级
    /**
     * Times are longs and lengths ints; unset fields read as 0.
     */
    private long currentOrderTime;//  订单时间
    private int currentOrderLength;//  订单数量
    /**
     * This second time/length pair has its own storage, so setting one pair never changes the
     * other.
     */
    private long currentOrderTime2;//  订单时间
    private int currentOrderLength2;//  订单数量
    private String id;//  id

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCarlicense() {
        return carlicense;
    }

    public void setCarlicense(String carlicense) {
        this.carlicense = carlicense;
    }

    public int getOrdersum() {
        return ordersum;
    }

    public void setOrdersum(int ordersum) {
        this.ordersum = ordersum;
    }

    public String getDrivernum() {
        return drivernum;
    }

    public void setDrivernum(String drivernum) {
        this.drivernum = drivernum;
    }

    public String getCarinfo() {
        return carinfo;
    }

    public void setCarinfo(String carinfo) {
        this.carinfo = carinfo;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public long getCurrentOrderTime() {
        return currentOrderTime;
    }

    public void setCurrentOrderTime(long currentOrderTime) {
        this.currentOrderTime = currentOrderTime;
    }

    public int getCurrentOrderLength() {
        return currentOrderLength;
    }

    public void setCurrentOrderLength(int currentOrderLength) {
        this.currentOrderLength = currentOrderLength;
    }

    public long getCurrentOrderTime2() {
        return currentOrderTime2;
    }

    public void setCurrentOrderTime2(long currentOrderTime2) {
        this.currentOrderTime2 = currentOrderTime2;
    }

    public int getCurrentOrderLength2() {
        return currentOrderLength2;
    }

    public void setCurrentOrderLength2(int currentOrderLength2) {
        this.currentOrderLength2 = currentOrderLength2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
