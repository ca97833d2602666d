/*
 * Wraps one server reply: a result code in res, a message in msg and a payload whose type T the
 * caller picks. All three are read and written only through the getters and setters.
 */
package com.pellavia.bean;

/**
 * 服务器返回的单个数据: res 为 1 时成功, retData 的类型由调用者决定
 */
public class OrderInfoT<T> {
    /**
     * res : 1
     * msg : 成功
     */

    private int res;
    private String msg;
    private T retData;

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

    public T getRetData() {
        return retData;
    }

    public void setRetData(T retData) {
        this.retData = retData;
    }
}
