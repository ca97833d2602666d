/*
 * Holds one ride order as the server reports it: the order, user and driver ids, start and end
 * place text, type and status codes, reservation and order times, fare, driver phone, and rating
 * with its tag. MainActivity polls lists of these and matches the one whose id equals the order id
 * it generated. It then reads status, fare and driverid to drive its screen. Being Serializable
 * lets the order travel as an Intent extra to the rating screen.
 */
package com.pellavia.bean;

import java.io.Serializable;

/**
 * 订单; 时间都是毫秒
 */
public class OrderList implements Serializable {

    /**
     * MainActivity compares this with the oid it sent when it submitted the order, and shows only
     * the entry that matches.
     */
    private String id;// 订单ID
    private String uid;// 用户ID
    private String startloc;// 起点
    private String endloc;// 终点
    /**
     * MainActivity sends 1 for an immediate ride, 2 for a shared ride and 3 for a reservation. 3
     * wins when both a reservation time and sharing are set.
     */
    private int type;// 类型, 3 为预约
    /**
     * MainActivity shows the pay button when this is 5 and resets to its idle screen when it is 6;
     * any other value keeps it polling.
     */
    private int status;// 状态, 5 已完成, 6 已取消
    private long reservationtime;// 预约时间
    private long ordertime;// 下单时间
    /**
     * MainActivity shows this after "¥" and passes it to AliPayStub.pay through String.valueOf, so
     * a fare of 23.5 is sent as "23.5".
     */
    private double fare;// 车费
    /**
     * Null or empty means no driver yet; MainActivity requests driver details only once this is
     * non-empty.
     */
    private String driverid;// 司机ID
    private String drivertel;// 司机电话
    private int assess;// 评价星级
    private String assesstag;// 评价标签

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStartloc() {
        return startloc;
    }

    public void setStartloc(String startloc) {
        this.startloc = startloc;
    }

    public String getEndloc() {
        return endloc;
    }

    public void setEndloc(String endloc) {
        this.endloc = endloc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getReservationtime() {
        return reservationtime;
    }

    public void setReservationtime(long reservationtime) {
        this.reservationtime = reservationtime;
    }

    public long getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(long ordertime) {
        this.ordertime = ordertime;
    }

    public double getFare() {
        return fare;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public String getDriverid() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public String getDrivertel() {
        return drivertel;
    }

    public void setDrivertel(String drivertel) {
        this.drivertel = drivertel;
    }

    public int getAssess() {
        return assess;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public String getAssesstag() {
        return assesstag;
    }

    public void setAssesstag(String assesstag) {
        this.assesstag = assesstag;
    }
}
