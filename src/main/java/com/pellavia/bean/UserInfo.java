/*
 * Holds the logged-in user's id, nickname, phone and balance. It is Serializable so it can be
 * stored and passed whole. MainActivity updates totalfee after the wallet screen returns and
 * writes the object back to the "user" entry of the "user_xml" preferences.
 */
package com.pellavia.bean;

import java.io.Serializable;

/**
 * 当前登录的用户
 */
public class UserInfo implements Serializable {
    private String id;
    private String name;// 昵称
    private String tel;// 电话
    /**
     * An int, so the balance is kept in whole units; MainActivity passes it to the wallet screen
     * as the "yuemount" extra.
     */
    private int totalfee;// 余额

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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(int totalfee) {
        this.totalfee = totalfee;
    }
}
