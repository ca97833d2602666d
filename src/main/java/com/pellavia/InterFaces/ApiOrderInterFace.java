package com.pellavia.InterFaces;

public interface ApiOrderInterFace {
    /**
     * Invoked with the decoded response; tag identifies which request it answers, and requestcount
     * lets a retrying caller track attempts.
     */
    void success(Object data, Object tag, int requesttime, int requestcount, String WebStatus);

    //请求失败接口
    void fail(int requestcount);


}
