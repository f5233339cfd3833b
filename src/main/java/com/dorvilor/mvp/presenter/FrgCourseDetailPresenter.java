/*
 * Declares no members. It extends the commonweal contract's presenter and behaves exactly like
 * that base.
 */
package com.dorvilor.mvp.presenter;

import com.dorvilor.mvp.contract.IFrgCommonwealConstract;

public class FrgCourseDetailPresenter extends IFrgCommonwealConstract.Presenter {
}
