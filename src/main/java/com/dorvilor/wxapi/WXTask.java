/*
 * Starts a WeChat payment from a JSON order string. onPreExecute runs on the UI thread, checks
 * that WeChat is installed and new enough, and stores the answer in canPay. doInBackground builds
 * a PayReq from the JSON and sends it only if canPay is set. onPostExecute shows a failure toast
 * whenever nothing was sent.
 */
package com.dorvilor.wxapi;

import android.os.AsyncTask;

import com.oliver.baselibrary.util.UI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class WXTask extends AsyncTask<String,Integer,Boolean> {
    public static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    public static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";
    public static final String WX_PAY_ERRMSG_3 = "微信支付失败...";

    private String mWxInfo;
    private IWXAPI api;
    private boolean canPay;

    public WXTask(String wx) {
        mWxInfo = wx;
        api = WXPayManager.create();
    }

    @Override
    protected void onPreExecute() {
        canPay = true;
        if (!api.isWXAppInstalled()) {
            UI.showToast(WX_PAY_ERRMSG_1);
            canPay = false;
        } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            UI.showToast(WX_PAY_ERRMSG_2);
            canPay = false;
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean sendReq = false;
        if(canPay){
            final JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(mWxInfo);
                PayReq request = new PayReq();
                // optString gives an empty string for a missing key. getLong on timestamp throws
                // when the key is missing or not numeric, and the catch then leaves sendReq false.
                request.appId = jsonObject.optString("appid");
                request.partnerId = jsonObject.optString("partnerid");
                request.prepayId = jsonObject.optString("prepayid");
                request.packageValue = "Sign=WXPay";
                request.nonceStr = jsonObject.optString("noncestr");
                request.timeStamp = String.valueOf(jsonObject.getLong("timestamp"));
                request.sign = jsonObject.optString("sign");
                System.out.println("qqqqq====:"+request.timeStamp);
                sendReq = api.sendReq(request);// 发送请求
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        return sendReq;
    }

    @Override
    protected void onPostExecute(Boolean s) {
        // A device without WeChat therefore shows two toasts: the install message from
        // onPreExecute, then this failure message.
        if (!s) {
            UI.showToast(WX_PAY_ERRMSG_3);
        }
    }
}
