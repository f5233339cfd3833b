/*
 * Course detail screen: loads one course by the COURSE_CODE extra, fills the header (name, price,
 * intro, image) and a two-tab pager, and lets the user buy the course. initData and onRestart each
 * create fresh presenters and request the course, so showRemoteData fills the screen again every
 * time the activity comes back from being stopped. The buy button works from the last received
 * data: it either reports the course as bought or asks PayPreaenter to create an order, whose
 * success callback opens PayActivity with that order. Video players are released on pause and get
 * the back key first.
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

import cn.jzvd.JZVideoPlayer;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.http.ApiService;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.CourseDatailBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.presenter.ActPCourseDetailsVideoSchedule;
import com.dorvilor.mvp.presenter.PayPreaenter;
import com.dorvilor.mycenter.adapter.MyCourseDetailsFragmentAdapter;
import com.dorvilor.mycenter.base.BaseFragment2;
import com.dorvilor.mycenter.mycourse.DetailsCourseFragment;
import com.dorvilor.mycenter.mycourse.DetailsVideoFragment;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.dorvilor.share.ShareActivity;
import com.oliver.baselibrary.util.UI;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页
 *
 */
public class WonderfulCourseDetailActivity extends ShareActivity implements ActPCourseDetailsVideoSchedule.IShowData, PayPreaenter.IShowPayData {




    private MyCourseDetailsFragmentAdapter mAdapter; //适配器

    /**
     * Tab labels by position; they must stay in the same order as the fragments added in
     * initViewPager (course tab first, then video tab).
     */
    private static final String[] titles = {"课程详情", "视频详情"};// String数组，储存标题栏名称

    private List<BaseFragment2> fragments = new ArrayList<>();//储存fragment
    @BindView(R.id.tab_my_course_details_title)
    TabLayout tabTitle;
    @BindView(R.id.vp_my_course_details_container)
    ViewPager vpContainer;
    @BindView(R.id.tv_multifuction_time_tick_buy)
    TextView tvMultifuction;
    @BindView(R.id.ll_my_course_details_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_my_course_details_share)
    LinearLayout llShare;

