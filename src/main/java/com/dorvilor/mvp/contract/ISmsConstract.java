/*
 * Declares the SMS code request as a Model returning an Observable of SmsResultBean;
 * IActLoginConstract's Model extends it.
 */
package com.dorvilor.mvp.contract;

import com.dorvilor.mvp.base.BaseModel;
import com.dorvilor.mvp.model.respository.domain.SmsResultBean;
import com.dorvilor.mvp.model.respository.validate.ValitationCodeInfo;

import io.reactivex.Observable;

public interface ISmsConstract {
    interface Model extends BaseModel {
        Observable<SmsResultBean> getVerficationCode(ValitationCodeInfo validate);
    }
}
