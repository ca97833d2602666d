/*
 * Plain holder for two integers, totalfee and count; unlike the neighbouring beans it does not
 * implement Serializable.
 */
package com.pellavia.bean;

public class MyYHQSizeBean {


    /**
     * totalfee : 200
     * count : 4
     */

    private int totalfee;
    private int count;

    public int getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(int totalfee) {
        this.totalfee = totalfee;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
