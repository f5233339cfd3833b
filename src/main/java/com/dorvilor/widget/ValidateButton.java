/*
 * Button for requesting a verification code, with a built-in 60-second countdown.
 * performValidateClick calls the listener only when clicks are enabled through setIsClick and no
 * countdown is running. startCountTimeAnim begins the countdown that locks the button.
 */
package com.dorvilor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.dorvilor.R;

/**
 * 验证码获取
 */

public class ValidateButton extends AppCompatButton {
    // 最大倒计时
    final int MAX_TIME  = 60 * 1000;
    final int CLICK_NORMAL = R.drawable.bg_identify_code_normal;
    final int CLICK_PRESS = R.drawable.bg_identify_code_pressed;
    OnValidateClickListener mOnValidateClickListener;
    TextViewCountDownTimerHelper helper;
    /**
     * Defaults to false, so performValidateClick does nothing until setIsClick(true) is called.
     */
    boolean isClick;

    public ValidateButton(Context context) {
        this(context, null);
    }

    public ValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundResource(CLICK_NORMAL);
        setText(getText());

        // Counts 60000 ms in 1000 ms steps, so the text updates about once a second.
        helper = new TextViewCountDownTimerHelper(this,MAX_TIME, 1000);
        helper.setNormalBackgroundRes(R.drawable.bg_identify_code_normal);
        helper.setPressDrawableRes(R.drawable.bg_identify_code_pressed);

    }

    public void performValidateClick(){
        if(mOnValidateClickListener!=null&&isClick){
            if(helper.isFinish()){
                mOnValidateClickListener.onClick();
            }
        }
    }

    /**
     * A call made while a countdown is running is ignored rather than restarting it.
     */
    public void startCountTimeAnim(){
        // 开启倒计时
        if(helper.isFinish())
            helper.start();
    }

    /**
     * 当活动程序被解除时，需要做一步取消计时器操作
     */
    @Override
    protected void onDetachedFromWindow() {

        // Stops ticks from updating a detached view. cancel does not call onFinish, so after a
        // detach mid-countdown isFinish stays false, and both performValidateClick and
        // startCountTimeAnim then do nothing.
        helper.cancel();
        super.onDetachedFromWindow();
    }

    public void setOnValidateClickListener(OnValidateClickListener onValidateClickListener) {
        this.mOnValidateClickListener = onValidateClickListener;
    }

    public void setIsClick(boolean bool){
        isClick = bool;
    }

    public interface OnValidateClickListener {
        void onClick();
    }

}
