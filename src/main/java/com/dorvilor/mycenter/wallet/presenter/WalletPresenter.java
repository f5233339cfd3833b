/*
 * Implements the wallet presenter contract; getBalance returns null on every call, so callers must
 * handle null.
 */
package com.dorvilor.mycenter.wallet.presenter;

import com.dorvilor.mycenter.wallet.contract.IWalletContract;

/**
 * 钱包
 */

public class WalletPresenter extends IWalletContract.Presenter {
    @Override
    protected String getBalance() {
        return null;
    }
}
