/*
 * Declares no members, so it adds nothing to the more-or-detail contract's base presenter.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.mvp.contract.IActMoreOrDetailConstract;

public class ActMoreOrDetailPresenter extends IActMoreOrDetailConstract.Presenter {
}
