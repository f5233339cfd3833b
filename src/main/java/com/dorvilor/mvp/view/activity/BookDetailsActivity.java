/*
 * Shows the details of a book-type course. initView sets the page title, and initData asks a
 * course-detail presenter for data using the course code from the launching intent. The presenter
 * answers through showRemoteData, which keeps the result in a field, fills the name, price,
 * introduction and cover image, and then builds a one-tab pager whose fragment gets the extra
 * picture urls. A pay presenter is also created and registered with this activity as its listener.
 * All clicks go through onViewClicked: share uses the inherited share flow, collect shows a toast,
 * and the bottom button opens a dialog that can start a phone call.
 */
package com.dorvilor.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.CourseDatailBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.presenter.ActPCourseDetailsVideoSchedule;
import com.dorvilor.mvp.presenter.PayPreaenter;
import com.dorvilor.mycenter.adapter.MyCourseDetailsFragmentAdapter;
import com.dorvilor.mycenter.base.BaseFragment2;
import com.dorvilor.mycenter.mycourse.DetailsCourseFragment;
import com.dorvilor.share.ShareActivity;
import com.oliver.baselibrary.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:课程详情界面的实现 ->实体课程
 */

public class BookDetailsActivity extends ShareActivity implements ActPCourseDetailsVideoSchedule.IShowData, PayPreaenter.IShowPayData {


