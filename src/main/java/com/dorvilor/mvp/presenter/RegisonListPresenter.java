/*
 * Asks the server for the region list with a "getRegionList" request. The request carries an empty
 * data map and the cached user's credentials, and the whole reply goes to the IShowPayData
 * receiver. A reply with code "200" is success; any other non-null reply becomes an error with the
 * server's message. The receiver is called without a null check, so setIShowData must run before
 * the request is answered.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.AddressRemoteBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.PayInfor;

import java.util.HashMap;
import java.util.Map;

/**
 * 目的：从平台拿到地区列表
 * 1. context
 * 2. 回调数据
 */
public class RegisonListPresenter {
    private final Context mContext;
    /**
     * Receives the region result; it must be set before a request is made.
     */
    private IShowPayData iShowPayData;

    public RegisonListPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }

    /**
     * 直接调用接口获得数据
     */
    public void regisonListPresenter() {
        Map data = new HashMap();
        getDataFromRemote(data);
    }

    /**
     * 通过网络访问数据平台获取数据并丢给控制层的接口显示
     */
    private void getDataFromRemote(Map data) {
        // Without a cached user, or without its data part, the method returns and the receiver is
        // never called.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null) {
                PayInfor payInfor = new PayInfor("getRegionList", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());
                payInfor.setData(data);
                ApiService.doPostJson("https://artisan-server.example:9090/artisan-app/service", payInfor, AddressRemoteBean.class).subscribe(new ProgressDisposableObserver<AddressRemoteBean>(mContext) {
                    @Override
                    public void _onNext(AddressRemoteBean value) {

                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());
                        // Unlike the other presenters here, the whole AddressRemoteBean goes to
                        // the view, not only its data part.
                        if (value != null && value.getCode().equals("200")) {
                            iShowPayData.showRemoteRegionData(value);
                        } else if (value != null) {
                            iShowPayData.showRemoteRegionDataError(new Throwable(value.getMsg()));
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());
                        iShowPayData.showRemoteRegionDataError(e);
                    }
                });
            }
        }
    }

    /**
     * Shares its name with the payment presenters' interface, but its methods carry region data.
     */
    public interface IShowPayData {
        void showRemoteRegionData(AddressRemoteBean data);

        void showRemoteRegionDataError(Throwable throwable);
    }
}
