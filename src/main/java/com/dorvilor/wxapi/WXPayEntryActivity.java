/*
 * Receives WeChat payment results. On creation and on each new intent, it hands the intent to an
 * IWXAPI, which calls back onResp. onResp shows the outcome on screen and broadcasts it with the
 * action weixin_pay_result, which WXPayResultReceiver reads. The result extra is one of the WXPAY_
 * strings, so the same texts are both shown to the user and compared by the receiver.
 */
package com.dorvilor.wxapi;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.utils.Log;

/**
 * 支付通知
 */
public class WXPayEntryActivity extends BaseActivity2 implements IWXAPIEventHandler {
    public static final String WXPAY_OK = "微信支付成功";
    public static final String WXPAY_COMM = "微信支付发生错误";
    public static final String WXPAY_USER_CANCEL = "支付被取消";
    public static final String WXPAY_UNSUPPORT = "没有安装微信";

    private IWXAPI api;
    @BindView(R.id.iv_activity_wxpay_entry_image)
    ImageView ivImage;
    @BindView(R.id.tv_activity_wxpay_entry_text)
    TextView tvText;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    public void initData() {
        super.initData();
        api = WXPayManager.create();
        // Uses this activity as the event handler, so the SDK's response comes back through onResp
        // below.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WEIXINPAY : ", baseResp.toString());
        // Responses of any type other than payment are only logged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setAction("weixin_pay_result");
            // Success keeps the layout's image, while the error codes -1, -2 and -5 swap in
            // to_verify. Any other code changes no view and still sends the broadcast, but without
            // a result extra.
            switch(baseResp.errCode) {
                case 0:
                    tvText.setText(WXPAY_OK);
                    intent.putExtra("result", WXPAY_OK);
                    break;
                case -1:
                    tvText.setText(WXPAY_COMM);
                    ivImage.setImageResource(R.drawable.to_verify);
                    intent.putExtra("result", WXPAY_COMM);
                    break;
                case -2:
                    tvText.setText(WXPAY_USER_CANCEL);
                    ivImage.setImageResource(R.drawable.to_verify);
                    intent.putExtra("result", WXPAY_USER_CANCEL);
                    break;

                case -5:
                    tvText.setText(WXPAY_UNSUPPORT);
                    ivImage.setImageResource(R.drawable.to_verify);
                    intent.putExtra("result", WXPAY_UNSUPPORT);
                    break;
            }
            sendBroadcast(intent);
        }

    }
}
