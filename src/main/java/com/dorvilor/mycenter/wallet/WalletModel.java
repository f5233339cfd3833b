package com.dorvilor.mycenter.wallet;

import com.dorvilor.mycenter.wallet.contract.IWalletContract;

/**
 * 钱包Model
 */

public class WalletModel implements IWalletContract.Model {
}
