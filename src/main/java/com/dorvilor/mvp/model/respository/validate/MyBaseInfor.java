/*
 * Generic request parameters made of BaseInfor's four strings plus an untyped Map payload. Unlike
 * CourseInfor or PayInfor, it is not Serializable.
 */
package com.dorvilor.mvp.model.respository.validate;

import com.dorvilor.mvp.model.respository.BaseInfor;

import java.util.Map;

/**
 ***描述:业务请求参数
 *
 */
public class MyBaseInfor extends BaseInfor {
    private Map data ;

    public MyBaseInfor(String strAction, String strPhone, String strServiceNo, String strToken) {
        super(strAction, strPhone, strServiceNo, strToken);
    }
    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
