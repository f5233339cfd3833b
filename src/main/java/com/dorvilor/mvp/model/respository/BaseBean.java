package com.dorvilor.mvp.model.respository;

import java.io.Serializable;

/**
 ***描述: 服务器返回的公共部分 {code, msg, data}
 *
 */
public class BaseBean implements Serializable {
    /**
     * "200" means success; any other code is a failure described by msg.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
