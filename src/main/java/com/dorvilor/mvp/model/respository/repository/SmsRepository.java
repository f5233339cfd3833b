/*
 * Repository for SMS verification codes that holds a local and a remote ISmsConstract.Model. It
 * implements the same contract itself, so callers can use it in place of either source. Requests
 * are always forwarded to the remote source.
 */
package com.dorvilor.mvp.model.respository.repository;

import android.support.annotation.NonNull;

import com.dorvilor.mvp.contract.ISmsConstract;
import com.dorvilor.mvp.model.respository.domain.SmsResultBean;
import com.dorvilor.mvp.model.respository.validate.ValitationCodeInfo;

import io.reactivex.Observable;

/**
 ***描述: 仓库
 *
 */
public class SmsRepository implements ISmsConstract.Model {
    private static SmsRepository INSTANCE = null ;
    private ISmsConstract.Model mLocalDataSource ;
    private ISmsConstract.Model mRemoteDataSource ;

    public SmsRepository(@NonNull ISmsConstract.Model mLocalDataSource,@NonNull ISmsConstract.Model mRemoteDataSource){
        this.mLocalDataSource = mLocalDataSource ;
        this.mRemoteDataSource = mRemoteDataSource ;
    }

    /**
     * Only the sources passed on the first call are kept, and later calls ignore their arguments
     * and return that instance. The public constructor still allows separate instances.
     */
    public static SmsRepository getInstance(@NonNull ISmsConstract.Model mLocalDataSource,@NonNull ISmsConstract.Model mRemoteDataSource ){
        if(INSTANCE ==null ){
            INSTANCE = new SmsRepository(mLocalDataSource,mRemoteDataSource);
        }
        return INSTANCE ;
    }

    @Override
    public Observable<SmsResultBean> getVerficationCode(ValitationCodeInfo valitationCodeInfo) {
        // The local source is never consulted.
        return mRemoteDataSource.getVerficationCode(valitationCodeInfo);
    }
}
