/*
 * Serializable holder for one saved-name entry; DBManager only ever calls setScname on it, so
 * objects it builds keep _id at 0 and isTrue false.
 */
package com.pellavia.bean;

import java.io.Serializable;

public class MyAddressInfo implements Serializable {
    private int _id;
    public boolean isTrue;
    //收藏
    public String scname;


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }


    public String getScname() {
        return scname;
    }

    public void setScname(String scname) {
        this.scname = scname;
    }

    /**
     * This getter shares its name with the public field above, which Java allows because fields
     * and methods have separate namespaces.
     */
    public boolean isTrue() {
        return isTrue;
    }

    public void setIsTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
