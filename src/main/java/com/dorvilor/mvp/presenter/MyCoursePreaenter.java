/*
 * Fetches the logged-in user's course list and hands only the inner list to a view callback.
 * getDataFromRemot reads the cached login record from MyApplication.globalCache, builds a
 * MyBaseInfor with the "getApplyInfoList" action and the user's credentials, and posts it through
 * ApiService. On reply the observer takes the data part and then its getListUserCourse() list. It
 * passes that list to IShowData. Stream errors go to showRemoteDataError.
 */
package com.dorvilor.mvp.presenter;

import android.content.Context;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.rx.ProgressDisposableObserver;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.MyCourseBean;
import com.dorvilor.mvp.model.respository.validate.MyBaseInfor;

import java.util.List;

public class MyCoursePreaenter {

    private final Context mContext;

    public MyCoursePreaenter(Context context) {
        this.mContext = context;
    }
    public interface IShowData {
        /**
         * Receives whatever getListUserCourse() returns, passed on without further checks, not the
         * enclosing data bean.
         */
        void showRemoteData(List<MyCourseBean.DataBean.ListUserCourseBean> data);
        void showRemoteDataError(Throwable e);
    }
    private IShowData iShowData;
    public void setIShowData(IShowData iShowData) {
        this.iShowData = iShowData;
    }

    /**
     * Returns without any callback when no user is cached or the cached record has no data.
     */
    public void getDataFromRemot() {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if(userInfor==null){
            return;
        }
        final LoginBean.DataBean userInforData = userInfor.getData();
        if(userInforData==null){
            return;
        }
        // No data map is attached; the action name and credentials alone select the list.
        final MyBaseInfor loginInfor = new MyBaseInfor("getApplyInfoList", userInforData.getPhone(),
                userInforData.getServiceNo(), userInforData.getLoginToken());
        ApiService.doPostJson("https://service.example:9090/artisan-app/service", loginInfor,
                MyCourseBean.class).subscribe(new ProgressDisposableObserver<MyCourseBean>(mContext) {
            @Override
            public void _onNext(MyCourseBean value) {
                LogUtils.d("UniversityFragmentlogin onNext"+value.toString());
                if (value != null) {
                    MyCourseBean.DataBean data = value.getData();
                    // A missing data part is only logged; neither callback is called, so the view
                    // keeps what it already shows.
                    if(data==null){
                        LogUtils.d("UniversityFragment","data数据为空");
                        return;
                    }
                    // The list is taken out of the data bean here, so the view never sees the
                    // other fields of DataBean.
                    List<MyCourseBean.DataBean.ListUserCourseBean> listUserCourse = data.getListUserCourse();
                    iShowData.showRemoteData(listUserCourse);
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
