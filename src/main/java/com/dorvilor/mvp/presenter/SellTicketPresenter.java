/*
 * Fetches ticket data from the remote service and hands it to a view callback, showing progress on
 * a MyTicketActivity. The one-argument method puts the course code in a map and calls the
 * two-argument method with the action "getDistTicket". The two-argument method is public too, so
 * it can send any action and payload. It adds the cached user's phone, service number and token
 * and posts the request. Every reply is parsed as SellBySaoMaBean.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.SellBySaoMaBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;
import com.dorvilor.mycenter.ticket.MyTicketActivity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SellTicketPresenter {



    /**
     * This context is passed to each ProgressDisposableObserver. The constructor accepts only a
     * MyTicketActivity, so this presenter cannot be built from any other screen type.
     */
    private final Context mContext;

    public SellTicketPresenter(MyTicketActivity mContext) {

        this.mContext =mContext;

    }

    /**
     * Neither observer callback checks this field for null, so setIShowData must be called before
     * getDateFromRemote.
     */
    private IShowData iShowData;


    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }


    public void getDateFromRemote(String courseCode ) {

        Map data = new HashMap();
        data.put("courseCode",courseCode);

        this.getDateFromRemote("getDistTicket",data);

    }


    /**
     * The action string is sent exactly as given, but the reply is always parsed as
     * SellBySaoMaBean whatever the action is.
     */
    public void getDateFromRemote(String action,Map data ) {

        // With no cached user, or no user data, nothing is posted and the callback stays silent.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");

        if (userInfor != null) {

            LoginBean.DataBean userInforData = userInfor.getData();

            if (userInforData != null) {

                MyBaseInfor myBaseInfor = new MyBaseInfor(action, userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

                myBaseInfor.setData(data);


                Observable<SellBySaoMaBean> listObservable = ApiService.doPostJson("https://service.example:9090/artisan-app/service", myBaseInfor, SellBySaoMaBean.class);




                // ProgressDisposableObserver sends results to _onNext and _onError. This observer
                // adds no completion handling.
                listObservable.subscribe( new ProgressDisposableObserver<SellBySaoMaBean>(mContext) {
                    @Override
                    public void _onNext(SellBySaoMaBean value) {
                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());

                        if (value != null) {
                            SellBySaoMaBean.DataBean  data = value.getData();
                            // The data goes to the view without any check of the response code.
                            iShowData.showRemoteDataSell(data);
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());
                        iShowData.showRemoteDataSellError(e);
                    }


                });
            }
        }
    }


    public interface IShowData {

        void showRemoteDataSell(SellBySaoMaBean.DataBean data);

        void showRemoteDataSellError(Throwable throwable);
    }
}
