/*
 * Creates a delivery address for the logged-in user on the remote service and reports the result
 * to a view callback, which may be unset. UserAddressCreate copies eleven address fields into a
 * map under the server's key names and passes it to getDataFromRemote. That method wraps the map
 * with the cached user's phone, service number and token in a PayInfor with the action
 * "createUserAddress" and posts it. A progress observer tied to the given context gets the reply.
 * A "200" code passes the whole response on. Other codes and request failures go to the error
 * method.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.AddressDatileBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.PayInfor;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserAddressCreatePresenter {

    /**
     * Each callback checks this field for null, so a presenter with no view set still sends the
     * request and simply drops the result.
     */
    private IShowPayData iShowPayData;

    /**
     * This is the context for the ProgressDisposableObserver that each request creates.
     */
    private final Context mContext;

    public UserAddressCreatePresenter(Context mContext) {

        this.mContext = mContext;
    }


    public void setIShowData(IShowPayData iShowPayData) {
        this.iShowPayData = iShowPayData;
    }


    /**
     * Parameter names differ from the keys sent. reciverAddress goes under "receiverAddress",
     * datielAddress under "shortAddress", and isDafault under "isDefault" as an int.
     */
    public void UserAddressCreate(String buyerName, String buyerTel, String reciverAddress, String datielAddress, String provinceCode, String provinceName, String cityCode, String cityName, String regionCode, String regionName, int isDafault) {

        Map data = new HashMap();

        data.put("buyerName", buyerName);

        data.put("buyerTel", buyerTel);

        data.put("receiverAddress", reciverAddress);

        data.put("shortAddress", datielAddress);

        data.put("provinceCode", provinceCode);

        data.put("provinceName", provinceName);

        data.put("cityCode", cityCode);

        data.put("cityName", cityName);

        data.put("regionCode", regionCode);

        data.put("regionName", regionName);

        data.put("isDefault", isDafault);

        this.getDataFromRemote(data);


    }


    private void getDataFromRemote(Map data) {


        // With no cached user, or no user data, nothing is posted and no error is reported to the
        // view.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");

        if (userInfor != null) {


            LoginBean.DataBean userInforData = userInfor.getData();

            if (userInforData != null) {


                // The action "createUserAddress" tells the service what to do. The map set on the
                // next line carries the address fields.
                PayInfor payInfor = new PayInfor("createUserAddress", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

                payInfor.setData(data);


                Observable<AddressDatileBean> listObservable = ApiService.doPostJson("https://service.example:9090/artisan-app/service", payInfor, AddressDatileBean.class);

                listObservable.subscribe(new ProgressDisposableObserver<AddressDatileBean>(mContext) {
                    @Override
                    public void _onNext(AddressDatileBean value) {
                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());


                        if (value != null) {

                            // A code other than "200" goes to the error callback, carrying the
                            // server message.
                            if (value.getCode().equals("200")) {

                                if (iShowPayData != null) {

                                    // The whole response is passed on, not just its data, so the
                                    // view can read the code and message too.
                                    iShowPayData.showRemoteCreateData(value);
                                }

                            } else if (iShowPayData != null) {

                                iShowPayData.showRemoteCreateDataError(new Throwable(value.getMsg()));
                            }

                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());


                        // Transport failures reach the same error method as replies with a
                        // non-"200" code.
                        if (iShowPayData != null) {

                            iShowPayData.showRemoteCreateDataError(e);
                        }

                    }

                });


            }
        }
    }

    public interface IShowPayData {

        void showRemoteCreateData(AddressDatileBean addressDatileBean);

        void showRemoteCreateDataError(Throwable throwable);
    }


}
