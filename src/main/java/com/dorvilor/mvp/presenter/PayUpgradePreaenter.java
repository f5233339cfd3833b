/*
 * Sends payment-order requests for four kinds of purchase through one shared method. Each kind
 * differs only in its action name ("upgrade", "toStockCourse", "scanStockCourse" or "scanTutors")
 * and in the fields it puts in the data map. The shared method reads the logged-in user from the
 * global cache, wraps the action, the credentials and the data in a MyBaseInfor, posts it, and
 * routes the reply to the optional IShowPayData. Only a reply whose code is "200" counts as
 * success; any other reply becomes an error carrying the server's message. roadFrom is a tag the
 * caller stores before ordering and reads back when the reply arrives.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

import java.util.HashMap;
import java.util.Map;

public class PayUpgradePreaenter {
    private final Context mContext;
    /**
     * Not read inside this class; SaoMaResultContralPresenter sets it before sending an order and
     * checks it in its success callback. It stays null until it is set.
     */
    private String roadFrom;
    private IShowPayData iShowPayData;

    public PayUpgradePreaenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }

    public void setRoadFrom(String roadFrom) {
        this.roadFrom = roadFrom;
    }

    public String getRoadFrom() {
        return roadFrom;
    }

    //励志会运营师升级
    /**
     * 直接掉接口支付，能参到支付数据对象
     */
    public void payUpgradeOrderDirect(double orderAmount, int quantity, int levelId) {
        Map data = new HashMap();
        data.put("orderAmount", orderAmount);
        data.put("quantity", quantity);
        data.put("levelId", levelId);
        payCreateOrder("upgrade", data);
    }

    /**
     * 工匠精神励志会购票支付
     */
    /**
     * 直接掉接口支付，能参到支付数据对象
     */
    public void payPuchaseOrderDirect(double orderAmount, int quantity, int courseId) {
        Map data = new HashMap();
        data.put("orderAmount", orderAmount);
        data.put("quantity", quantity);
        data.put("courseId", courseId);
        payCreateOrder("toStockCourse", data);
    }

    //扫码购票
    /**
     * 直接掉接口支付，能参到支付数据对象
     */
    public void paySaoMaBuyTicketOrderDirect(int proUserId, int courseId) {
        Map data = new HashMap();
        data.put("proUserId", proUserId);
        data.put("courseId", courseId);
        payCreateOrder("scanStockCourse", data);
    }

    //二维码邀请好友成为导师
    /**
     * 直接掉接口支付，能参到支付数据对象
     */
    public void paySaoMaBeMentorOrderDirect(double orderAmount, int quantity, int proUserId, int levelId) {
        Map data = new HashMap();
        data.put("orderAmount", orderAmount);
        data.put("quantity", quantity);
        data.put("proUserId", proUserId);
        data.put("levelId", levelId);
        payCreateOrder("scanTutors", data);
    }


    /**
     * 从平台拿到支付数据
     */
    private void payCreateOrder(String action, Map data) {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null) {
                MyBaseInfor payInfor = new MyBaseInfor(action, userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());
                payInfor.setData(data);
                ApiService.doPostJson("https://artisan-server.example:9090/artisan-app/service", payInfor, PayOrderBean.class).subscribe(new ProgressDisposableObserver<PayOrderBean>(mContext) {
                    @Override
                    public void _onNext(PayOrderBean value) {

                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());
                        // A reply with any other code, for example "500", is sent down the error
                        // path below with its msg as the message.
                        if (value != null && value.getCode().equals("200")) {
                            PayOrderBean.DataBean data = value.getData();
                            // The receiver is optional in this class, so both reply paths check it
                            // for null before calling it.
                            if (iShowPayData != null) {
                                iShowPayData.showRemotePayData(data);
                            }
                        } else {
                            // Calls this observer's own _onError, so server-side rejections are
                            // logged and reported the same way as transport failures.
                            _onError(new Throwable(value.getMsg()));
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());
                        if (iShowPayData != null) {
                            iShowPayData.showRemotePayDataError(e);
                        }
                    }
                });
            }
        }
    }

    public interface IShowPayData {
        void showRemotePayData(PayOrderBean.DataBean data);

        void showRemotePayDataError(Throwable throwable);
    }


}
