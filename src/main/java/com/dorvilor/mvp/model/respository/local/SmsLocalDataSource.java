/*
 * Local SMS data source, kept as a lazily created singleton that can be passed to SmsRepository as
 * its local source. Its getVerficationCode makes no lookup and gives back null.
 */
package com.dorvilor.mvp.model.respository.local;

import com.dorvilor.mvp.contract.ISmsConstract;
import com.dorvilor.mvp.model.respository.domain.SmsResultBean;
import com.dorvilor.mvp.model.respository.validate.ValitationCodeInfo;

import io.reactivex.Observable;

/**
 ***描述: 本地数据源
 *
 */
public class SmsLocalDataSource implements ISmsConstract.Model {

    private static SmsLocalDataSource INSTANCE = null ;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SmsLocalDataSource getInstance(){
        if(INSTANCE == null ){
            INSTANCE = new SmsLocalDataSource();
        }
        return INSTANCE ;
    }

    @Override
    public Observable<SmsResultBean> getVerficationCode(ValitationCodeInfo valitationCodeInfo) {
        return null;
    }
}
