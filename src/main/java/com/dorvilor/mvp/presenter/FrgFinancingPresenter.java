/*
 * Declares no members, so it adds nothing to the financing contract's base presenter.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.mvp.contract.IFrgFinancingConstract;

public class FrgFinancingPresenter extends IFrgFinancingConstract.Presenter {
}
