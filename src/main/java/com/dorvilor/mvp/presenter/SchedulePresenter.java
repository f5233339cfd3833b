/*
 * Loads the schedule for one region and course. The two values go into a map that is sent as a
 * "getSchedule" ScheduleInfor request with the cached user's credentials. The data part of the
 * reply goes to an optional IShowSingleData. Any non-null reply counts as success whatever its
 * code; a null reply and transport errors both become error callbacks. Without a cached user, or
 * without its data part, nothing is sent.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.ScheduleBean;
import com.dorvilor.mvp.model.respository.validate.ScheduleInfor;

import java.util.HashMap;
import java.util.Map;

public class SchedulePresenter {
    private final Context mContext;
    /**
     * Optional receiver; every call to it is guarded by a null check.
     */
    private IShowSingleData iShowSingleData;
    /**
     * Prefix for the log lines written in the reply handlers.
     */
    private String TAG="SchedulePresenter";
    public SchedulePresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setIShowData(IShowSingleData iShowSingleData) {
        this.iShowSingleData = iShowSingleData;
    }

    /**
     * @param regionCode 地域编号
     * @param courseId   课程id
     */
    public void getSingleCitySchedle(String regionCode, int courseId) {
        Map map = new HashMap();
        map.put("regionCode", regionCode);
        map.put("courseId", courseId);
        getSingleCitySchedle(map);
    }

    private void getSingleCitySchedle(Map data) {
        // The user comes from the global cache under "userInfor"; if it is absent, the method
        // returns silently.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null) {
                ScheduleInfor payInfor = new ScheduleInfor("getSchedule", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());
                payInfor.setData(data);
                ApiService.doPostJson("https://artisan-server.example:9090/artisan-app/service", payInfor, ScheduleBean.class).subscribe(new ProgressDisposableObserver<ScheduleBean>(mContext) {
                    @Override
                    public void _onNext(ScheduleBean value) {
                        LogUtils.d(TAG+"login onNext" + value.toString());
                        // The reply's code is not checked, and its data part is forwarded even
                        // when it is null.
                        if (value!=null) {
                            if (iShowSingleData != null) {
                                iShowSingleData.showRemoteScheduleData(value.getData());
                            }
                        } else {
                            if (iShowSingleData != null) {
                                // A missing reply is reported with the fixed message " value is
                                // null!".
                                iShowSingleData.showRemoteScheduleDataError(new Throwable(" value is null!"));
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // The receiver is told before the error is logged.
                        if (iShowSingleData != null) {
                            iShowSingleData.showRemoteScheduleDataError(e);
                        }
                        LogUtils.d(TAG + "login onError" + e.toString() );
                    }
                });
            }
        }
    }


    /**
     * Implemented by the screen that shows one city's schedule or the error.
     */
    public interface IShowSingleData {
        void showRemoteScheduleData(ScheduleBean.DataBean data);

        void showRemoteScheduleDataError(Throwable throwable);

    }
}
