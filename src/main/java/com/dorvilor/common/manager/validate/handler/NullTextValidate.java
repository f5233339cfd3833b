/*
 * Fails with a Throwable carrying the error message when the text is null or empty, and otherwise
 * returns the base rule's result.
 */
package com.dorvilor.common.manager.validate.handler;

import android.text.TextUtils;

import com.dorvilor.common.manager.validate.ValidateRule;

/**
 * 校验规则：文字不能为空（null 或 ""）
 */
public class NullTextValidate extends ValidateRule<Throwable, String> {

    public NullTextValidate(String text, String errorMessage) {
        super(text, errorMessage);
    }

    @Override
    protected Throwable validate() {
        // Whitespace such as " " passes, because only the length is checked.
        if (TextUtils.isEmpty(getParam())) {
            return new Throwable(getErrorMessage());
        }
        return super.validate();
    }
}
