/*
 * Contract for handling a scan result. The Presenter receives the activity-result arguments
 * together with a Context, and reports to the View either a result string or the Throwable.
 */
package com.dorvilor.mvp.contract;

import android.content.Context;
import android.content.Intent;

import com.dorvilor.mvp.base.BaseModel;
import com.dorvilor.mvp.base.BasePresenter;
import com.dorvilor.mvp.base.BaseView;

public interface IActMainConstract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void showSaoMaCheckSuccess(String result);

        void showSaoMaCheckFail(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View, Model> {//和zxing结合
        /**
         * The arguments mirror those of an activity result callback, so they can be forwarded
         * unchanged.
         */
        public abstract void contralZxingResult(Context context, int requestCode, int resultCode, Intent data);

    }
}
