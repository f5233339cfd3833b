package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: 支付签名的返回
 *
 */
public class PaySignBean extends BaseBean {
    /**
     * The sign: a String (Alipay order string, WeChat JSON text) or a JSON object,
     * which Gson reads as a Map.
     */
    private Object data;

    public Object getData() {
        return data;
    }
}
