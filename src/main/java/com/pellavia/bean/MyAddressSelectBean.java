/*
 * Holds one address search result as two strings, the place name in title and the full address in
 * context, with plain getters and setters and no checks.
 */
package com.pellavia.bean;

/**
 * 地址搜索结果: title 地址名称, context 详细地址
 */
public class MyAddressSelectBean {

    private String title;
    private String context;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
