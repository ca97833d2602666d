/*
 * Serializable list item that pairs a text label qxname with an isCheck flag recording whether the
 * item is selected; isCheck starts false.
 */
package com.pellavia.bean;

import java.io.Serializable;

public class QuXiaoYuanYinInfo implements Serializable {
    /**
     * isCheck : false
     * qxname : 价格太贵
     */

    /**
     * 是否是选择的
     */
    private boolean isCheck;
    private String qxname;

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getQxname() {
        return qxname;
    }

    public void setQxname(String qxname) {
        this.qxname = qxname;
    }
}
