/*
 * Holds one top-up or withdrawal record: id, amount, operation code, status code, creation time
 * and a boolean isCancel, each with a getter and setter. isCancel is separate from status, so a
 * record can be flagged as cancelled while status still holds the last value read.
 */
package com.pellavia.bean;

/**
 * 余额的充值/提现记录; isCancel 只在本地标记已取消的申请
 */
public class YuEInfo {

    private String id;
    /**
     * A double, unlike the whole-number balance in UserInfo, so record amounts can carry
     * fractions.
     */
    private double fare;// 金额
    private int operation;// 1 充值, 2 提现
    private int status;// 0 申请中, 1 申请通过, 2 打款成功, 4 已取消
    private long createtime;// 时间(毫秒)
    private boolean isCancel;// 是否取消

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getFare() {
        return fare;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public boolean getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }
}
