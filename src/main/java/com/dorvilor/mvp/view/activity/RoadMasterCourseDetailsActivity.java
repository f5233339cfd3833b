/*
 * Shows a course's details with a single button that either buys the course or shows its ticket.
 * initData creates the presenters and requests the details by the course code in the Intent, and
 * onRestart requests them again whenever the screen comes back. showRemoteData caches the result
 * in `data`, fills in the header and rebuilds the two-tab pager. buyOrShowTick reads that cached
 * `data`: a purchased course opens the QR screen, either directly or after a confirm dialog and a
 * DistToDirectPresenter call. Otherwise it creates an order through PayPreaenter, and
 * showRemotePayData forwards that order to PayActivity.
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
import butterknife.ButterKnife;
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

public class RoadMasterCourseDetailsActivity extends ShareActivity implements ActPCourseDetailsVideoSchedule.IShowData, PayPreaenter.IShowPayData ,DistToDirectPresenter.IShowPayData{

    /**
     * The tab titles follow the order in which initViewPager adds the fragments: details first,
     * then the schedule.
     */
    private static final String[] titles = {"课程详情", "课程排期"};

    @BindView(R.id.tab_my_course_details_title)
    TabLayout tabTitle;
    @BindView(R.id.vp_my_course_details_container)
    ViewPager vpContainer;
    @BindView(R.id.ll_my_course_details_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_my_course_details_share)
    LinearLayout llShare;


    private MyCourseDetailsFragmentAdapter mAdapter;
    /**
     * Cleared and refilled each time details arrive, so a refetch does not stack duplicate
     * fragments.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    private boolean booleanExtra;
    /**
     * The latest details; buyOrShowTick and showRemoteDistToDirectData both read it, and while it
     * is null the button only shows the network toast.
     */
    private CourseDatailBean.DataBean data;
    private ActPCourseDetailsVideoSchedule actPCourseDetailsVideoSchedule;
    private PayPreaenter payPreaenter; //直接购买那里请求数据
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

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_course_details;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("课程名称");
        tvMultifuction.setText("立即购买");
        booleanExtra = getIntent().getBooleanExtra(IntentConstant.TEXT_IS_MY_COURSE_IN, false);
        String title = getIntent().getStringExtra(IntentConstant.TEXT_TITLE);
        // The placeholder title "课程名称" is replaced only when the Intent carries a title.
        if (title != null){
            mTitle.setText(title);
        }
    }

    @Override
    public void initData() {
        super.initData();
        actPCourseDetailsVideoSchedule = new ActPCourseDetailsVideoSchedule(this);
        actPCourseDetailsVideoSchedule.setIShowData(this);
        payPreaenter = new PayPreaenter(this);
        payPreaenter.setIShowData(this);
        getDataFromRemot();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching on restart updates the purchase state and button text after the user returns
        // from another screen.
        getDataFromRemot();
    }

    public void getDataFromRemot() {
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


    /***
     * 点击按钮是 立即购买 还是 二维码显示。
     *
     * 已经购买了该课程，则要出示二维码，或者走直接分销。
     *
     * salesMethod (分销方式 1: 有状态,2:分销状态)
     */
    private void buyOrShowTick() {
        if (data != null){
            boolean isBuy = data.isIsBuy();
            boolean isHasApply = data.isHasApply();
            int salesMethod = data.getSalesMethod();
            CourseDatailBean.DataBean.CourseBean course = data.getCourse();
            // Decision trace: bought with isHasApply true, or with salesMethod 1, opens the QR
            // code; bought with salesMethod 2 shows the confirm dialog; bought with any other
            // salesMethod, or not bought at all, falls through to a new purchase.
            if (isBuy){//已经购买了
                if (isHasApply == true || salesMethod == 1) {// 有状态
                    toMakeQRCode(course);
                    return;
                } else if (salesMethod == 2 ){//分销状态
                    distToDirectToast(course);
                    return;
                }
            }
            //直接去购买
            if (course != null){
                // A price of 99.0 with quantity 2 gives 198.0; a quantity of 0 or a non-positive
                // price gives a total of 0 or less and only shows the price-error toast.
                double totalPrice = course.getPrice()*course.getQuantity();
                if (totalPrice <=0){
                    ToastUtil.showShort("价格错误："+totalPrice);
                }else {
                    // The created order comes back through showRemotePayData or
                    // showRemotePayDataError.
                    payPreaenter.payCreateOrderDirect(totalPrice,course.getQuantity(),course.getCourseId(),course.getCourseType());
                }
            }
        }else {
            ToastUtil.showShort("请检查网络");
        }
    }

    /***
     * 直接分销：弹框确认后调用接口，成功后出示二维码。
     */
    private void distToDirectToast(final CourseDatailBean.DataBean.CourseBean course) {
        // A new presenter is made on each confirmation; its success callback ignores the response
        // and opens the QR code for the course cached in `data`.
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.show(this, "出示门票后优先从我的票务里面扣除对应的门票。", new DialogUtil.IListener() {
            @Override
            public void onClick() {
                //调用接口，返回成功则 toMakeQRCode(course)
                DistToDirectPresenter distToDirectPresenter = new DistToDirectPresenter(RoadMasterCourseDetailsActivity.this);
                distToDirectPresenter.setIShowData(RoadMasterCourseDetailsActivity.this);
                distToDirectPresenter.distToDirect(course.getCourseCode());
            }
        });
    }


    /***
     * show 二维码
     * @param course
     */
    private void toMakeQRCode(CourseDatailBean.DataBean.CourseBean course) {
        // The QR screen receives the course-permission QR type, the course name and the course
        // code.
        Intent intent = new Intent(this, TickQRCodeActivity.class);
        intent.putExtra(IntentConstant.TYPE_QR_CODE,IntentConstant.TYPE_QR_CLASS_PERMITION);//课程的二维码
        intent.putExtra(IntentConstant.RQ_CODE_NAME,course.getCourseName());
        intent.putExtra(IntentConstant.COURSE_CODE,course.getCourseCode());
        startActivity(intent);
    }


    /**
     * Joins picUrl2 to picUrl5 with "*" and skips null ones, so picUrl2 "a" and picUrl4 "c" give
     * "a*c"; picUrl1 is never included. A null course returns "", all four null returns null, and
     * an empty non-null URL still adds an empty segment.
     */
    public String getPicUrl(CourseDatailBean.DataBean.CourseBean data) {
        if (data == null) {
            return ""; //这里给轮播图滚动的Pic 一个空数据
        }
        StringBuilder stringBuilder = null;
        String string2 = data.getPicUrl2() == null ? "" : data.getPicUrl2() + "*";
        String string3 = data.getPicUrl3() == null ? "" : data.getPicUrl3() + "*";
        String string4 = data.getPicUrl4() == null ? "" : data.getPicUrl4() + "*";
        String string5 = data.getPicUrl5() == null ? "" : data.getPicUrl5() + "*";
        stringBuilder = new StringBuilder();
        stringBuilder.append(string2).append(string3).append(string4).append(string5);
        if (stringBuilder.length() > 0) {
            // Every non-empty part ends in "*", so the last "*" is always the trailing one.
            return stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("*")).toString();
        }
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void showRemoteData(CourseDatailBean.DataBean data) {
        this.data = data;
        // A null result changes no views, so the screen keeps its earlier content.
        if (data != null){
            boolean isBuy = data.isIsBuy();
            boolean isHasApply = data.isHasApply();
            int salesMethod = data.getSalesMethod();
            // The button text only switches to "出示门票" here; this method never sets it back to
            // "立即购买".
            if (isBuy){//已经购买了
                tvMultifuction.setText("出示门票");
            }
            if (data.getCourse() != null){
                CourseDatailBean.DataBean.CourseBean course = data.getCourse();
                tvBriefIntroduction.setText(course.getIntros());
                // picUrl2 is preferred for the header image, with picUrl1 used when picUrl2 is
                // null or empty.
                String imageUrl = (course.getPicUrl2() == null || course.getPicUrl2().equals(""))?course.getPicUrl1():course.getPicUrl2();
                tvName.setText(course.getCourseName());
                tvPrice.setText("¥"+course.getPrice());
                ApiService.downLoadImage(imageUrl, imageView,
                        R.drawable.jingcaikecheng, R.drawable.jingcaikecheng);
                String picUrl = getPicUrl(course);
                List<CourseDatailBean.DataBean.ListCityBean> listCity = data.getListCity();
                // When the course is null the pager is not built or refreshed.
                initViewPager(picUrl,listCity,course);
            }
        }
    }

    /***
     * 把图片、城市排期和课程信息传给详情和排期两个 Fragment
     * @param picUrl
     * @param listCity
     */
    private void initViewPager(String picUrl,List<CourseDatailBean.DataBean.ListCityBean> listCity,CourseDatailBean.DataBean.CourseBean course) {
        fragments.clear();
        Bundle bundle2Fragment = new Bundle();
        bundle2Fragment.putString(IntentConstant.FRAGMENT_INTENT_PICURL, picUrl);
        bundle2Fragment.putSerializable(IntentConstant.FRAGMENT_INTENT_DATALISTCITY, (Serializable) listCity);
        bundle2Fragment.putSerializable(IntentConstant.FRAGMENT_INTENT_COURSE,course);
        //获取到bundle,再把bundle 赋值给 Intent
        getIntent().putExtras(bundle2Fragment);
        DetailsCourseFragment detailsCourseFragment = new DetailsCourseFragment();
        DetailsScheduleFragment detailsScheduleFragment = new DetailsScheduleFragment();
        fragments.add(detailsCourseFragment);
        fragments.add(detailsScheduleFragment);
        // A new adapter is built on every call from the freshly filled fragment list.
        mAdapter = new MyCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        tabTitle.setupWithViewPager(vpContainer);
        vpContainer.setAdapter(mAdapter);
    }

    /**
     * 从创建订单，获取到订单信息直接进行支付
     * @param data
     */
    @Override
    public void showRemotePayData(PayOrderBean.DataBean data) {
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentConstant.PAY_INFOR, data);//支付需要的订单信息。
            // Unlike the claim screen, no caller name is added here, and the road constant marks a
            // direct purchase.
            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM,IntentConstant.TEXT_ROAD_DIRACTRY);
            UI.jump2Activity(this, PayActivity.class, bundle);
        } else {
            ToastUtil.showShort("支付订单数据有误！");
        }
    }

    @Override
    public void showRemotePayDataError(Throwable data) {//直接创建订单失败。
        ToastUtil.showShort("支付失败");
    }

    @Override
    public void showRemoteDistToDirectData(DistToDeictBean dataBean) {
        // The DistToDeictBean response is not read; the QR screen uses the course from the cached
        // details.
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
