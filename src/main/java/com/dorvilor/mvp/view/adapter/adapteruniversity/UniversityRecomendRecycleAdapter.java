/*
 * Backs a RecyclerView of recommended courses from UniversityBean, showing at most the first two.
 * Each bind sets the name, the intro, the yuan price and the picture, hiding the intro line for
 * the road-master course, and hangs a click listener on the picture. A tap calls getMore, which
 * picks the detail activity by the course name and passes the name and course code as extras.
 */
package com.dorvilor.mvp.view.adapter.adapteruniversity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.view.activity.NewArtisanCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.RoadMasterCourseDetailsActivity;
import com.dorvilor.mvp.view.adapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class UniversityRecomendRecycleAdapter extends RecyclerView.Adapter<UniversityRecomendRecycleAdapter.BookHolder> {
  private Context mContext;
  private LayoutInflater inflater;
  /**
   * Held as passed; getItemCount limits the display to its first two entries.
   */
  private ArrayList<UniversityBean.DataBean.ListCourseCBean> mHomehopspot;


  public UniversityRecomendRecycleAdapter(Context mContext, ArrayList<UniversityBean.DataBean.ListCourseCBean> mHomeCategory) {
    this.mContext = mContext;
    this.mHomehopspot = mHomeCategory;
    inflater = LayoutInflater.from(mContext);
  }

  @Override
  public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent is used for layout params only, and the RecyclerView attaches the row itself.
    return new BookHolder(inflater.inflate(R.layout.item_university_recomend, parent, false));
  }

  @Override
  public void onBindViewHolder(BookHolder holder, int position) {
    UniversityBean.DataBean.ListCourseCBean listCourseCBean = null;
    // getItemCount shows no row past the end of the list, so the bean is set for every row.
    if (position < mHomehopspot.size()) {
      listCourseCBean =  mHomehopspot.get(position);
      // The name is compared with equals just below, so a null course name throws there.
      holder.tvRecommendArtisan.setText(listCourseCBean.getCourseName());
      // The road-master course hides its tips line; the tips text is still set below. Any other
      // course shows it again on a holder the road-master course had.
      if (listCourseCBean.getCourseName().equals(IntentConstant.TEXT_TITLE_ROAD_MASTER)) {
        holder.tvRecommendTips.setVisibility(View.INVISIBLE);
      } else {
        holder.tvRecommendTips.setVisibility(View.VISIBLE);
      }
      holder.tvRecommendTips.setText(listCourseCBean.getIntros());
      // String joining turns a price of 99 into ¥99.
      holder.tvRecommendMoney.setText("¥"+listCourseCBean.getPrice());
      ApiService.downLoadImage(listCourseCBean.getPicUrl1(), holder.ivRecommendArtisan, R.drawable.jingcaikecheng, R.drawable.jingcaikecheng);
    }
    // A final copy lets the anonymous listener read the bean.
    final UniversityBean.DataBean.ListCourseCBean finalListCourseCBean = listCourseCBean;
    // Setting the listener on each bind replaces the one left from the holder's previous row, so a
    // tap opens the course now shown.
    holder.ivRecommendArtisan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getMore(finalListCourseCBean);
      }
    });
  }

  /**
   * Builds and starts the detail intent; a null bean adds no extras and keeps the default title,
   * which opens NewArtisanCourseDetailsActivity.
   */
  public void getMore(UniversityBean.DataBean.ListCourseCBean finalListBean) {
    Intent intent = new Intent();
    // The default title matches neither constant below, so it falls into the final branch.
    String itemTitle = "课程";
    if (finalListBean != null) {
      itemTitle = finalListBean.getCourseName();// 点击recycle里面item进去
      String coursecode = finalListBean.getCourseCode();// 点击进去的item里面 coursecode
      intent.putExtra(IntentConstant.COURSE_CODE, coursecode);
      intent.putExtra(IntentConstant.TEXT_TITLE, itemTitle);
    }
    //跳转到 详情
    if (itemTitle.equals(IntentConstant.TEXT_TITLE_NEW_ARTISAN)) {
      intent.setClass(mContext, NewArtisanCourseDetailsActivity.class);
    } else if (itemTitle.equals(IntentConstant.TEXT_TITLE_ROAD_MASTER)) {
      intent.setClass(mContext, RoadMasterCourseDetailsActivity.class);
    } else {
      intent.setClass(mContext, NewArtisanCourseDetailsActivity.class);
    }
    // The adapter's context starts the activity chosen above.
    mContext.startActivity(intent);
  }

  @Override
  public int getItemCount() {
    // At most two rows, one for each course the list holds; a null list gives zero rows.
    return mHomehopspot == null ? 0 : Math.min(2, mHomehopspot.size());
  }

  public static class BookHolder extends BaseViewHolder {
    @BindView(R.id.iv_recommend_artisan)
    ImageView ivRecommendArtisan;

    @BindView(R.id.tv_recommend_artisan)
    TextView tvRecommendArtisan;

    @BindView(R.id.tv_recommend_money)
    TextView tvRecommendMoney;

    @BindView(R.id.tv_recommend_tips)
    TextView tvRecommendTips;

    public BookHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * The body is empty, so a call does nothing; picture taps are handled by the listener set in
   * onBindViewHolder.
   */
  @OnClick(R.id.iv_recommend_artisan)
  public void onViewClicked() {

  }
}
