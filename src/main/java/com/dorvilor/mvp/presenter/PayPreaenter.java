/*
 * Builds a "createOrder" request from the order fields and the logged-in user's phone, service
 * number and login token. It posts the request as JSON and hands the returned order data to the
 * registered IShowPayData. The user comes from the application-wide cache under the key
 * "userInfor"; if it or its data part is missing, nothing is sent and no callback fires. Both
 * reply paths call the receiver directly, so setIShowData must run before a reply can arrive.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.model.respository.validate.PayInfor;

import java.util.HashMap;
import java.util.Map;

public class PayPreaenter {
    private final Context mContext;
    /**
     * Receives the order result or the failure; it stays null until setIShowData is called.
     */
    private IShowPayData iShowPayData;

    public PayPreaenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }

    /**
     * 直接掉接口支付，能参到支付数据对象
     */
    public void payCreateOrderDirect(double orderAmount, int quantity, int courseId, int orderType) {
        Map data = new HashMap();
        data.put("orderAmount", orderAmount);
        data.put("quantity", quantity);
        data.put("courseId", courseId);
        data.put("orderType", orderType);
        payCreateOrder(data);
    }

    /**
     * 从平台拿到支付数据
     */
    private void payCreateOrder(Map data) {
        // The logged-in user is shared through the global cache; with no user, or no data part,
        // the method returns without a request or a callback.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null) {
                PayInfor payInfor = new PayInfor("createOrder", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());
                payInfor.setData(data);
                // The reply comes back through the _onNext and _onError methods of this observer,
                // which is built with mContext.
                ApiService.doPostJson("https://artisan-server.example:9090/artisan-app/service", payInfor, PayOrderBean.class).subscribe(new ProgressDisposableObserver<PayOrderBean>(mContext) {
                    @Override
                    public void _onNext(PayOrderBean value) {
                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());
                        // The reply's code is not checked here, so any reply is passed on; only
                        // its data part reaches the view, and that part may be null.
                        if (value != null) {
                            PayOrderBean.DataBean data = value.getData();
                            iShowPayData.showRemotePayData(data);
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());
                        // Request and response failures end here and go to the receiver unchanged.
                        iShowPayData.showRemotePayDataError(e);
                    }
                });
            }
        }
    }

    /**
     * Implemented by whoever shows the order, which receives either the order data or the error.
     */
    public interface IShowPayData {
        void showRemotePayData(PayOrderBean.DataBean data);

        void showRemotePayDataError(Throwable throwable);
    }
}
