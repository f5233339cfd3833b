/*
 * Fills an eight-row screen from one UniversityBean: a banner slider at row 0, title rows at 1, 3
 * and 5, and grid rows at 2 (videos), 4 (books), 6 (recommendations) and 7 (polish). setData
 * splits the bean into per-section lists and then rebinds every row. Each grid row gets a fresh
 * nested RecyclerView adapter over one of those lists. The last bound banner holder is kept in a
 * field, so the host can start or stop its auto cycling; each banner bind leaves cycling stopped.
 * Glide image requests pause while the list is settling after a fling.
 */
package com.dorvilor.mvp.view.adapter.adapteruniversity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.UniversityBean;
import com.dorvilor.mvp.view.activity.BookDetailsActivity;
import com.dorvilor.mvp.view.activity.MoreListActivity;
import com.dorvilor.mvp.view.activity.NewArtisanCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.PolishCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.RoadMasterCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.WonderfulCourseDetailActivity;
import com.dorvilor.mvp.view.adapter.holder.BaseViewHolder;
import com.dorvilor.mvp.view.adapter.holder.UniversityViewHolder;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 匠大主页adapter
 */

public class UniversityRecycleAdapter extends RecyclerView.Adapter {
    private static final String TAG = "UniversityRecycleAdapter: ";
    /**
     * Several of these values also serve as row positions: getItemViewType compares the position
     * against TYPE_VIDEO, TYPE_BOOK, TYPE_RECOMMEND and TYPE_LAST, and initItemHead uses each of
     * them minus one as the row of that section's title.
     */
    private int TYPE_HEAD_REFREWSH = 1; //普通布局,头部刷新
    private int TYPE_HEAD_FOOT = 2;  //普通布局,底部刷新
    private int TYPE_BANNER = 3; //轮播
    private int TYPE_ITEM_TITLE = 9; //标题
    private int TYPE_VIDEO = 2; //视频
    private int TYPE_BOOK = 4; //书本
    private int TYPE_RECOMMEND = 6; //推荐
    /**
     * Row 7 is the only odd row that is not a title. onCreateViewHolder has no branch for 7, so
     * this type falls through to the polish holder.
     */
    private int TYPE_LAST = 7; //last
    private List<Integer> mHeights;
    /**
     * Returned as is by getItemCount, so the list shows eight rows whether or not setData has run.
     */
    private int count = 8; //条数

    /**
     * Set by splitData and read at bind time by the banner, video and book rows; null until
     * setData is first called.
     */
    private List<UniversityBean.DataBean.ListBannerBean> listBanner;
    private List<UniversityBean.DataBean.ListCourseBBean> listCourseB;
    private List<UniversityBean.DataBean.ListCourseCBean> listCourseC;
    private List<UniversityBean.DataBean.ListCourseVBean> listCourseV;

    /**
     * Filled only by splitData from listCourseC, and cleared and refilled in place, so the same
     * list objects are passed to each new nested adapter.
     */
    private ArrayList<UniversityBean.DataBean.ListCourseCBean> listPolish; //polishlist
    private ArrayList<UniversityBean.DataBean.ListCourseCBean> recommendData; //推荐

    private Context mContext;
    private final LayoutInflater inflater;
    /**
     * Set in onBindViewHolder; start and stop act on this holder and do nothing while it is null.
     */
    private UniversityViewHolder.HeadBannerHolder holder; //banner的holder
    /**
     * Kept so the next banner bind can remove it before adding its replacement.
     */
    private ViewPagerEx.OnPageChangeListener pageChangeListener; //banner的翻页监听