    @BindView(R.id.tv_brief_introduction)
    TextView tvBriefIntroduction;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Last course detail response; null until the first answer arrives and also after a response
     * without data, which buyOrShowTick treats as a network problem.
     */
    private CourseDatailBean.DataBean data;
    private PayPreaenter payPreaenter;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_course_details;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("课程名称");
        tvMultifuction.setText("立即购买");
        Intent intent = getIntent();
        String mtitle = intent.getStringExtra(IntentConstant.TEXT_TITLE);
        // The placeholder title set above is kept only when no title extra was passed.
        if (mtitle!=null){
            mTitle.setText(mtitle);
        }

    }
    private ActPCourseDetailsVideoSchedule actPCourseDetailsVideoSchedule;
    @Override
    public void initData() {
        super.initData();
        actPCourseDetailsVideoSchedule = new ActPCourseDetailsVideoSchedule(this);
        actPCourseDetailsVideoSchedule.setIShowData(this);
        String courseCode = getIntent().getStringExtra(IntentConstant.COURSE_CODE);
        actPCourseDetailsVideoSchedule.getDataFromRemote(courseCode);

        payPreaenter = new PayPreaenter(this);
        payPreaenter.setIShowData(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("onRestart===");
        // Repeats the initData setup so that purchase state and content are fetched again on
        // return to this screen; the earlier presenters are simply replaced.
        actPCourseDetailsVideoSchedule = new ActPCourseDetailsVideoSchedule(this);
        actPCourseDetailsVideoSchedule.setIShowData(this);
        String courseCode = getIntent().getStringExtra(IntentConstant.COURSE_CODE);
        actPCourseDetailsVideoSchedule.getDataFromRemote(courseCode);

        payPreaenter = new PayPreaenter(this);
        payPreaenter.setIShowData(this);
    }

    @OnClick({R.id.ll_my_course_details_collect, R.id.ll_my_course_details_share, R.id.tv_multifuction_time_tick_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_course_details_collect:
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
        // Checks run in order: no data gives the network toast, an already bought course gives a
        // hint to watch the video, a missing course returns silently, and only then is an order
        // created.
        if (data!=null) {
            final boolean isBuy = data.isIsBuy();
            final CourseDatailBean.DataBean.CourseBean course = data.getCourse();
            if (isBuy){
                ToastUtil.showShort("已经购买，请观看视频");
            }else {
                if (course==null){
                    return;
                }
                // Total is unit price times quantity, e.g. 99.0 × 2 = 198.0; a zero or negative
                // total stops here with the value shown in the toast.
                double money = course.getPrice()*course.getQuantity();
                if (money<=0){
                    ToastUtil.showShort("价格错误："+money);
                    return;
                }
                payPreaenter.payCreateOrderDirect(money,course.getQuantity(),course.getCourseId(),course.getCourseType());
            }
        }else {
            ToastUtil.showShort("请检查网络");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Joins the non-null image URLs 2 to 5 with '*' between them. Each present URL is followed by
     * '*', and then the final '*' is removed. With url2 "a", url4 "b" and the others null, the
     * builder holds "a*b*" and the result is "a*b". A null course gives "", but all four URLs null
     * give null.
     */
    public String getPicUrl(CourseDatailBean.DataBean.CourseBean data) {
        if (data==null){
            return "";
        }
        String picUrl=null;
        StringBuilder sb=new StringBuilder();
        final String url2 = data.getPicUrl2() == null ? "" : data.getPicUrl2()+"*";
        final String url3 = data.getPicUrl3() == null ? "" : data.getPicUrl3()+"*";
        final String url4 = data.getPicUrl4() == null ? "" : data.getPicUrl4()+"*";
        final String url5 = data.getPicUrl5() == null ? "" : data.getPicUrl5()+"*";
        sb.append(url2).append(url3).append(url4).append(url5);
        if (sb.length()>0){
            sb.deleteCharAt(sb.lastIndexOf("*"));
            picUrl= sb.toString();
        }
        return picUrl;
    }

    @Override
    public void showRemoteData(CourseDatailBean.DataBean data) {
        // Stored before the null check, so a null response also drops the old data and a later buy
        // click shows the network toast.
        this.data = data;
        if (data!=null){
            final boolean isBuy = data.isIsBuy();
            // The label only ever changes to "已购买" here; the initial "立即购买" comes from initView.
            if (isBuy){
                tvMultifuction.setText("已购买");
            }
            final CourseDatailBean.DataBean.CourseBean course = data.getCourse();
            if (course ==null){
                return;
            }
            tvBriefIntroduction.setText(course.getIntros());
            String picUrl2 = course.getPicUrl2();
            tvName.setText(course.getCourseName());
            tvPrice.setText("¥"+course.getPrice());
            // The header image uses only the second picture URL, while the pager gets all of them
            // joined by getPicUrl; the same drawable serves as placeholder and error image.
            ApiService.downLoadImage(picUrl2,imageView,R.drawable.jingcaikecheng,R.drawable.jingcaikecheng);
            String picUrl =getPicUrl(course);
            initViewPager(picUrl,course.getVideoUrl(),course.getVideoUrlName(),isBuy);
        }
    }

    private void initViewPager(String picUrl, String videoUrl, String videoName, boolean isBuy) {

        // The values are put on the activity's own Intent, not handed to the fragments, which are
        // created below without arguments.
        Bundle data = new Bundle();//使用bundle类来进行数据的传递
        data.putString(IntentConstant.FRAGMENT_INTENT_VIDEO_URL, videoUrl);
        data.putString(IntentConstant.FRAGMENT_INTENT_VIDEO_NAME, videoName);
        data.putBoolean(IntentConstant.FRAGMENT_INTENT_IS_BUY, isBuy);//是否购买
        data.putString(IntentConstant.FRAGMENT_INTENT_PICURL, picUrl);
        getIntent().putExtras(data);
        DetailsVideoFragment detailsVideoFragment = new DetailsVideoFragment();
        DetailsCourseFragment detailsCourseFragment = new DetailsCourseFragment();

        // Clearing first keeps the list at exactly two fragments when showRemoteData runs again,
        // for example after onRestart.
        fragments.clear();//清空数据源
        fragments.add(detailsCourseFragment);
        fragments.add(detailsVideoFragment);

        mAdapter = new MyCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        tabTitle.setupWithViewPager(vpContainer);
        vpContainer.setAdapter(mAdapter);

    }






    @Override
    public void showRemotePayData(PayOrderBean.DataBean data) {
        // A null order does nothing; otherwise the order and a route marker go to PayActivity in
        // one bundle.
        if (data!=null){
            Bundle bundle=new Bundle();
            bundle.putSerializable(IntentConstant.PAY_INFOR,data);//支付信息
            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM,IntentConstant.TEXT_ROAD_DIRACTRY);
            UI.jump2Activity(this,PayActivity.class,bundle);
        }
    }

    @Override
    public void showRemotePayDataError(Throwable data) {

    }
    @Override
    public void onBackPressed() {
        // The activity handles back itself only when the video player did not consume the key.
        if(!JZVideoPlayer.backPress()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen is paused, so no video keeps playing after
        // leaving.
        JZVideoPlayer.releaseAllVideos();
    }
}
