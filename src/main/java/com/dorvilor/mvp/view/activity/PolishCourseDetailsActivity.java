/*
 * Shows one course's details for a course ordered by phone. It loads the course by the code in its
 * launch intent, fills the header views, and builds two tabs (course and schedule) from values
 * placed on the activity's own intent. The loaded DataBean is kept in a field and decides what the
 * action button does. A bought course opens TickQRCodeActivity, first asking for confirmation and
 * calling DistToDirectPresenter when it has no permit and sales method 2. Every other case shows a
 * consultation dialog whose confirmation places a call. Details are fetched again on every
 * onRestart.
 */
package com.dorvilor.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.http.ApiService;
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
import com.dorvilor.mycenter.ticket.PayActivity;
import com.dorvilor.share.ShareActivity;
import com.oliver.baselibrary.util.DialogUtil;
import com.oliver.baselibrary.util.UI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// ************************ 未购买时全是电话, 已购买出示门票
public class PolishCourseDetailsActivity extends ShareActivity implements
        ActPCourseDetailsVideoSchedule.IShowData, PayPreaenter.IShowPayData, DistToDirectPresenter.IShowPayData {
    @BindView(R.id.vp_my_course_details_container)
    ViewPager vpContainer;
    @BindView(R.id.tab_my_course_details_title)
    TabLayout tabTitle;
    /**
     * Two tab labels matched by position to the course and schedule fragments added in
     * initViewPager.
     */
    private static final String[] titles = {"课程详情", "课程排期"};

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
     * Emptied at the start of each initViewPager call so reloads do not stack duplicate tabs.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    private PayPreaenter payPreaenter;
    private boolean booleanExtra;
    /**
     * Most recent course detail from showRemoteData; while it is null a button tap goes to the
     * phone dialog.
     */
    private CourseDatailBean.DataBean data;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_course_details;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("课程名称");
        // The button starts as the hotline label and changes to the ticket label once the course
        // is bought; buyOrShowTick follows the same purchase state.
        tvMultifuction.setText("订购热线");
        // False when the launch intent has no such extra.
        booleanExtra = getIntent().getBooleanExtra(IntentConstant.TEXT_IS_MY_COURSE_IN, false);
        String title = getIntent().getStringExtra(IntentConstant.TEXT_TITLE);
        if (title != null) mTitle.setText(title);
    }

    @Override
    public void initData() {
        super.initData();
        actPCourseDetailsVideoSchedule = new ActPCourseDetailsVideoSchedule(this);
        // Each presenter gets this activity as its callback target before the first request at the
        // end of initData.
        actPCourseDetailsVideoSchedule.setIShowData(this);
        payPreaenter = new PayPreaenter(this);
        payPreaenter.setIShowData(this);
        getDataFromRemot();

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity returns from the stopped state, so a purchase made
        // meanwhile turns the button into the ticket action.
        getDataFromRemot();

    }
    /**
     * 获取课程详情数据
     */
    public void getDataFromRemot() {
        // A missing course code extra gives null, which is passed to the presenter unchanged.
        String courseCode = getIntent().getStringExtra(IntentConstant.COURSE_CODE);
        actPCourseDetailsVideoSchedule.getDataFromRemote(courseCode);
    }

    @OnClick({R.id.ll_my_course_details_collect, R.id.ll_my_course_details_share, R.id.tv_multifuction_time_tick_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_course_details_share:
                shareClick();
                break;
            case R.id.tv_multifuction_time_tick_buy:
                buyOrShowTick();
                break;
        }
    }

    private void buyOrShowTick() {
        // Bought: the ticket QR code, as on the other live courses; with tickets but no permit
        // (sales method 2) the deduction is confirmed first. Otherwise confirming the dialog goes
        // straight to callPhone.
        if (data != null && data.isIsBuy()) {
            final CourseDatailBean.DataBean.CourseBean course = data.getCourse();
            // Example: sales method 1 without a permit opens the QR page, and method 2 with
            // isHasApply true does too; only method 2 without a permit asks for confirmation
            // before the deduction request.
            if (data.isHasApply() || data.getSalesMethod() != 2) {
                toMakeQRCode(course);
            } else {
                DialogUtil.show(this, "出示门票后优先从我的票务里面扣除对应的门票。", new DialogUtil.IListener() {
                    @Override
                    public void onClick() {
                        DistToDirectPresenter distToDirectPresenter = new DistToDirectPresenter(PolishCourseDetailsActivity.this);
                        distToDirectPresenter.setIShowData(PolishCourseDetailsActivity.this);
                        // The deduction answer arrives in showRemoteDistToDirectData, which then
                        // opens the QR page from the stored data.
                        distToDirectPresenter.distToDirect(course.getCourseCode());
                    }
                });
            }
            // Keeps a bought course from falling through to the consultation dialog.
            return;
        }
        // Reached when data is null or the course is not bought; the number shown here and the one
        // dialed in callPhone must change together.
        DialogUtil.show(this, "咨询:13000000000", new DialogUtil.IListener() {
            @Override
            public void onClick() {
                callPhone();
            }
        });

    }
    private void callPhone() {
        // ACTION_CALL dials directly and needs the CALL_PHONE permission at run time.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:13000000000"));
        // Without the grant only a toast is shown and no permission request is made here, so the
        // call does not start.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showShort(this, "需要打电话权限");
        } else {
            startActivity(intent);
        }
    }

    /**
     * 跳转生成二维码页面
     */
    private void toMakeQRCode(CourseDatailBean.DataBean.CourseBean course) {
        // Needs a non-null course; the extras mark the QR as a class permit and carry the course
        // name and code.
        Intent intent = new Intent(this, TickQRCodeActivity.class);
        intent.putExtra(IntentConstant.TYPE_QR_CODE, IntentConstant.TYPE_QR_CLASS_PERMITION);
        intent.putExtra(IntentConstant.RQ_CODE_NAME, course.getCourseName());
        intent.putExtra(IntentConstant.COURSE_CODE, course.getCourseCode());
        startActivity(intent);
    }

    /**
     * 拼装数据
     */
    public String getPicUrl(CourseDatailBean.DataBean.CourseBean data) {
        // Joins pictures 2 to 5 with "*" between them, skipping nulls: "p2", "p3", null, null
        // becomes "p2*p3*", which is trimmed to "p2*p3". A null course gives "", but a course with
        // all four pictures null gives null.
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
                int lastIndex = stringBuilder.lastIndexOf("*");
                // The appended "*" is the final character, so only that trailing separator is
                // removed.
                s = stringBuilder.deleteCharAt(lastIndex).toString();
            }
        }
        return s;
    }


    @Override
    public void showRemoteData(CourseDatailBean.DataBean data) {
        // Stored even when null, which sends later button taps to the phone dialog.
        this.data = data;
        if (data != null) {
            boolean isBuy = data.isIsBuy();
            boolean isHasApply = data.isHasApply();
            int salesMethod = data.getSalesMethod();
            if (isBuy) {
                // Only ever switches to the ticket label; a not-bought result keeps the hotline
                // label from initView.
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
                ApiService.downLoadImage(imageUrl, imageView, R.drawable.banner_jiazai, R.drawable.banner_jiazai);
                String picUrl = getPicUrl(course);
                List<CourseDatailBean.DataBean.ListCityBean> listCity = data.getListCity();
                // No video values are passed; the tabs get only the picture list, the city
                // schedule and the course.
                initViewPager(picUrl, listCity, course);
            }

        }

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(String picUrl, List<CourseDatailBean.DataBean.ListCityBean> listCity, CourseDatailBean.DataBean.CourseBean course) {
        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putString(IntentConstant.FRAGMENT_INTENT_PICURL, picUrl); // 图片链接
        bundle.putSerializable(IntentConstant.FRAGMENT_INTENT_DATALISTCITY, (Serializable) listCity); // 排期
        bundle.putSerializable(IntentConstant.FRAGMENT_INTENT_COURSE, course);
        // Values go onto this activity's launch intent rather than into fragment arguments,
        // replacing the keys set by any earlier load.
        getIntent().putExtras(bundle);
        DetailsCourseFragment detailsCourseFragment = new DetailsCourseFragment();
        DetailsScheduleFragment detailsScheduleFragment = new DetailsScheduleFragment();
        fragments.add(detailsCourseFragment);
        fragments.add(detailsScheduleFragment);
        // Fragment order course then schedule matches the titles array.
        mAdapter = new MyCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        tabTitle.setupWithViewPager(vpContainer);
        vpContainer.setAdapter(mAdapter);
    }


    @Override
    public void showRemotePayData(PayOrderBean.DataBean data) {
        // A non-null order opens PayActivity with the order and a route flag; a null one is
        // ignored without a message.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentConstant.PAY_INFOR, data);
            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_DIRACTRY);
            UI.jump2Activity(PolishCourseDetailsActivity.this, PayActivity.class, bundle);
        }
    }

    /**
     * Payment errors end here with no message to the user.
     */
    @Override
    public void showRemotePayDataError(Throwable data) {
    }

    @Override
    public void showRemoteDistToDirectData(DistToDeictBean dataBean) {
        // The response body is not read; the QR page uses the stored course, and nothing happens
        // if data is null.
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
