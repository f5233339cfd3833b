/*
 * Shows a share dialog with three choices: Weibo, WeChat friends and WeChat Moments. Each choice's
 * view calls onClick, which forwards the choice to the IShareListener the host set with
 * setShareListener, and then closes the dialog. The listener is not kept across recreation of the
 * fragment, so the host must set it again.
 */
package com.dorvilor.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvilor.R;

/**
 * 分享对话框：微博、微信好友、微信朋友圈，点击后交给 IShareListener 并关闭
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Implemented by the host screen, which does the actual sharing for the chosen target.
     */
    public interface IShareListener {
        void shareWB();

        void shareWX();

        void shareWXCircle();
    }

    /**
     * Null until setShareListener is called; clicks with no listener still close the dialog.
     */
    private IShareListener shareListener;

    public void setShareListener(IShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // The dialog_share layout must contain all three ids, or findViewById returns null and
        // this call throws.
        view.findViewById(R.id.tv_dialog_share_wb).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_share_wx).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_share_wx_circle).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (shareListener != null) {
            // Ids other than these three match no case and simply fall through to the dismiss
            // call.
            switch (v.getId()) {
                case R.id.tv_dialog_share_wb:
                    shareListener.shareWB();
                    break;
                case R.id.tv_dialog_share_wx:
                    shareListener.shareWX();
                    break;
                case R.id.tv_dialog_share_wx_circle:
                    shareListener.shareWXCircle();
                    break;
            }
        }
        // Runs after every click, whether or not a listener handled it, so each tap closes the
        // dialog.
        dismiss();
    }
}