    /**
     * Each annotated view below is filled by ButterKnife.bind in onCreate from the matching id in
     * the layout returned by initLayoutResID.
     */
    @BindView(R.id.tv_multifuction_time_tick_buy)
    TextView tvMultifuction;
    @BindView(R.id.ll_my_course_details_share)
    LinearLayout llShare;
    @BindView(R.id.ll_my_course_details_collect)
    LinearLayout llCollect;
    @BindView(R.id.tab_my_course_details_title)
    TabLayout tabTitle;
    @BindView(R.id.vp_my_course_details_container)
    ViewPager vpContainer;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_brief_introduction)
    TextView tvBriefIntroduction;
    /**
     * Created in initViewPager once detail data has arrived; it is null before that.
     */
    private MyCourseDetailsFragmentAdapter mAdapter;
    /**
     * One tab title for the single fragment added in initViewPager; the adapter receives both the
     * titles and the fragment list.
     */
    private final static String[] titles = new String[]{"书籍详情:"};
    /**
     * Filled only in initViewPager and passed to the adapter as its page source.
     */
    private List<BaseFragment2> fragments = new ArrayList<BaseFragment2>();

    private ActPCourseDetailsVideoSchedule actPCourseDetailsVideoSchedule;
    /**
     * Last result delivered to showRemoteData, stored even when null; buyOrShowTick checks it
     * before reading purchase state.
     */
    private CourseDatailBean.DataBean data;
    private PayPreaenter payPreaenter;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_book_details;
    }

    @Override
    public void initView() {
        // The fixed placeholder title set next stays only when the intent has no TEXT_TITLE extra.
        super.initView();
        mTitle.setText("课程名称");
        //设置模式
        tabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        //设置title的字体颜色
        tabTitle.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.color_999999)));

        String title = getIntent().getStringExtra(IntentConstant.TEXT_TITLE);
        if (title != null) mTitle.setText(title);

    }

    @Override
    public void initData() {
        super.initData();
        // The presenter receives this activity and also has it registered as the IShowData
        // listener, so fetched data comes back through showRemoteData.
        actPCourseDetailsVideoSchedule = new ActPCourseDetailsVideoSchedule(this);
        actPCourseDetailsVideoSchedule.setIShowData(this);
        // The code can be null if the launching intent lacks the extra; it is passed on without a
        // check.
        String courseCode = getIntent().getStringExtra(IntentConstant.COURSE_CODE);
        actPCourseDetailsVideoSchedule.getDataFromRemote(courseCode);

        // The pay presenter reports to showRemotePayData and showRemotePayDataError through the
        // listener set on the next line.
        payPreaenter = new PayPreaenter(this);
        payPreaenter.setIShowData(this);
    }


    @OnClick({R.id.ll_my_course_details_share, R.id.ll_my_course_details_collect, R.id.tv_multifuction_time_tick_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_course_details_share://分享
                shareClick();
                break;
            case R.id.ll_my_course_details_collect://收藏
                ToastUtil.showShort("功能开发中");
                break;
            // The bottom button shows a toast and then a dialog; only the dialog's confirm action
            // leads to callPhone.
            case R.id.tv_multifuction_time_tick_buy:
                ToastUtil.showShort(this, "点击了了解更多");
                DialogUtil.show(this, "咨询:12300000000", new DialogUtil.IListener() {
                    @Override
                    public void onClick() {
                        callPhone();
                    }
                });
                break;
        }
    }

    /**
     * 打电话
     */
    private void callPhone() {
        // ACTION_CALL places the call directly and needs the CALL_PHONE runtime permission; if it
        // is not granted, this method only shows a toast and returns, and it does not request the
        // permission itself.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:12300000000"));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showShort(this, "需要打电话权限");
            return;
        }
        startActivity(intent);
    }


    /**
     * 购买或者点击按钮显示验票码
     */
    private void buyOrShowTick() {
        // Data is null until showRemoteData runs, and it stays null if that call delivered null.
        if (data == null) {
            ToastUtil.showShort("请检查网络");
            return;
        }

        boolean isBuy = data.isIsBuy();//是否购买
        if (isBuy) {//已经购买
            ToastUtil.showShort("已经购买，请观看视频");
        } else {
            CourseDatailBean.DataBean.CourseBean course = data.getCourse();
            if (course != null) {
                // The order total is unit price times quantity; for example a price of 25.0 with
                // quantity 2 gives 50.0. A total of zero or less stops with a toast, and a null
                // course does nothing.
                double price = course.getPrice() * course.getQuantity();
                if (price <= 0.0) {
                    ToastUtil.showShort("价格错误：" + price);
                    return;
                }
                payPreaenter.payCreateOrderDirect(price, course.getQuantity(), course.getCourseId(), course.getCourseType());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes after super.onCreate, so the annotated view fields are set only from this
        // point on.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Joins the non-null picUrl2 to picUrl5 with '*' between them. Each present url gets a
     * trailing '*', and the last '*' is then removed. For example, url2 "a" and url4 "b" with the
     * others null build "a*b*", which becomes "a*b". A null course gives an empty string, and when
     * all four urls are null the result is null.
     */
    public String getPicUrl(CourseDatailBean.DataBean.CourseBean data) {
        if (data == null) return "";


        String picUrl = null;
        StringBuilder builder = new StringBuilder();
        String url2 = data.getPicUrl2() == null ? "" : data.getPicUrl2() + "*";
        String url3 = data.getPicUrl3() == null ? "" : data.getPicUrl3() + "*";
        String url4 = data.getPicUrl4() == null ? "" : data.getPicUrl4() + "*";
        String url5 = data.getPicUrl5() == null ? "" : data.getPicUrl5() + "*";
        builder.append(url2).append(url3).append(url4).append(url5);
        if (builder.length() > 0) {
            picUrl = builder.deleteCharAt(builder.lastIndexOf("*")).toString();            //说明包换url2,url3等字段
        }
        return picUrl;
    }

    @Override
    public void showRemoteData(CourseDatailBean.DataBean data) {
        // The field is assigned before the null check, so a null result also clears any earlier
        // data for buyOrShowTick.
        this.data = data;
        if (data == null || data.getCourse() == null) return;
        CourseDatailBean.DataBean.CourseBean course = data.getCourse();

        tvBriefIntroduction.setText(course.getIntros());
        // The header image loads picUrl2 alone; the joined list of picUrl2 to picUrl5 goes only to
        // the pager fragment below.
        String picUrl = course.getPicUrl2();
        tvName.setText(course.getCourseName());
        tvPrice.setText("¥" + course.getPrice() + "");
        ApiService.downLoadImage(picUrl, imageView, R.drawable.load_fail, R.drawable.default_pic);


        // The joined url string, which may be null, is passed to the pager fragment through
        // initViewPager.
        picUrl = getPicUrl(course);
        initViewPager(picUrl);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager(String picUrl) {

        // The url is written into this activity's own intent extras under FRAGMENT_INTENT_PICURL,
        // not into the fragment's arguments; the fragment gets no bundle of its own here.
        Bundle bundle = new Bundle();
        bundle.putString(IntentConstant.FRAGMENT_INTENT_PICURL, picUrl);
        getIntent().putExtras(bundle);

        DetailsCourseFragment detailsCourseFragment = new DetailsCourseFragment();

        fragments.add(detailsCourseFragment);
        mAdapter = new MyCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        // The TabLayout is linked before the adapter is set; the support library's TabLayout
        // listens for the pager's adapter change and builds its tabs when the adapter arrives.
        tabTitle.setupWithViewPager(vpContainer);
        vpContainer.setAdapter(mAdapter);
    }

    @Override
    public void showRemotePayData(PayOrderBean.DataBean data) {

    }

    @Override

    public void showRemotePayDataError(Throwable data) {

    }

}
