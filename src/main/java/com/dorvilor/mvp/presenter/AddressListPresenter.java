/*
 * Loads the user's address list. getAddressList sends a "getUserAddressList" request with an empty
 * data map and the cached login's phone, serviceNo and loginToken. The result is reported through
 * IShowPayData. Every callback first checks the listener for null, so with no listener set the
 * result is simply dropped.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.AddressListBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.PayInfor;

import java.util.HashMap;
import java.util.Map;

public class AddressListPresenter {

    private IShowPayData iShowPayData;


    /**
     * Context for the progress observer of each request.
     */
    private final Context mContext;

    public  AddressListPresenter(Context context){
        mContext = context;
    }

    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }


    public void getAddressList() {
        // The map stays empty; the request carries only the user's credentials.
        Map data = new HashMap<>();
        getDataFromRemote(data);
    }
    private void getDataFromRemote(Map data) {

        // Without a cached login and its data part, nothing is sent and no callback fires.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null) {
                PayInfor payInfor = new PayInfor("getUserAddressList", userInforData.getPhone(),
                        userInforData.getServiceNo(), userInforData.getLoginToken());
                payInfor.setData(data);
                ApiService.doPostJson("https://app-service.example:9090/artisan-app/service", payInfor, AddressListBean.class)
                        .subscribe(new ProgressDisposableObserver<AddressListBean>(mContext) {

                            @Override
                            public void _onNext(AddressListBean value) {
                                LogUtils.d("UniversityFragment" + " onNext" + value.toString());

                                // A null response triggers neither callback.
                                if(value!=null){
                                    // A response whose code is not "200" goes to the error
                                    // callback with the server message.
                                    if(value.getCode().equals("200")){
                                        if(iShowPayData!=null){
                                            iShowPayData.showRemoteAddressListData(value);
                                        }
                                    }else if(iShowPayData!=null){
                                        iShowPayData.showRemoteAddressListDataError(new Throwable(value.getMsg()));
                                    }
                                }
                            }

                            @Override
                            public void _onError(Throwable e) {
                                LogUtils.d("UniversityFragment" + "login onError" + e.toString());
                                if (iShowPayData != null) {
                                    iShowPayData.showRemoteAddressListDataError(e);
                                }
                            }
                        });
            }
        }

    }

    /**
     * Callbacks for a successful list and for a failed or refused request.
     */
    public interface IShowPayData{
        void showRemoteAddressListData(AddressListBean addressListBean);
        void showRemoteAddressListDataError(Throwable e);
    }
}
