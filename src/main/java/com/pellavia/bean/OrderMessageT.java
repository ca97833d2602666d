/*
 * Generic envelope that pairs an int amd and a long time with a payload retData of any type T.
 */
package com.pellavia.bean;

import java.io.Serializable;

public class OrderMessageT<T> implements Serializable {
    /**
     * amd : 9758
     * time : 1480398921
     */

    private int amd;
    private long time;
    /**
     * T is unbounded, so serializing this object throws NotSerializableException when retData is
     * non-null and not Serializable.
     */
    private T retData;

    public int getAmd() {
        return amd;
    }

    public void setAmd(int amd) {
        this.amd = amd;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public T getRetData() {
        return retData;
    }

    public void setRetData(T retData) {
        this.retData = retData;
    }
}
