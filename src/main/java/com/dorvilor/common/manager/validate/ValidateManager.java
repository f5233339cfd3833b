/*
 * Collects ValidateRule objects in insertion order, and on each validate call links every rule to
 * the one after it and starts the chain at the first rule. A null result counts as passing. Any
 * Throwable returned goes to either an OnValidateResult callback or an RxJava emitter.
 */
package com.dorvilor.common.manager.validate;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：表单校验管理器
 */
public class ValidateManager {

    ///////////////////////////////////////////////////////////////////////////
    // 提供回调，提供校验方法
    ///////////////////////////////////////////////////////////////////////////

    List<ValidateRule> rulesList = new ArrayList<>();

    public interface OnValidateResult {

        void onNext();

        void onError(Throwable e);
    }


    private Throwable validate() {

        Throwable throwable = null;
        // With no rules the result stays null, so an empty manager reports success.
        if (rulesList != null && rulesList.size() > 0) {

            // For rules [a, b, c] this sets a's next to b and b's next to c; the last rule keeps
            // whatever next handler it already had.
            for (int i = 0; i < rulesList.size() - 1; i++) {
                ValidateRule validateRule = rulesList.get(i);
                validateRule.setNextHandler(rulesList.get(i + 1));
            }
            throwable = rulesList.get(0).validate();
        }
        return throwable;
    }


    /**
     * 添加校验规则
     */
    public void addRule(ValidateRule[] rules) {
        for (ValidateRule rule : rules) {
            rulesList.add(rule);
        }
    }

    /**
     * 校验
     */
    public void validate(OnValidateResult onValidateResult) {
        // Links are rebuilt on every call, so rules added between calls join the chain the next
        // time.
        Throwable throwable = validate();
        if (onValidateResult != null) {
            if (throwable == null) {
                onValidateResult.onNext();
            } else {
                onValidateResult.onError(throwable);
            }
        }
    }


    /**
     * 校验
     *
     * @param item
     * @param subscriber
     * @param <T>
     */
    public <T> void validate(T item, ObservableEmitter subscriber) {

        Throwable throwable = validate();
        if (subscriber != null) {
            if (throwable == null) {
                // The item is emitted only when the chain returned null.
                subscriber.onNext(item);
            } else {
                subscriber.onError(throwable);
            }
        }
    }
}
