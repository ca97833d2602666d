/*
 * Serializable wrapper around a single int totalfee, which reads 0 until setTotalfee is called.
 */
package com.pellavia.bean;

import java.io.Serializable;

public class UserAttribute implements Serializable {
    private int totalfee;

    public int getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(int totalfee) {
        this.totalfee = totalfee;
    }
}
