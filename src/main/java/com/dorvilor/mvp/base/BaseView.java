/*
 * Base of the contracts' View interfaces; it reports errors as text.
 */
package com.dorvilor.mvp.base;

public interface BaseView<T> {
    void showErrorWithStatus(String msg);
}
