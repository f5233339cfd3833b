/*
 * Base for chained checks: each rule holds a parameter and an error message. A subclass overrides
 * validate to return its error on failure, or calls super to hand off to the next rule.
 */
package com.dorvilor.common.manager.validate;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.dorvilor.common.utils.asserts.Assert;

/**
 * Description: 校验规则
 */
public abstract class ValidateRule<T extends Throwable, P> {

    ValidateRule<T, P> nextHandler;

    /**
     * 参与校验的参数
     */
    P param;

    /**
     * 错误信息
     */
    String errorMessage;

    public ValidateRule(P p, String errorMessage) {
        this.param = p;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public P getParam() {
        return param;
    }

    /**
     * 设置下一条规则
     *
     * @param nextHandler
     */
    public void setNextHandler(@NonNull ValidateRule<T,P> nextHandler) {
        Assert.notNull(new Object[]{nextHandler});
        this.nextHandler = nextHandler;
    }

    /**
     * 执行校验，交给下一条规则继续校验
     */
    @CallSuper
    protected T validate() {
        // Null at the end of the chain means every rule reached has passed.
        return (nextHandler != null) ? nextHandler.validate() : null;
    }

}
