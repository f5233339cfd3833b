/*
 * Loads the details of one order for the logged-in user. The public getDataFromRemote wraps the
 * order code in a map and passes it to the private overload. That overload reads the cached login
 * record and builds a MyBaseInfor with the "getOrder" action and the user's credentials. It
 * attaches the map as the request data and posts the request through ApiService. The PayOrderBean
 * reply's data part or any error is then forwarded to the IShowData set through setIShowData.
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

public class MyBillDetailPresenter {

    private final Context mContext;

    public MyBillDetailPresenter(Context context) {
        this.mContext = context;
    }
    public interface IShowData {
        void showRemoteData(PayOrderBean.DataBean data);
        void showRemoteDataError(Throwable e);
    }
    private IShowData iShowData;
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }
    /**
     * Public entry point; a code such as "A1" becomes the one-entry map {orderCode=A1}, which is
     * sent as the request's data payload.
     */
    public void getDataFromRemote(final  String orderCode) {
        Map map = new HashMap();
        map.put("orderCode",orderCode);
        getDataFromRemote(map);
    }
    /**
     * Holds the shared request logic; it returns without any callback when the cached user or its
     * data is missing.
     */
    private void getDataFromRemote(Map map) {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        final MyBaseInfor loginInfor = new MyBaseInfor("getOrder", userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        // The attached map is what names the order on the server; without it only the credentials
        // would be sent.
        loginInfor.setData(map);
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                PayOrderBean.class).subscribe(new ProgressDisposableObserver<PayOrderBean>(mContext) {
            @Override
            public void _onNext(PayOrderBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                // A reply without a data part reaches neither callback.
                if (value != null&&value.getData()!=null) {
                    PayOrderBean.DataBean data = value.getData();
                    iShowData.showRemoteData(data);
                }

            }

            @Override
            public void _onError(Throwable e) {
                LogUtils.d("UniversityFragmentlogin onError"+e.toString());
                iShowData.showRemoteDataError(e);
            }
        });
    }

}
