/*
 * Callbacks that show progress, error, info or success messages and then dismiss them.
 */
package com.dorvilor.mvp.base;

public interface CommonView {
    void showWithProgress(String state);

    void showErrorWithStatus(String error);

    void showsInfoWithStatus(String info);

    void showSuccessWithStatus(String success);

    void dismiss();
}
