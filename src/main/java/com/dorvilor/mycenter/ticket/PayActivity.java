/*
 * Shows the order passed in the launching intent, lets the user pick Alipay or WeChat, and pays in
 * two stages. A click on the pay button joins the order's item names and asks for confirmation in
 * a dialog. It then asks SignPreaenter to sign the order by the route named in the PAY_ROAD_FROM
 * extra. The presenter answers through showRemoteSignDataSuccess, which reads the stored payStyle
 * to hand the signed string to PayHelper or WXTask. An Alipay success sets flagPayResult and swaps
 * the waiting view for the success view. Leaving by back, the home arrow or the detail link then
 * opens MyTicketActivity for two routes.
 */
package com.dorvilor.mycenter.ticket;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.presenter.MyWalletPreaenter;
import com.dorvilor.mvp.presenter.SignPreaenter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.dorvilor.wxapi.WXPayResultReceiver;
import com.dorvilor.wxapi.WXTask;
import com.oliver.baselibrary.util.DialogUtil;
import com.oliver.baselibrary.util.UI;
import com.oliver.paylibrary.IPayResultListener;
import com.oliver.paylibrary.PayHelper;

import gorden.rxbus2.RxBus;

import java.util.List;

/**
 * 支付Activity
 */
public class PayActivity extends BaseActivity2 implements SignPreaenter.IShowSignData {

    @BindView(R.id.tv_activity_pay_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_activity_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.rb_activity_pay_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_activity_pay_weixin)
    RadioButton rbWeiXin;
    @BindView(R.id.rg_activity_pay_container)
    RadioGroup rgPayContainer;
    @BindView(R.id.rl_wait_pay_view)
    RelativeLayout rlWaitPayView;
    @BindView(R.id.tv_view_detail)
    TextView btViewDetail;
    @BindView(R.id.rl_buy_success)
    RelativeLayout rlBuySuccess;
    @BindView(R.id.bt_pay_now)
    Button btPayNow;

    /**
     * Extras of the launching intent; null when the activity was started without extras.
     */
    private Bundle bundleExtra;
    /**
     * Order read from the PAY_INFOR extra; when it stays null, both pay branches show a network
     * toast instead of signing.
     */
    private PayOrderBean.DataBean dataBean;
    /**
     * Registered in initView and unregistered in onDestroy, so both calls work on this one
     * instance.
     */
    private BroadcastReceiver receiver;
    /**
     * Created in initData; it reports results back through this activity's IShowSignData methods.
     */
    private SignPreaenter signPreaenter;
    // 支付结果返回的标志
    private boolean flagPayResult;
    // 签名时的支付方式 0支付宝 1微信
    private int payStyle;
    private static final String TAG = "PayActivity:";

