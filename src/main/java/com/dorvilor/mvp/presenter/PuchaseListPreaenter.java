/*
 * Fetches the ticket-purchase list for one course code. It posts a "toStockIndex" request built
 * from the cached user's phone, service number and token, and gives the data part of the reply to
 * an optional IShowData. Success here depends on whether the reply carries data, not on its code.
 * If the cache has no user, or the user has no data, the call returns without a request or a
 * callback.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.PuchaseListBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

import java.util.HashMap;
import java.util.Map;

public class PuchaseListPreaenter {
    private final Context mContext;
    /**
     * Optional receiver; both reply paths check it for null before use.
     */
    private IShowData iShowData;


    public PuchaseListPreaenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * 直接掉接口，拿到购票列表数据
     */
    public void getDataFromRemote(String courseCode) {
        Map map = new HashMap();
        map.put("courseCode", courseCode);//课程编号
        getDataFromRemote(map);
    }

    /**
     * 从平台拿到购票列表数据
     */
    private void getDataFromRemote(Map map) {
        // The user is read from the application-wide cache under "userInfor"; if it is missing, no
        // request is made.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null) {
                MyBaseInfor payInfor = new MyBaseInfor("toStockIndex", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

                payInfor.setData(map);
                ApiService.doPostJson("https://artisan-server.example:9090/artisan-app/service", payInfor, PuchaseListBean.class).subscribe(new ProgressDisposableObserver<PuchaseListBean>(mContext) {
                    @Override
                    public void _onNext(PuchaseListBean value) {

                        LogUtils.d("UniversityFragmentlogin onNext" + value.toString());
                        // A reply without data is reported as an error carrying the server's msg,
                        // whatever its code says.
                        if (value != null && value.getData() != null) {
                            PuchaseListBean.DataBean data = value.getData();
                            if (iShowData != null) {
                                iShowData.showRemoteData(data);
                            }
                        } else if (iShowData != null) {
                            iShowData.showRemoteDataError(new Throwable(value.getMsg()));
                        }
                    }

                    // Transport and parse failures are passed to the receiver unchanged.
                    @Override
                    public void _onError(Throwable e) {
                        LogUtils.d("UniversityFragmentlogin onError" + e.toString());
                        if (iShowData != null) {
                            iShowData.showRemoteDataError(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Implemented by the list screen, which receives either the list data or the error.
     */
    public interface IShowData {
        void showRemoteData(PuchaseListBean.DataBean data);

        void showRemoteDataError(Throwable throwable);
    }


}
