/*
 * Serializable request parameters that FrgMoreModel posts as JSON for a University "more" list.
 * BaseInfor holds the four constructor strings, and a raw Map carries the list query data.
 */
package com.dorvilor.mvp.model.respository.validate;

import com.dorvilor.mvp.model.respository.BaseInfor;

import java.io.Serializable;
import java.util.Map;

/**
 ***描述: University点击'更多'进入的详情页面的数据请求参数
 *
 */
public class UniversityMoreListInfor extends BaseInfor implements Serializable {
    private Map data ;

    public UniversityMoreListInfor(String strAction, String strPhone, String strServiceNo, String strToken) {
        super(strAction, strPhone, strServiceNo, strToken);
    }

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