    public UniversityRecycleAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        recommendData = new ArrayList<>();
        listPolish = new ArrayList<>();
        mHeights = new ArrayList<>();
    }

    /**
     * Maps each view type to a layout and holder. Any type without its own branch, which in
     * practice is TYPE_LAST from row 7, gets the polish layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == TYPE_BANNER) {
            View viewtop = inflater.inflate(R.layout.item_university_banner, null, true); //布局文件
            holder = new UniversityViewHolder.HeadBannerHolder(viewtop);
        } else if (viewType == TYPE_ITEM_TITLE) {
            View view = inflater.inflate(R.layout.item_university_title, null, false);
            holder = new UniversityViewHolder.ItemTitleHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = inflater.inflate(R.layout.recycleview_base_video, null, false);
            holder = new UniversityViewHolder.HeadVideoHolder(view);
        } else if (viewType == TYPE_BOOK) {
            View view = inflater.inflate(R.layout.recycleview_base_book, null, false);
            holder = new UniversityViewHolder.HeadBookHolder(view);
        } else if (viewType == TYPE_RECOMMEND) {
            View view = inflater.inflate(R.layout.recycleview_base_recommend, null, false);
            holder = new UniversityViewHolder.HeadRecommendHolder(view);
        } else {
            View inflate = inflater.inflate(R.layout.recycleview_base_polish, null, false);
            holder = new UniversityViewHolder.PolishHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class, not the position. The grid rows read the current field
        // lists, so a bind after setData shows the newest data.
        if (holder instanceof UniversityViewHolder.HeadBannerHolder) {
            this.holder = (UniversityViewHolder.HeadBannerHolder) holder;
            initHeadBanner((UniversityViewHolder.HeadBannerHolder) holder, listBanner);
        } else if (holder instanceof UniversityViewHolder.HeadVideoHolder) {
            initVideoHolder((UniversityViewHolder.HeadVideoHolder) holder, listCourseV);
        } else if (holder instanceof UniversityViewHolder.HeadBookHolder) {
            initBookHolder((UniversityViewHolder.HeadBookHolder) holder, position);
        } else if (holder instanceof UniversityViewHolder.HeadRecommendHolder) {
            initRecommend((UniversityViewHolder.HeadRecommendHolder) holder, position, recommendData);
        } else if (holder instanceof UniversityViewHolder.ItemTitleHolder) {
            initItemHead((UniversityViewHolder.ItemTitleHolder) holder, position);
        } else {
            initPolishHolder((UniversityViewHolder.PolishHolder) holder, position, listPolish);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Traced for rows 0 to 7: 0 gives TYPE_BANNER (3). Rows 1, 3 and 5 are odd and not 7, so
        // they give TYPE_ITEM_TITLE (9). Rows 2, 4 and 6 equal TYPE_VIDEO, TYPE_BOOK and
        // TYPE_RECOMMEND and return those. Row 7 is kept out of the title case and returns
        // TYPE_LAST. The super call is reached only for positions outside 0 to 7, which count
        // never yields.
        return position == 0 ? TYPE_BANNER : position % 2 != 0
                && position != TYPE_LAST ? TYPE_ITEM_TITLE : position == TYPE_BOOK ? TYPE_BOOK : position == TYPE_VIDEO ?
                TYPE_VIDEO : position == TYPE_RECOMMEND ? TYPE_RECOMMEND : position == TYPE_LAST ?
                TYPE_LAST : super.getItemViewType(position);
    }

    // 标题
    private void initItemHead(UniversityViewHolder.ItemTitleHolder holder, int position) {
        // The intent is built before the branch. Only the video title (row 1) and the book title
        // (row 3) give it a target, MoreListActivity, with the title as its extra.
        Intent intent = new Intent();
        String textTitle = "标题";
        int imageviewId = R.drawable.icon_shipin;
        // Shown again on a holder the recommendation title had.
        holder.ivMore.setVisibility(View.VISIBLE);
        if (position == TYPE_VIDEO - 1) {
            textTitle = IntentConstant.TEXT_TITLE_WONDERFUL_COURSE;
            imageviewId = R.drawable.icon_shipin;
            intent.setClass(mContext, MoreListActivity.class);
        } else if (position == TYPE_BOOK - 1) {
            textTitle = IntentConstant.TEXT_TITLE_TEXTBOOK;
            imageviewId = R.drawable.icon_tushu;
            intent.setClass(mContext, MoreListActivity.class);
        } else if (position == TYPE_RECOMMEND - 1) {
            textTitle = IntentConstant.TEXT_TITLE_RECOMMENDATION;
            imageviewId = R.drawable.icon_remen;
            // This title's intent never gets a target class, so its more icon is hidden.
            holder.ivMore.setVisibility(View.INVISIBLE);
        }
        intent.putExtra(IntentConstant.TEXT_TITLE, textTitle);
        holder.tvTitle.setText(textTitle);
        holder.ivTitle.setImageResource(imageviewId);
        // Copied into a final local for the click listener, which shows a toast and then starts
        // the intent built above.
        final String finalTextTitle = textTitle;
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(mContext, "点击" + finalTextTitle);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests pause only in the settling state and resume on idle or drag, so rows
                // that pass by during a fling start no image loads.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(mContext).pauseRequests();
                } else {
                    Glide.with(mContext).resumeRequests();
                }

            }
        });
    }

    private void initPolishHolder(UniversityViewHolder.PolishHolder holder, int position, ArrayList<UniversityBean.DataBean.ListCourseCBean> headLastdBean) {
        // Every bind creates a new one-column layout manager and adapter, reading the listPolish
        // field directly rather than the parameters.
        holder.rvBase.setLayoutManager(new GridLayoutManager(mContext, 1));//GridLayout列数一
        UniversityPolishRecycleAdapter polishAdapter = new UniversityPolishRecycleAdapter(mContext, listPolish);
        holder.rvBase.setAdapter(polishAdapter);
    }

    private void initRecommend(UniversityViewHolder.HeadRecommendHolder holder, int position, ArrayList<UniversityBean.DataBean.ListCourseCBean> headRecommendBean) {
        // Two columns over recommendData, which holds two entries after setData, so the grid shows
        // one row.
        holder.rvBase.setLayoutManager(new GridLayoutManager(mContext, 2));//GridLayout列数二
        UniversityRecomendRecycleAdapter recomendRecycleAdapterr = new UniversityRecomendRecycleAdapter(mContext, recommendData);
        holder.rvBase.setAdapter(recomendRecycleAdapterr);
    }


    private void initBookHolder(UniversityViewHolder.HeadBookHolder holder, int position) {
        // Three columns over the listCourseB field, built anew on every bind.
        holder.rvBase.setLayoutManager(new GridLayoutManager(mContext, 3));//列数三
        UniversityBookRecycleAdapter bookAdapter = new UniversityBookRecycleAdapter(mContext, listCourseB);
        holder.rvBase.setAdapter(bookAdapter);
    }

    private void initVideoHolder(UniversityViewHolder.HeadVideoHolder holder, List<UniversityBean.DataBean.ListCourseVBean> headVideobean) {
        // Two columns over the listCourseV field, built anew on every bind.
        holder.rvBase.setLayoutManager(new GridLayoutManager(mContext, 2));//GridLayout列数2
        UniversityVideoRecycleAdapter videoAdapter = new UniversityVideoRecycleAdapter(mContext, listCourseV);
        holder.rvBase.setAdapter(videoAdapter);
    }

    /*** 初始化头部banner
     * 点击跳转到对应的详情页
     * @param headerBannerData banner数据*/
    private void initHeadBanner(final UniversityViewHolder.HeadBannerHolder holder, final List<UniversityBean.DataBean.ListBannerBean> headerBannerData) {
        // Clears sliders from an earlier bind, so a rebind after setData does not append
        // duplicates.
        holder.slUniversityBanner.removeAllSliders();
        if (headerBannerData != null && headerBannerData.size() > 0) {
            // One slider per banner that has a picture. A banner with neither picture adds no
            // slider.
            for (int i = 0; i < headerBannerData.size(); i++) {
                UniversityBean.DataBean.ListBannerBean listBannerBean = headerBannerData.get(i);
                TextSliderView textSliderView = new TextSliderView(mContext);
                // The first picture, or the second where a banner has no first.
                String stringUrl = listBannerBean.getPicUrl1() == null ? listBannerBean.getPicUrl2() : listBannerBean.getPicUrl1();
                if (stringUrl != null) {
                    textSliderView
                            .errorDisappear(false)//加载错误是否显示
                            .empty(R.drawable.banner_jiazai)
                            .image(stringUrl)
                            .setScaleType(BaseSliderView.ScaleType.Fit);    //BaseSliderView.ScaleType.Fit 拉伸 默认是（fitCenter）居中
                    // add your extra information if 如果extra一直为null，重点bundle找不到
                    // you need it extra备用
                    textSliderView.bundle(new Bundle());
                    textSliderView.getBundle().putString("extra", listBannerBean.getCourseName());
                    holder.slUniversityBanner.addSlider(textSliderView);
                    // The handler ignores which slider was clicked; getMore picks the banner from
                    // the layout's current position.
                    textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            getMore(holder.slUniversityBanner, headerBannerData);
                        }
                    });
                }
            }
        } else {
            // With a null or empty banner list, one placeholder slider shows the empty image and
            // has no click handler.
            TextSliderView textSliderView = new TextSliderView(mContext);
            textSliderView
                    .errorDisappear(false)//加载错误是否显示
                    .empty(R.drawable.banner_jiazai)//空图
                    .setScaleType(BaseSliderView.ScaleType.Fit);    //BaseSliderView.ScaleType.Fit 拉伸 默认是（fitCenter）居中
            // add your extra information if 如果extra一直为null，重点bundle找不到
            // you need it extra备用
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", "加载失败");
            holder.slUniversityBanner.addSlider(textSliderView);
        }
        holder.slUniversityBanner.setPresetTransformer(SliderLayout.Transformer.Accordion);
        holder.slUniversityBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        holder.slUniversityBanner.setCustomAnimation(new DescriptionAnimation()); //背景效果图等等
        holder.slUniversityBanner.setDuration(2000); //轮播间隔
        holder.slUniversityBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // One listener at a time: the one added by the previous bind is removed first.
        holder.slUniversityBanner.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e(TAG, "position:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        holder.slUniversityBanner.addOnPageChangeListener(pageChangeListener);
        // Binding always ends with cycling off; startSLUniversityBanner has to be called to run
        // it.
        stopSLUniversityBanner();
    }

    /*** 根据当前banner的课程类型跳转详情页*/
    private void getMore(SliderLayout sllniversityBanner, List<UniversityBean.DataBean.ListBannerBean> headerBannerData) {
        // The slider's current position indexes the banner list directly; for example, page 2
        // resolves to headerBannerData.get(2).
        UniversityBean.DataBean.ListBannerBean listBannerBean = headerBannerData.get(sllniversityBanner.getCurrentPosition());
        int couserType = listBannerBean.getCourseType();
        Intent intent = new Intent();
        // Types 1 and 2 choose an activity by type alone; type 3 chooses by matching the course
        // name against fixed titles. Any other type or name has no detail screen to open.
        if (couserType == 1) {
            intent.setClass(mContext, BookDetailsActivity.class); //需要返回 intent
        } else if (couserType == 2) {
            intent.setClass(mContext, WonderfulCourseDetailActivity.class); //需要返回 intent
        } else if (couserType == 3) {
            if (listBannerBean.getCourseName().equals(IntentConstant.TEXT_TITLE_NEW_ARTISAN)) {
                intent.setClass(mContext, NewArtisanCourseDetailsActivity.class); //需要返回 intent
            } else if (listBannerBean.getCourseName().equals(IntentConstant.TEXT_TITLE_ROAD_MASTER)) {
                intent.setClass(mContext, RoadMasterCourseDetailsActivity.class); //需要返回 intent
            } else if (listBannerBean.getCourseName().equals(IntentConstant.TEXT_TITLE_POLISH)) {
                intent.setClass(mContext, PolishCourseDetailsActivity.class); //需要返回 intent
            }
        }
        // Title and course code are added in every case, including when no target class was
        // chosen.
        String itemTitle = listBannerBean.getCourseName();
        String courseCode = listBannerBean.getCourseCode();
        intent.putExtra(IntentConstant.TEXT_TITLE, itemTitle);
        intent.putExtra(IntentConstant.COURSE_CODE, courseCode);
        // Only setClass gives the intent a component, so this check turns every unmatched case
        // into a no-op instead of starting an intent with no target.
        if (intent.getComponent() != null) mContext.startActivity(intent);
    }

    public void stopSLUniversityBanner() {
        // holder is set only in onBindViewHolder, so this does nothing until the banner row has
        // been bound.
        if (holder != null) {
            if (holder.slUniversityBanner != null) {
                holder.slUniversityBanner.stopAutoCycle(); //关闭轮播
            }
        }
    }

    /**
     * Each banner bind ends by stopping the cycle, so a start that runs before the banner row is
     * next bound is cancelled by that bind.
     */
    public void startSLUniversityBanner() {
        if (holder != null) {
            if (holder.slUniversityBanner != null) {
                holder.slUniversityBanner.startAutoCycle(); //启动轮播
            }
        }
    }

    public void setData(UniversityBean universityBean) {
        // Replaces all section data and then rebinds every row; the row count stays at eight.
        splitData(universityBean);
        notifyDataSetChanged();
    }

    private void splitData(UniversityBean value) {
        // Requires listCourseC to have at least two entries, since get(0) and get(1) throw
        // otherwise. With five entries, recommendData gets entries 0 and 1, listPolish gets entry
        // 4, and entries 2 and 3 go to neither. With exactly two, entry 1 lands in both lists.
        listBanner = value.getData().getListBanner();
        listCourseB = value.getData().getListCourseB();
        listCourseC = value.getData().getListCourseC();
        listCourseV = value.getData().getListCourseV();
        // A refresh replaces the recommend and polish rows.
        recommendData.clear();
        listPolish.clear();
        recommendData.add(listCourseC.get(0));
        recommendData.add(listCourseC.get(1));
        listPolish.add(listCourseC.get(listCourseC.size() - 1));
    }
}
