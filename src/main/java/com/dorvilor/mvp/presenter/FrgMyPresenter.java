/*
 * Declares no members, so it adds nothing to the "my" contract's base presenter.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.mvp.contract.IFrgMyConstract;

public class FrgMyPresenter extends IFrgMyConstract.Presenter {
}
