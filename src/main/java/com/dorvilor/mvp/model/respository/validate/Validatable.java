/*
 * Lets a request object check its own fields and report the outcome through an RxJava emitter.
 */
package com.dorvilor.mvp.model.respository.validate;

import io.reactivex.ObservableEmitter;

/**
 ***描述:业务请求参数验证接口
 *
 */
public interface Validatable {
    public void validate(ObservableEmitter subscriber) ;
}
