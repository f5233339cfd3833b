/*
 * Login request parameters that can check themselves before being sent. BaseInfor holds action,
 * phone, service number and token, and a raw Map carries extra data. validate runs a fixed set of
 * rules and pushes the result to an RxJava emitter instead of returning it.
 */
package com.dorvilor.mvp.model.respository.validate;

import com.dorvilor.common.manager.validate.ValidateManager;
import com.dorvilor.common.manager.validate.ValidateRule;
import com.dorvilor.common.manager.validate.handler.NullTextValidate;
import com.dorvilor.common.manager.validate.handler.PhoneNumberValidate;
import com.dorvilor.mvp.model.respository.BaseInfor;

import io.reactivex.ObservableEmitter;

import java.io.Serializable;
import java.util.Map;

/**
 ***描述: 登陆业务的请求的Bean
 *
 */
public class LoginInfor extends BaseInfor implements Validatable,Serializable{
    private Map data ;

    public LoginInfor(String strAction, String strPhone, String strServiceNo, String strToken) {
        super(strAction, strPhone, strServiceNo, strToken);
    }


    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "LoginInfor{" +
                "action='" + action + '\'' +
                ", phone='" + phone + '\'' +
                ", serviceNo='" + serviceNo + '\'' +
                ", token='" + token + '\'' +
                "data=" + data +
                '}';
    }

    /**
     * Four checks are made: phone is tested for emptiness and for format, and action and serviceNo
     * for emptiness. Token and data are not checked at all.
     */
    @Override
    public void validate(ObservableEmitter subscriber) {
        // A new manager is built on each call, so rules never pile up when validate runs more than
        // once.
        ValidateManager validateManager = new ValidateManager();
        // Each rule gets the field it tests and the message to report when that test fails.
        NullTextValidate phoneNullValidate = new NullTextValidate(phone, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        NullTextValidate actionNullValidate = new NullTextValidate(action, "\u65b9\u6cd5\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        NullTextValidate serviceNoNullValidate = new NullTextValidate(serviceNo, "\u673a\u5668\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        PhoneNumberValidate phoneNumberValidate = new PhoneNumberValidate(phone, "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef");
        // The array order is the order handed to ValidateManager: phone emptiness, then phone
        // format, then action, then serviceNo.
        ValidateRule[] rules = new ValidateRule[]{phoneNullValidate, phoneNumberValidate, actionNullValidate, serviceNoNullValidate};
        validateManager.addRule(rules);
        // The validation outcome goes to subscriber rather than being returned.
        validateManager.validate(this, subscriber);
    }

}
