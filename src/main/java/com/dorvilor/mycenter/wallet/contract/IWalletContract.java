/*
 * Ties the wallet screen's view, model and presenter types together; every presenter is typed over
 * this contract's View and Model and must supply getBalance.
 */
package com.dorvilor.mycenter.wallet.contract;

import com.dorvilor.mvp.base.BaseModel;
import com.dorvilor.mvp.base.BasePresenter;
import com.dorvilor.mvp.base.BaseView;

/**
 * 钱包
 */

public interface IWalletContract {
    interface View extends BaseView{

    }
    interface Model extends BaseModel{

    }
    abstract class Presenter extends BasePresenter<IWalletContract.View,IWalletContract.Model>{
        protected abstract String getBalance();
    }
}
