/*
 * Serializable payment request parameters. The four BaseInfor strings come in through the
 * constructor, and a raw Map of payment data is set separately through setData.
 */
package com.dorvilor.mvp.model.respository.validate;

import com.dorvilor.mvp.model.respository.BaseInfor;

import java.io.Serializable;
import java.util.Map;

/**
 ***描述: 支付的请求的Bean
 *
 */
public class PayInfor extends BaseInfor implements Serializable {
    private Map data ;

    public PayInfor(String strAction, String strPhone, String strServiceNo, String strToken) {
        super(strAction, strPhone, strServiceNo, strToken);
    }


    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
