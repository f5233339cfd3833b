/*
 * Holds one key/value pair of a bill detail as two strings, read and written through plain getters
 * and setters.
 */
package com.dorvilor.mvp.model.respository.domain;

import com.dorvilor.mvp.model.respository.BaseBean;

/**
 ***描述: 账单详情
 *
 */
public class MyBillDetailListBean extends BaseBean {
    /**
     * Package-private, so code in the same package can reach it without the accessors.
     */
    String kayName ;
    String valueName ;

    public String getKayName() {
        return kayName;
    }

    public void setKayName(String kayName) {
        this.kayName = kayName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
