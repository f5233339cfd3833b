/*
 * Fails with a Throwable carrying the error message unless the text is exactly an 11-digit mobile
 * number, and otherwise returns the base rule's result.
 */
package com.dorvilor.common.manager.validate.handler;

import com.dorvilor.common.manager.validate.ValidateRule;

import java.util.regex.Pattern;

/**
 * 校验规则：11 位手机号，1 开头，第二位 3-9
 */
public class PhoneNumberValidate extends ValidateRule<Throwable, String> {

    /**
     * The pattern is anchored and allows digits only, so a +86 prefix, spaces or dashes fail, as
     * does a second digit of 0 to 2.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public PhoneNumberValidate(String phone, String errorMessage) {
        super(phone, errorMessage);
    }

    @Override
    protected Throwable validate() {
        // The null check comes first, because matcher would throw on null.
        if (getParam() == null || !PHONE.matcher(getParam()).matches()) {
            return new Throwable(getErrorMessage());
        }
        return super.validate();
    }
}
