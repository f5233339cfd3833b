package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: 扫码验证听课证的返回
 *
 */
public class SaoResultBean extends BaseBean {
    /**
     * SaoClassPermitPreaenter casts it to String.
     */
    private Object data;

    public Object getData() {
        return data;
    }
}
