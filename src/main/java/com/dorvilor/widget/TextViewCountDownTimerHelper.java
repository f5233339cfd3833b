/*
 * Turns a TextView into a countdown button. While the timer runs, the view cannot be clicked and
 * shows the seconds left. When the timer ends, the view gets back its normal text, background and
 * clickability.
 */
package com.dorvilor.widget;

import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.widget.TextView;

/**
 * TextView倒计时助手
 */

public class TextViewCountDownTimerHelper extends CountDownTimer {


    private TextView mTextView;
    private int mNormalDrawableRes;
    private int mPressDrawableRes;
    /**
     * Starts true so a fresh helper counts as finished; it turns false only when the first tick
     * runs.
     */
    private boolean isFinish=true;
    /**
     * @param millisInFuture 用来控制倒计时的总时间
     * @param countDownInterval 用来控制时间间隔
     */
    public TextViewCountDownTimerHelper(TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        mTextView = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isFinish=false;
        mTextView.setClickable(false);
        // Integer division rounds down, so 59500 ms left shows 59.
        mTextView.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        // The pressed background is applied only after it has been set to a non-zero resource id.
        if (mPressDrawableRes != 0) {
            mTextView.setBackgroundResource(mPressDrawableRes);
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(mNormalDrawableRes);
        isFinish=true;
    }

    public void setNormalBackgroundRes(@DrawableRes  int normalDrawableRes) {
        this.mNormalDrawableRes = normalDrawableRes;
    }

    public void setPressDrawableRes(@DrawableRes  int pressDrawableRes) {
        this.mPressDrawableRes = pressDrawableRes;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
