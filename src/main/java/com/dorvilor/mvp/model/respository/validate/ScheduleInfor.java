/*
 * Schedule request parameters made of BaseInfor's four strings and a raw Map payload that stays
 * null until setData is called. It is not Serializable.
 */
package com.dorvilor.mvp.model.respository.validate;

import com.dorvilor.mvp.model.respository.BaseInfor;

import java.util.Map;

/**
 ***描述: 日程表的请求的Bean
 *
 */
public class ScheduleInfor extends BaseInfor {
    private Map data ;

    public ScheduleInfor(String strAction, String strPhone, String strServiceNo, String strToken) {
        super(strAction, strPhone, strServiceNo, strToken);
    }

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
