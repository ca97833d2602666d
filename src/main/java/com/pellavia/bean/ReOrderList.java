/*
 * Wraps a server reply that carries a list: res, msg and a List of T. MainActivity treats a res of
 * -1 as no data and otherwise walks retData, casting each element to OrderList.
 */
package com.pellavia.bean;

import java.util.List;

/**
 * 服务器返回的列表数据: res 为 -1 时没有数据
 */
public class ReOrderList<T> {
    /**
     * res : 1
     * msg : 成功
     */

    private int res;
    private String msg;
    /**
     * Not initialised, so getRetData returns null until a setter fills it.
     */
    private List<T> retData;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getRetData() {
        return retData;
    }

    public void setRetData(List<T> retData) {
        this.retData = retData;
    }
}
