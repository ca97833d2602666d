package com.pellavia.InterFaces;

public interface ApiOrderInterFace {
    /**
     * Invoked with the decoded response; other is the object handed to the request, sign tells
     * which request it answers, and res and msg are the server's result code and message.
     */
    void success(Object data, Object other, int sign, int res, String msg);

    //请求失败接口
    void fail(int sign);


}
