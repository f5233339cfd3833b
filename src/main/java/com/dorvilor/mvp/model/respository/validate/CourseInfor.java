/*
 * Request parameters for Course calls. The action, phone, service number and token go to
 * BaseInfor's constructor, and an untyped Map carries call-specific data, which stays null until
 * setData is called.
 */
package com.dorvilor.mvp.model.respository.validate;

import com.dorvilor.mvp.model.respository.BaseInfor;

import java.io.Serializable;
import java.util.Map;

/**
 ***描述: Course业务请求参数
 *
 */
public class CourseInfor extends BaseInfor implements Serializable {
    private Map data ;

    public CourseInfor(String strAction, String strPhone, String strServiceNo, String strToken) {
        super(strAction, strPhone, strServiceNo, strToken);
    }

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