    @Override
    public int initLayoutResID() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("付款");
        // 动态注册广播接收
        registerReceiver();
        // 获取bundle
        bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            // The cast assumes PAY_INFOR holds a PayOrderBean.DataBean.
            dataBean = (PayOrderBean.DataBean) bundleExtra.getSerializable(IntentConstant.PAY_INFOR);
        }
        if (dataBean != null) {
            // 赋值显示
            tvOrderNum.setText("订单号:" + dataBean.getOrderCode());
            tvPayPrice.setText("  ¥" + dataBean.getOrderAmount());
            //发送普通事件
            RxBus.get().send(1005, "进入PayActivity ");
            LogUtils.d("1005,进入PayActivity ");
        }

    }

    /**
     * 动态注册 微信支付接口发送的广播
     */
    public void registerReceiver() {
        // Only broadcasts with the action "weixin_pay_result" reach this receiver while the
        // activity is alive.
        receiver = new WXPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("weixin_pay_result");
        registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter must exist before checkPayRoadFrom runs, because contrallParam calls it
        // directly.
        signPreaenter = new SignPreaenter(this);
        signPreaenter.setIShowData(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * 根据支付路径来源进行订单签名
     *
     * @param dataBean        订单信息
     * @param finalCourseName 多个商品名称
     * @param payStyle        支付方式参数
     */
    private void checkPayRoadFrom(PayOrderBean.DataBean dataBean, String finalCourseName, int payStyle) {
        // The route extra picks the signing method; without it the user only sees a toast and no
        // signing starts.
        String stringExtra = getIntent().getStringExtra(IntentConstant.PAY_ROAD_FROM);
        if (stringExtra == null) {
            ToastUtil.showShort("支付路径来源不明,请反馈！");
        } else if (dataBean != null) {
            // The style is stored before the asynchronous request because
            // showRemoteSignDataSuccess gets only the signed string and uses this field to choose
            // the payment channel.
            this.payStyle = payStyle;
            contrallParam(payStyle,
                    stringExtra,
                    dataBean.getOrderAmount(),
                    dataBean.getOrderCode(),
                    finalCourseName,
                    dataBean.getAppUserId(),
                    dataBean.getOrderType(),
                    dataBean.getProUserId(),
                    dataBean.getLevelId());
        }
    }


    /**
     * 签名操作
     *
     * @param payStyle        支付方式 微信或者支付宝
     * @param stringExtra     购票路径来源
     * @param orderAmount     订单金额
     * @param orderNo         订单号
     * @param finalCourseName 商品名称
     * @param appUserId       用户id
     * @param orderType       订单类型
     * @param proUserId       专家用户id
     * @param levelId         商品等级
     */
    private void contrallParam(int payStyle, String stringExtra, double orderAmount,
                               String orderNo, String finalCourseName, int appUserId, int orderType, int proUserId, int levelId) {
        // Routes are matched with equals; a route that matches no branch signs nothing, so no
        // callback arrives and no payment starts. Upgrade adds levelId, scan-to-buy adds
        // proUserId, and scan-to-become-mentor adds both.
        if (stringExtra.equals(IntentConstant.TEXT_ROAD_DIRACTRY)) { // 直售/直购
            signPreaenter.signDirectSell(payStyle, orderAmount, orderNo, finalCourseName, appUserId, orderType);
        } else if (stringExtra.equals(IntentConstant.TEXT_ROAD_UPGRADE)) { // 分销/升级
            signPreaenter.signUpgradeSell(payStyle, orderAmount, orderNo, finalCourseName, appUserId, orderType, levelId);
        } else if (stringExtra.equals(IntentConstant.TEXT_ROAD_PURCHASE)) { // 分销/采购
            signPreaenter.signDistributionPurchase(payStyle, orderAmount, orderNo, finalCourseName, appUserId, orderType);
        } else if (stringExtra.equals(IntentConstant.TEXT_ROAD_SAO_MA_BUY_TICKET)) { // 扫码/买票
            signPreaenter.signDistributionSaoMaBuyTicket(payStyle, orderAmount, orderNo, finalCourseName, appUserId, orderType, proUserId);
        } else if (stringExtra.equals(IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR)) { // 扫码/成为专家
            signPreaenter.signDistributionSaoMaBeMentor(payStyle, orderAmount, orderNo, finalCourseName, appUserId, orderType, proUserId, levelId);
        }
    }

    /**
     * 微信支付
     *
     * @param content 包含各个要素的字符串
     */
    private void payWX(String content) {
        // The content is the signed string from the presenter; nothing here waits for the outcome,
        // and flagPayResult is not set on this path.
        new WXTask(content).execute();// 调起微信支付
    }

    //支付宝支付
    private void payAlipay(String orderId) {
        System.out.println("支付宝:" + orderId);
        // orderId is the signed string passed in by showRemoteSignDataSuccess, not the bare order
        // code.
        PayHelper.with(mActivity)
                .order(orderId)
                .pay(new IPayResultListener() {
                    @Override
                    public void onPaySuccess() {
                        // A true flag lets the detail link, the back key and the home arrow open
                        // MyTicketActivity for the purchase and become-mentor routes.
                        flagPayResult = true;
                        LogUtils.d(TAG, "支付宝支付成功");
                        System.out.println("支付宝支付成功");
                        // The waiting layout is hidden and the success layout shown, which exposes
                        // the detail link.
                        rlWaitPayView.setVisibility(View.GONE);
                        rlBuySuccess.setVisibility(View.VISIBLE);
                        // A new wallet presenter is built on each success to fetch the updated
                        // wallet.
                        MyWalletPreaenter myWalletPreaenter = new MyWalletPreaenter(PayActivity.this);
                        myWalletPreaenter.getWalletRemote();
                    }

                    @Override
                    public void onPayWaitForResult() {
                        LogUtils.d(TAG, "onPayWaitForResult");
                        System.out.println("onPayWaitForResult");
                    }

                    //支付失败
                    @Override
                    public void onPayFailure() {
                        // Resetting the flag keeps leaving the screen from opening tickets; the
                        // views stay as they are, so the user can press pay again.
                        flagPayResult = false;
                        UI.showToast("支付宝支付失败");
                        System.out.println("支付宝支付失败");
                        LogUtils.d(TAG, "支付宝支付失败");

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        unregisterReceiver(receiver);   //注销广播接收
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; it fills the @BindView fields and attaches
        // onViewClicked to the pay button and detail link.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.bt_pay_now, R.id.tv_view_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_pay_now: { // 立刻付款 弹出提示框
                // Only the checked radio button decides the channel; with neither checked, the
                // click does nothing.
                if (rbAlipay.isChecked()) {

                    if (dataBean != null) {
                        String courseName = null;
                        // 分割课程名称 所有的字符串
                        List<PayOrderBean.DataBean.ListOrderItemBean> listOrderItem = dataBean.getListOrderItem();
                        if (listOrderItem != null) {
                            // Each name gets a trailing "+", for example items "A" and "B" give
                            // "A+B+", and the last "+" is removed to give "A+B".
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < listOrderItem.size(); i++) {
                                stringBuilder.append(listOrderItem.get(i).getCourseName()+"+");
                            }
                            // An empty item list leaves the builder empty, so courseName stays
                            // null and is passed on as null.
                            if (stringBuilder.length() > 0) {
                                courseName = stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("+")).toString();
                            }
                        }
                        final String finalCourseName = courseName;
                        // Signing starts only after the user confirms the dialog; style 0 later
                        // routes the signed data to Alipay.
                        DialogUtil.show(mActivity, "支付宝", new DialogUtil.IListener() {
                            @Override
                            public void onClick() {
                                // 先进行 支付完成的签名操作
                                checkPayRoadFrom(dataBean, finalCourseName, 0);
                            }
                        });
                    } else {
                        ToastUtil.showShort("请检查网络");
                    }

                } else if (rbWeiXin.isChecked()) {
                    ToastUtil.showShort("功能开发中");
                    if (dataBean != null) {
                        String courseName = null;
                        // 分割课程名称
                        List<PayOrderBean.DataBean.ListOrderItemBean> listOrderItem = dataBean.getListOrderItem();
                        if (listOrderItem != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < listOrderItem.size(); i++) {
                                stringBuilder.append(listOrderItem.get(i).getCourseName()+"+");
                            }
                            if (stringBuilder.length() > 0) {
                                //  去掉最后一个"+"号
                                courseName = stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("+")).toString();
                            }
                        }

                        final String finalCourseName = courseName;
                        // Style 1 later routes the signed data to WXTask.
                        DialogUtil.show(mActivity, "微信", new DialogUtil.IListener() {
                            @Override
                            public void onClick() {
                                // 先进行 支付完成的签名操作
                                checkPayRoadFrom(dataBean, finalCourseName, 1);
                            }
                        });
                    } else {
                        ToastUtil.showShort("请检查网络");
                    }

                }

                break;
            }
            case R.id.tv_view_detail: { // 查看详情
                String stringExtra = getIntent().getStringExtra(IntentConstant.PAY_ROAD_FROM);
                // Only the purchase and become-mentor routes after a successful Alipay payment
                // open MyTicketActivity. The flag is cleared first so it opens once, and the
                // activity finishes in every case.
                if(IntentConstant.TEXT_ROAD_PURCHASE.equals(stringExtra)&&flagPayResult){
                    flagPayResult=false;
                    startActivity(new Intent(this,MyTicketActivity.class));
                }else if(IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR.equals(stringExtra)&&flagPayResult){
                    flagPayResult=false;
                    startActivity(new Intent(this,MyTicketActivity.class));
                }
                finish();
                break;
            }
        }
    }

    /**
     * 接收返回的签名数据
     */
    @Override
    public void showRemoteSignDataSuccess(String data) {

        // A null string is ignored; a payStyle other than 0 or 1 also starts nothing.
        if (data != null) {
            //接收到签名字符后按签名时的支付方式操作支付宝或者微信支付流程
            if (payStyle == 0) {
                payAlipay(data);
            } else if (payStyle == 1) {
                payWX(data);
            }

        }

    }

    /**
     * 签名出错,返回错误,
     */
    @Override
    public void showRemoteSignDataError(Throwable data) {
        // The toast appears only when a throwable is passed in.
        if (data != null) {
            ToastUtil.showShort("支付订单签名失败，请重试，或者反馈！");
        }

    }

    @Override
    public void onBackPressed() {
        // Repeats the detail link's redirect rule after the default back handling, then finishes.
        super.onBackPressed();
        String stringExtra = getIntent().getStringExtra(IntentConstant.PAY_ROAD_FROM);
        if(IntentConstant.TEXT_ROAD_PURCHASE.equals(stringExtra)&&flagPayResult){
            flagPayResult=false;
            startActivity(new Intent(this,MyTicketActivity.class));

        }else if(IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR.equals(stringExtra)&&flagPayResult){
            flagPayResult=false;
            startActivity(new Intent(this,MyTicketActivity.class));
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is handled like back, so the same ticket redirect applies; other items go
        // to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
