package com.dorvilor.mvp.model.respository;

import java.io.Serializable;

/**
 ***描述: 业务请求体的公共部分 {action, phone, serviceNo, token}
 *
 */
public class BaseInfor implements Serializable {
    /**
     * The subclasses add their own "data" map, so it is not declared here.
     */
    protected String action;
    protected String phone;
    protected String serviceNo;
    protected String token;

    public BaseInfor(String strAction, String strPhone, String strServiceNo, String strToken) {
        this.action = strAction;
        this.phone = strPhone;
        this.serviceNo = strServiceNo;
        this.token = strToken;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }
}
