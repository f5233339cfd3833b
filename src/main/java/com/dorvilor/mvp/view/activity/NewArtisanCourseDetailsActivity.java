/*
 * Shows one course's details. It loads the course by the code in its launch intent, fills the
 * header views, and builds three tabs (course, video, schedule) whose inputs are placed on the
 * activity's own intent. The loaded DataBean is kept in a field and decides what the action button
 * does. For an unbought course it creates a direct order through PayPreaenter and opens
 * PayActivity on success. For a bought course it opens TickQRCodeActivity, first asking for
 * confirmation and calling DistToDirectPresenter when the sales method is 2. Details are fetched
 * again on every onRestart, and JZVideoPlayer is consulted on back presses and released on pause.
 */
package com.dorvilor.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.CourseDatailBean;
import com.dorvilor.mvp.model.respository.domain.DistToDeictBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.presenter.ActPCourseDetailsVideoSchedule;
import com.dorvilor.mvp.presenter.DistToDirectPresenter;
import com.dorvilor.mvp.presenter.PayPreaenter;
import com.dorvilor.mycenter.adapter.MyCourseDetailsFragmentAdapter;
import com.dorvilor.mycenter.base.BaseFragment2;
import com.dorvilor.mycenter.mycourse.DetailsCourseFragment;
import com.dorvilor.mycenter.mycourse.DetailsScheduleFragment;
import com.dorvilor.mycenter.mycourse.DetailsVideoFragment;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.dorvilor.share.ShareActivity;
import com.oliver.baselibrary.util.DialogUtil;
import com.oliver.baselibrary.util.UI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewArtisanCourseDetailsActivity extends ShareActivity implements
        ActPCourseDetailsVideoSchedule.IShowData, PayPreaenter.IShowPayData, DistToDirectPresenter.IShowPayData {
    @BindView(R.id.vp_my_course_details_container)
    ViewPager vpContainer;
    @BindView(R.id.tab_my_course_details_title)
    TabLayout tabTitle;
    /**
     * Tab labels matched by position to the fragments added in initViewPager; count and order must
     * stay equal to that list, three here.
     */
    private static final String[] titles = {"课程详情", "视频详情", "课程排期"};

    private MyCourseDetailsFragmentAdapter mAdapter;
    @BindView(R.id.ll_my_course_details_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_my_course_details_share)
    LinearLayout llShare;
    @BindView(R.id.tv_multifuction_time_tick_buy)
    TextView tvMultifuction;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_brief_introduction)
    TextView tvBriefIntroduction;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private ActPCourseDetailsVideoSchedule actPCourseDetailsVideoSchedule;
    /**
     * Emptied at the start of each initViewPager call so repeated loads do not append duplicate
     * tabs.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    private PayPreaenter payPreaenter;
    /**
     * Read from the launch intent in initView; false when the extra is missing.
     */
    private boolean booleanExtra;
    /**
     * Last course detail delivered to showRemoteData, null until the first result is stored; the
     * button handler and the ticket-deduction callback both read it, so they act on the most
     * recent load.
     */
    private CourseDatailBean.DataBean data;
    private CourseDatailBean.DataBean.CourseBean course;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_course_details;
    }

    @Override
    public void initView() {
        super.initView();
        // Placeholder title, replaced at once when the launch intent carries a title extra.
        mTitle.setText("课程名称");
        String title = getIntent().getStringExtra(IntentConstant.TEXT_TITLE);
        booleanExtra = getIntent().getBooleanExtra(IntentConstant.TEXT_IS_MY_COURSE_IN, false);
        if (title != null) mTitle.setText(title);
        tvMultifuction.setText("立即购买");
    }

    @Override
    public void initData() {
        super.initData();
        actPCourseDetailsVideoSchedule = new ActPCourseDetailsVideoSchedule(this);
        payPreaenter = new PayPreaenter(this);
        // Callbacks are wired before the first request is sent at the end of initData, because
        // results come back through showRemoteData and showRemotePayData on this activity.
        actPCourseDetailsVideoSchedule.setIShowData(this);
        payPreaenter.setIShowData(this);
        getDataFromRemot();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("==onRestart");
        // Fetches the details again each time the activity returns from the stopped state, so the
        // purchase state and button label reflect changes made while it was hidden, such as after
        // paying.
        getDataFromRemot();

    }

    /**
     * 获取课程详情数据
     */
    public void getDataFromRemot() {
        // The course code is read from the launch intent each time; a missing extra yields null,
        // which is passed on unchanged.
        String courseCode = getIntent().getStringExtra(IntentConstant.COURSE_CODE);
        actPCourseDetailsVideoSchedule.getDataFromRemote(courseCode);
    }

    @OnClick({R.id.ll_my_course_details_collect, R.id.ll_my_course_details_share, R.id.tv_multifuction_time_tick_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_course_details_collect:
                // Collect only shows an in-development toast.
                ToastUtil.showShort("功能开发中");
                break;
            case R.id.ll_my_course_details_share:
                shareClick();
                break;
            case R.id.tv_multifuction_time_tick_buy:
                buyOrShowTick();
                break;
        }
    }

    private void buyOrShowTick() {
        // A tap before any details have been stored only shows the network toast.
        if (data != null) {
            boolean isBuy = data.isIsBuy();           // 是否已购买?
            int salesMethod = data.getSalesMethod();  // 购买方式
            boolean isHasApply = data.isHasApply();   // 是否有资格去出示门票 或售票处出票

            // 如果已经购买,出示二维码
            // 如果 没有购买,购买并跳转至付款界面
            CourseDatailBean.DataBean.CourseBean course = data.getCourse();
            if (isBuy) {
                // Example: bought with isHasApply false and salesMethod 1 opens the QR page at
                // once; salesMethod 2 asks for confirmation first; any other method reaches the
                // last branch, which opens the same QR page with the same three extras.
                if (isHasApply || salesMethod == 1) {
                    toMakeQRCode(course);
                } else if (salesMethod == 2) {
                    distToDirectToast(course);// 提示将扣除门票
                } else {
                    Intent intent = new Intent(NewArtisanCourseDetailsActivity.this, TickQRCodeActivity.class);
                    intent.putExtra(IntentConstant.TYPE_QR_CODE, IntentConstant.TYPE_QR_CLASS_PERMITION);
                    intent.putExtra(IntentConstant.RQ_CODE_NAME, course.getCourseName());
                    intent.putExtra(IntentConstant.COURSE_CODE, course.getCourseCode());
                    startActivity(intent);
                }
            } else {
                if (course != null) {
                    // Total is unit price times quantity, e.g. price 99.0 and quantity 2 gives
                    // 198.0; a zero or negative total, such as from a quantity of 0, is shown in a
                    // toast and no order is created.
                    double totalPrice = course.getPrice() * course.getQuantity();


                    if (totalPrice <= 0) {
                        ToastUtil.showShort("价格错误：" + totalPrice);
                        return;
                    }
                    // The order result comes back through showRemotePayData or
                    // showRemotePayDataError.
                    payPreaenter.payCreateOrderDirect(totalPrice, course.getQuantity(),
                            course.getCourseId(), course.getCourseType());
                }
            }
        } else {
            ToastUtil.showShort("请检查网络");
        }

    }

    /**
     * 提示将从我的票务中扣除门票,确认后出示门票
     */
    private void distToDirectToast(final CourseDatailBean.DataBean.CourseBean course) {
        DialogUtil.show(this, "出示门票后优先从我的票务里面扣除对应的门票。", new DialogUtil.IListener() {
            @Override
            public void onClick() {
                // A new presenter is built on each confirmation; its answer goes to
                // showRemoteDistToDirectData, which then opens the QR page, or to the error
                // callback.
                DistToDirectPresenter distToDirectPresenter = new DistToDirectPresenter(NewArtisanCourseDetailsActivity.this);
                distToDirectPresenter.setIShowData(NewArtisanCourseDetailsActivity.this);
                distToDirectPresenter.distToDirect(course.getCourseCode());
            }
        });
    }

    /**
     * 跳转生成二维码页面
     */
    private void toMakeQRCode(CourseDatailBean.DataBean.CourseBean course) {
        // The course must be non-null, since its name and code are read directly; the QR type
        // extra marks a class permit.
        Intent intent = new Intent(NewArtisanCourseDetailsActivity.this, TickQRCodeActivity.class);
        intent.putExtra(IntentConstant.TYPE_QR_CODE, IntentConstant.TYPE_QR_CLASS_PERMITION);
        intent.putExtra(IntentConstant.RQ_CODE_NAME, course.getCourseName());
        intent.putExtra(IntentConstant.COURSE_CODE, course.getCourseCode());
        startActivity(intent);
    }

    /**
     * 拼装数据
     */
    public String getPicUrl(CourseDatailBean.DataBean.CourseBean data) {
        // Joins pictures 2 to 5 with "*" between them, skipping null entries. Example: "a.jpg",
        // null, "c.jpg", null builds "a.jpg*c.jpg*", which is trimmed to "a.jpg*c.jpg". A null
        // course returns "", but a course whose four pictures are all null returns null, and an
        // empty-string picture is kept as an empty entry.
        String s = "";
        if (data == null) {
            return s;
        } else {
            s = null;
            StringBuilder stringBuilder = new StringBuilder();
            String picUrl2 = data.getPicUrl2() == null //排除第一个
                    ? "" : data.getPicUrl2() + "*";
            String picUrl3 = data.getPicUrl3() == null
                    ? "" : data.getPicUrl3() + "*";
            String picUrl4 = data.getPicUrl4() == null
                    ? "" : data.getPicUrl4() + "*";
            String picUrl5 = data.getPicUrl5() == null
                    ? "" : data.getPicUrl5() + "*";
            stringBuilder.append(picUrl2).append(picUrl3).append(picUrl4).append(picUrl5);
            if (stringBuilder.length() > 0) {
                // The appended "*" is always the final character, so lastIndexOf finds it even if
                // a URL itself contains "*".
                int lastIndex = stringBuilder.lastIndexOf("*");
                s = stringBuilder.deleteCharAt(lastIndex).toString();
            }
        }
        return s;
    }


    @Override
    public void showRemoteData(CourseDatailBean.DataBean data) {
        // Stored before the null check, so a null result also clears earlier data and later button
        // taps show the network toast.
        this.data = data;
        LogUtils.d("==showRemoteCreateData");
        if (data != null) {
            boolean isBuy = data.isIsBuy();
            boolean isHasApply = data.isHasApply();
            int salesMethod = data.getSalesMethod();
            if (isBuy) {
                // The label is only ever switched to the ticket text here; a not-bought result
                // keeps whatever label is already set.
                tvMultifuction.setText("出示门票");// 如果已经购买,按钮改为出示门票
            }
            if (data.getCourse() != null) {
                CourseDatailBean.DataBean.CourseBean course = data.getCourse();
                tvBriefIntroduction.setText(course.getIntros());  // 简介
                String picUrl2 = course.getPicUrl2();
                // Falls back to picture 1 when picture 2 is null or the empty string.
                String imageUrl = picUrl2 == null || picUrl2.equals("") ? course.getPicUrl1() : course.getPicUrl2();//如果第二张为空 显示第一张
                tvName.setText(course.getCourseName()); // 名称
                tvPrice.setText("¥" + course.getPrice());  // 价格
                ApiService.downLoadImage(imageUrl, imageView, R.drawable.jingcaikecheng, R.drawable.jingcaikecheng);
                // The tabs get pictures 2 to 5, while the header shows picture 2, or picture 1 as
                // the fallback.
                String picUrl = getPicUrl(course);
                String videoUrl = course.getVideoUrl();
                String videoUrlName = course.getVideoUrlName();
                List<CourseDatailBean.DataBean.ListCityBean> listCity = data.getListCity();
                // Runs on every load that carries a course, including the refetch from onRestart,
                // so the tabs are rebuilt each time.
                initViewPager(picUrl, videoUrl, videoUrlName, isBuy, listCity, course);
            }

        }

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(String picUrl, String videoUrl, String videoName, boolean isBuy, List<CourseDatailBean.DataBean.ListCityBean> listCity, CourseDatailBean.DataBean.CourseBean course) {
        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putString(IntentConstant.FRAGMENT_INTENT_VIDEO_URL, videoUrl);// 视频链接
        bundle.putString(IntentConstant.FRAGMENT_INTENT_VIDEO_NAME, videoName); // 视频名称
        bundle.putBoolean(IntentConstant.FRAGMENT_INTENT_IS_BUY, isBuy); // 是否已购买
        bundle.putString(IntentConstant.FRAGMENT_INTENT_PICURL, picUrl); // 图片链接
        bundle.putSerializable(IntentConstant.FRAGMENT_INTENT_DATALISTCITY, (Serializable) listCity); // 排期
        bundle.putSerializable(IntentConstant.FRAGMENT_INTENT_COURSE, course);
        // The fragments get no arguments of their own; the values go onto this activity's launch
        // intent, replacing the same keys from earlier loads.
        getIntent().putExtras(bundle);
        DetailsCourseFragment detailsCourseFragment = new DetailsCourseFragment();
        DetailsVideoFragment detailsVideoFragment = new DetailsVideoFragment();
        DetailsScheduleFragment detailsScheduleFragment = new DetailsScheduleFragment();
        fragments.add(detailsCourseFragment);
        fragments.add(detailsVideoFragment);
        fragments.add(detailsScheduleFragment);
        // Fragment order course, video, schedule matches the titles array.
        mAdapter = new MyCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        tabTitle.setupWithViewPager(vpContainer);
        vpContainer.setAdapter(mAdapter);
    }

//     *************************** 视频播放*********************************

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has consumed the press, for example by leaving
        // full screen, and the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every player when the activity leaves the foreground, so playback does
        // not go on behind other screens.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showRemotePayData(PayOrderBean.DataBean data) {
        LogUtils.d("==showRemotePayData");
        // A non-null order opens PayActivity carrying the order and a route flag; a null payload
        // only shows an error toast.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentConstant.PAY_INFOR, data);
            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_DIRACTRY);
            UI.jump2Activity(NewArtisanCourseDetailsActivity.this, PayActivity.class, bundle);
        } else {
            ToastUtil.showShort("支付订单数据有误！");
        }
    }

    @Override
    public void showRemotePayDataError(Throwable data) {
        ToastUtil.showShort("支付失败");
    }

    @Override
    public void showRemoteDistToDirectData(DistToDeictBean dataBean) {
        // The response body is not read; the QR page is built from the stored course, and nothing
        // happens if data has become null.
        if (data != null) {
            CourseDatailBean.DataBean.CourseBean course = data.getCourse();
            toMakeQRCode(course);
        }
    }

    @Override
    public void showRemoteDistToDirectDataError(Throwable data) {
        ToastUtil.showShort("二维码生成失败！");
    }
}
