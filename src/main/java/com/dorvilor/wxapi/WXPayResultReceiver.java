/*
 * Handles the weixin_pay_result broadcast. On success it finishes the Activity it was registered
 * with, so the context must be an Activity. Error, cancel and unsupported results cause no action.
 */
package com.dorvilor.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WXPayResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action!=null&&action.equals("weixin_pay_result")){
            String result = intent.getStringExtra("result");
            if(WXPayEntryActivity.WXPAY_OK.equals(result)){
                // 微信支付完成
                ((Activity)context).finish();
            }else if(WXPayEntryActivity.WXPAY_COMM.equals(result)){
                // 微信支付发生错误

            }else if(WXPayEntryActivity.WXPAY_USER_CANCEL.equals(result)){
                // 支付被取消

            }
        }
    }
}
