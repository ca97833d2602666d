/*
 * Holds one message-centre entry: an id, a numeric message type, a title, a creation time and the
 * text. Values are set through the full constructor or one setter each. The no-argument
 * constructor leaves the strings null and both numbers 0 until they are set.
 */
package com.pellavia.bean;

/**
 * 消息中心的一条消息; messagetype 0 系统消息, 1 限时优惠, 2 用户反馈
 */
public class MyInfoBean {

    private String id;
    /**
     * The value is not checked against any set of known types, so any int is accepted and returned
     * as is.
     */
    private int messagetype;// 消息类型
    private String title;// 标题
    /**
     * Held as a long, which is wide enough for millisecond timestamps that would overflow an int.
     */
    private long createtime;// 时间(毫秒)
    private String context;// 内容

    public MyInfoBean() {
    }

    public MyInfoBean(String id, int messagetype, String title, long createtime, String context) {
        this.id = id;
        this.messagetype = messagetype;
        this.title = title;
        this.createtime = createtime;
        this.context = context;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(int messagetype) {
        this.messagetype = messagetype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
