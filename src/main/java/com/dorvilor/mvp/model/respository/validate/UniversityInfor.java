/*
 * Serializable request parameters that FrgUniversityModel posts as JSON. The four BaseInfor
 * strings come from the constructor, and an untyped Map supplies the page-specific data.
 */
package com.dorvilor.mvp.model.respository.validate;

import com.dorvilor.mvp.model.respository.BaseInfor;

import java.io.Serializable;
import java.util.Map;

/**
 ***描述: University业务请求参数
 *
 */
public class UniversityInfor  extends BaseInfor implements Serializable {
    private Map data ;

    public UniversityInfor(String strAction, String strPhone, String strServiceNo, String strToken) {
        super(strAction, strPhone, strServiceNo, strToken);
    }

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
