/*
 * Fetches one course's details for an Activity. getDataFromRemote builds a "getCourse" request
 * from the cached login's phone, serviceNo and loginToken plus the course code, and posts it
 * through ApiService. The response's data part is handed to the IShowData listener. The callbacks
 * call that listener without a null check, so setIShowData must run before a response can arrive.
 */
package com.dorvilor.mvp.presenter;

import android.app.Activity;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.CourseDatailBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.validate.CourseInfor;

import java.util.HashMap;
import java.util.Map;

public class ActPCourseDetailsVideoSchedule  {

    private IShowData iShowData;
    /**
     * Used as the context of the progress observer for each request.
     */
    private final Activity activity;

    public ActPCourseDetailsVideoSchedule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces the listener, so only the latest one receives results.
     */
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    public void getDataFromRemote(String courseCode) {

        // Without a cached login or its data, no request is made and IShowData is never called.
        // A failed request is passed on as null data.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if(userInforData!=null) {
                CourseInfor courseInfor = new CourseInfor("getCourse", userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());
                // The request's data map holds only the "courseCode" entry.
                Map infor = new HashMap();
                infor.put("courseCode", courseCode);
                courseInfor.setData(infor);

                ApiService.doPostJson("https://app-service.example:9090/artisan-app/service", courseInfor, CourseDatailBean.class)
                        .subscribe(new ProgressDisposableObserver<CourseDatailBean>(activity) {

                            @Override
                            public void _onNext(CourseDatailBean value) {
                                LogUtils.d("UniversityFragment" + "login onNext" + value.toString());
                                // A null data part is passed on as it is.
                                if (value != null) {
                                    CourseDatailBean.DataBean data = value.getData();

                                    iShowData.showRemoteData(data);

                                }
                            }
                            @Override
                            public void _onError(Throwable e) {
                                LogUtils.d("UniversityFragment" + "login onError" + e.toString());
                                iShowData.showRemoteData(null);

                            }
                        });
            }
        }
    }


    /**
     * Receives the course data part, or null when the request failed or the response carried no
     * data.
     */
    public interface IShowData{
        void showRemoteData(CourseDatailBean.DataBean data);
    }


}
