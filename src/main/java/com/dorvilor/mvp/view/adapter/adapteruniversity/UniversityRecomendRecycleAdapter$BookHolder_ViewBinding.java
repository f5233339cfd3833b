/*
 * Connects a BookHolder to its row view: the constructor looks up the image, name, price and tips
 * views by id in the source view and stores them in the holder's fields, and unbind nulls all four
 * and then the target. A missing id or wrong view type makes findRequiredViewAsType throw, so
 * item_university_recomend must hold all four views.
 */
package com.dorvilor.mvp.view.adapter.adapteruniversity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilor.R;

public class UniversityRecomendRecycleAdapter$BookHolder_ViewBinding<T extends UniversityRecomendRecycleAdapter.BookHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UniversityRecomendRecycleAdapter$BookHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivRecommendArtisan = Utils.findRequiredViewAsType(source, R.id.iv_recommend_artisan, "field 'ivRecommendArtisan'", ImageView.class);
    target.tvRecommendArtisan = Utils.findRequiredViewAsType(source, R.id.tv_recommend_artisan, "field 'tvRecommendArtisan'", TextView.class);
    target.tvRecommendMoney = Utils.findRequiredViewAsType(source, R.id.tv_recommend_money, "field 'tvRecommendMoney'", TextView.class);
    target.tvRecommendTips = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tips, "field 'tvRecommendTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecommendArtisan = null;
    target.tvRecommendArtisan = null;
    target.tvRecommendMoney = null;
    target.tvRecommendTips = null;

    // Clearing the reference last keeps the null check above valid for later calls.
    this.target = null;
  }
}
