/*
 * Remote SMS data source, kept as a lazily created singleton. Its getVerficationCode posts the
 * ValitationCodeInfo as JSON through ApiService and returns the Observable of SmsResultBean.
 * SmsRepository forwards every code request to whichever source it holds as remote.
 */
package com.dorvilor.mvp.model.respository.remote;

import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.contract.ISmsConstract;
import com.dorvilor.mvp.model.respository.domain.SmsResultBean;
import com.dorvilor.mvp.model.respository.validate.ValitationCodeInfo;

import io.reactivex.Observable;

/**
 ***描述: 远程数据源
 *
 */
public class SmsRemoteDataSource implements ISmsConstract.Model {
    private static SmsRemoteDataSource INSTANCE = null ;
    private String TAG = "SmsRemoteDataSource";
    /**
     * The first call builds the instance, and every later call returns that same object.
     */
    public static SmsRemoteDataSource getInstance(){
        if(INSTANCE == null ){
            INSTANCE = new SmsRemoteDataSource();
        }
        return INSTANCE ;
    }

    @Override
    public Observable<SmsResultBean> getVerficationCode(ValitationCodeInfo valitationCodeInfo) {
        return ApiService.<ValitationCodeInfo, SmsResultBean>doPostJson("https://api.example:9090/app-server/service", valitationCodeInfo, SmsResultBean.class);
    }

}
