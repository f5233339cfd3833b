/*
 * Loads the University page data by posting a UniversityInfor as JSON through ApiService. The
 * result comes back as an Observable of UniversityBean for the presenter to subscribe to.
 */
package com.dorvilor.mvp.model;

import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.contract.IFrgUniversityConstract;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.model.respository.validate.UniversityInfor;

import io.reactivex.Observable;

/**
 ***描述: UniversityFragment的Model实现类
 *
 */
public class FrgUniversityModel implements IFrgUniversityConstract.Model {

    @Override
    public Observable<UniversityBean> getDataFromRemote(UniversityInfor universityInfor) {
        return ApiService.<UniversityInfor,UniversityBean>doPostJson("https://api.example:9090/app-server/service",universityInfor,UniversityBean.class);
    }
}
