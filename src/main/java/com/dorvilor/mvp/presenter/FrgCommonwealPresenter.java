/*
 * Declares no members, so it adds nothing to the commonweal contract's base presenter.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.mvp.contract.IFrgCommonwealConstract;

public class FrgCommonwealPresenter extends IFrgCommonwealConstract.Presenter {
}
