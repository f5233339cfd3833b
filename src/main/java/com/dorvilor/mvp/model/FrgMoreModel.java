/*
 * Fetches the list behind a University "more" page by posting a UniversityMoreListInfor as JSON
 * through ApiService. The caller subscribes to the returned Observable to receive the
 * UniversityMoreVideoOrBookBean.
 */
package com.dorvilor.mvp.model;

import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.contract.IFrgMoreConstract;
import com.dorvilor.mvp.model.respository.domain.UniversityMoreVideoOrBookBean;
import com.dorvilor.mvp.model.respository.validate.UniversityMoreListInfor;

import io.reactivex.Observable;

/**
 ***描述: More Fragment的Model类
 *
 */
public class FrgMoreModel implements IFrgMoreConstract.Model {

	@Override
	public Observable<UniversityMoreVideoOrBookBean> getDataFromRemote(UniversityMoreListInfor infor) {
		return ApiService.<UniversityMoreListInfor,UniversityMoreVideoOrBookBean>doPostJson("https://api.example:9090/app-server/service",infor,UniversityMoreVideoOrBookBean.class);
	}
}
