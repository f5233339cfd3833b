/*
 * Request body for asking for an SMS verification code, in which only the phone number is set.
 * validate checks that the phone is present and well formed and sends the outcome to the given
 * emitter.
 */
package com.dorvilor.mvp.model.respository.validate;

import com.dorvilor.common.manager.validate.ValidateManager;
import com.dorvilor.common.manager.validate.ValidateRule;
import com.dorvilor.common.manager.validate.handler.NullTextValidate;
import com.dorvilor.common.manager.validate.handler.PhoneNumberValidate;
import com.dorvilor.mvp.model.respository.BaseInfor;

import io.reactivex.ObservableEmitter;

/**
 ***描述: 获取短信验证码请求体校验
 *
 */
public class ValitationCodeInfo extends BaseInfor implements Validatable {

    public ValitationCodeInfo(String strPhone) {
        // Action, service number and token are passed as null, so phone is the only field with a
        // value and the only one validate checks.
        super(null,strPhone, null, null);
    }

    @Override
    public void validate(ObservableEmitter subscriber) {
        // A fresh manager on each call keeps rules from being added twice across repeated
        // validations.
        ValidateManager validateManager = new ValidateManager();
        NullTextValidate phoneNullValidate = new NullTextValidate(phone, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        PhoneNumberValidate phoneNumberValidate = new PhoneNumberValidate(phone, "\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef");
        // Emptiness comes ahead of format in the array handed to ValidateManager.
        ValidateRule[] rules = new ValidateRule[]{phoneNullValidate, phoneNumberValidate};
        validateManager.addRule(rules);
        // The outcome is delivered through subscriber, not returned.
        validateManager.validate(this, subscriber);
    }
}
