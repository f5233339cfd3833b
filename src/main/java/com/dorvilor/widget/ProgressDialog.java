/*
 * Shows a loading dialog with a message and hides it later: createLoadingDialog inflates the
 * loading layout, sets the message and shows it without a title bar, and closeDialog dismisses it
 * if it is showing.
 */
package com.dorvilor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvilor.R;

/**
 * 网络请求时显示的加载框
 */
public class ProgressDialog {

    private Dialog mDialog;

    /**
     * 创建并显示加载框，msg 显示在转圈下方
     */
    public void createLoadingDialog(Context context, String msg) {
        View view = View.inflate(context, R.layout.dialog_loading, null);
        TextView tvMsg = view.findViewById(R.id.tv_dialog_loading_msg);
        tvMsg.setText(msg);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 关闭加载框
     */
    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Clearing the field makes a second closeDialog call do nothing.
        mDialog = null;
    }
}
