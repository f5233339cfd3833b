/*
 * Shows the claim screen for a course and sends the chosen ticket count for payment. initData
 * reads the course code from the Intent and asks PuchaseListPreaenter for the user and course
 * data. showRemoteData caches the result in `data` and fills in the level, course name, remaining
 * tickets, unit price and total. A click on the pay button runs payForPuchase, which reads that
 * cached `data`, validates the typed count and asks PayUpgradePreaenter to create an order.
 * showRemotePayData then opens PayActivity with that order, so no payment can start until a data
 * callback has arrived.
 */
package com.dorvilor.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.model.respository.domain.PuchaseListBean;
import com.dorvilor.mvp.presenter.PayUpgradePreaenter;
import com.dorvilor.mvp.presenter.PuchaseListPreaenter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.oliver.baselibrary.util.UI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 认领
 */
public class PuchaseActivity extends BaseActivity2 implements PuchaseListPreaenter.IShowData,PayUpgradePreaenter.IShowPayData{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_my_ticket_container)
    LinearLayout rlMyTicketContainer;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.tv_single_price)
    TextView tvSinglePrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_my_course_name)
    TextView tvMyCourseName;
    @BindView(R.id.tv_ticket_for_sell_count)
    TextView tvTicketForSellCount;
    @BindView(R.id.et_num)
    EditText tvNum;


    /**
     * Read from the Intent in initData and used only to request the claim data.
     */
    private String courseCode;
    private PuchaseListPreaenter puchaseListPreaenter;
    private String courseName;
    /**
     * Set on every showRemoteData call, including a null result; payForPuchase pays only while
     * this holds both a user and a user course.
     */
    private PuchaseListBean.DataBean data;
    /**
     * Created on the first valid payment attempt and reused after that.
     */
    private PayUpgradePreaenter payUpgradePreaenter;

    @Override
    @NonNull
    public int initLayoutResID() {
        return R.layout.activity_puchase;
    }

    @Override
    public void initView() {
        super.initView();
        courseName = getIntent().getStringExtra(IntentConstant.PUCHASE_COURSE_NAME);
        toolbarTitle.setText(courseName);
    }

    @Override
    public void initData() {
        super.initData();
        courseCode = getIntent().getStringExtra(IntentConstant.PUCHASE_COURSE_CODE);
        puchaseListPreaenter = new PuchaseListPreaenter(this);
        puchaseListPreaenter.setIShowData(this);
        // Without a course code no request is made, so `data` stays null and the pay button only
        // shows the empty-data toast.
        if (courseCode != null){
            puchaseListPreaenter.getDataFromRemote(courseCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showRemoteData(PuchaseListBean.DataBean data) {
        // Stored before the null check, so a null response also clears data that was loaded
        // earlier.
        this.data = data;
        if (data == null || data.getUserCourse() == null || data.getUser() == null ){
            ToastUtil.showShort("获取的网络数据为空");
        }else {
            String levelName = data.getUser().getLevelName();
            tvLevel.setText("您当前的级别是:"+levelName);
            tvMyCourseName.setText(data.getUserCourse().getCourseName());
            tvTicketForSellCount.setText("剩余"+data.getUserCourse().getTotalQuantity()+"张");//可售卖的门票数量
            //获取单价
            double singlePrice = data.getUserCourse().getPrice();
            // This displayed price comes from the user course; the amount actually charged in
            // payForPuchase is taken from the user's per-course prices instead.
            tvSinglePrice.setText(""+singlePrice);
            tvTotalPrice.setText("0");//初始化为0
            // The total is worked out only from a count already typed when the data arrives: "3"
            // with a price of 100.0 shows "300.0".
            String trim = tvNum.getText().toString().trim();
            if (trim != null && !trim.equals("")){
                tvTotalPrice.setText(""+Integer.parseInt(trim)*singlePrice);
            }
        }
    }

    @Override
    public void showRemoteDataError(Throwable data) {
        ToastUtil.showShort("获取数据失败");
    }

    @Override
    public void showRemotePayData(PayOrderBean.DataBean data) {
        // A null order keeps the user on this screen with a toast.
        if (data == null){
            ToastUtil.showShort("支付订单数据有误！");
        }else {
            Bundle bundle = new Bundle();
            // PayActivity receives the caller name, the order and the purchase road constant.
            bundle.putSerializable(IntentConstant.ACTIVITY_FROM_INFOR, "PuchaseActivity");//表示从哪里跳过来的。
            bundle.putSerializable(IntentConstant.PAY_INFOR, data);//支付需要的订单信息。
            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM,IntentConstant.TEXT_ROAD_PURCHASE);
            UI.jump2Activity(this, PayActivity.class,bundle);
        }
    }

    @Override
    public void showRemotePayDataError(Throwable data) {
        ToastUtil.showShort("支付失败");
    }


    @OnClick({R.id.bt_pay})
    public void onViewClicked(View view) {
        String textSinglePrice = tvSinglePrice.getText().toString().trim();
        String trim = tvNum.getText().toString().trim();
        if (textSinglePrice != null || trim != null){
            Double.parseDouble(textSinglePrice);
            // Only bt_pay is bound to this handler, so each click ends in payForPuchase.
            switch (view.getId()) {
                case R.id.bt_pay:
                    payForPuchase();
                    break;
            }
        }
    }

    /***
     * 认领的时候,把输入的门票张数发给后台进行支付。
     */
    private void payForPuchase() {
        // showRemoteData must have delivered a user and a user course first; otherwise nothing is
        // paid.
        if (data != null && data.getUserCourse() != null && data.getUser() != null){
            //首先 获取输入的门票张数
            String num =tvNum.getText().toString().trim();
            // The pattern allows an optional minus sign, one to nine digits (so the whole part fits
            // an int), an optional dot and more digits. "12", "-3", "4." and "4.75" pass. "", ".5",
            // "1e3" and "12345678901" fail.
            if (!isNumericzidai(num)){
                ToastUtil.showShort("请输入纯数字！");
            }else {
                if (num != null){
                    // Anything after the dot is dropped: "4.75" becomes "4" and "0.9" becomes "0",
                    // which then fails the positive check below.
                    if (num.contains(".")){//去掉小数点后面的部分，只取整数
                        num = num.substring(0,num.indexOf("."));
                    }
                    // "0" and "-3" reach the positive-number toast; only counts of 1 or more
                    // create an order.
                    if (!num.equals("") && Integer.parseInt(num)>0){
                        if (payUpgradePreaenter == null) {
                            payUpgradePreaenter = new PayUpgradePreaenter(this);
                            payUpgradePreaenter.setIShowData(this);
                        }
                        // The unit price is chosen by matching the course name against three
                        // constants; a course matching none of them keeps a price of 0, so the
                        // order total is 0.
                        double singlePrice = 0;
                        //根据课程名称取对应的单价
                        if (data.getUserCourse().getCourseName().equals(IntentConstant.TEXT_TITLE_NEW_ARTISAN)){
                            singlePrice = data.getUser().getNewArtisan();
                        }
                        if (data.getUserCourse().getCourseName().equals(IntentConstant.TEXT_TITLE_ROAD_MASTER)){
                            singlePrice = data.getUser().getRoadshowMaster();
                        }
                        if (data.getUserCourse().getCourseName().equals(IntentConstant.TEXT_TITLE_POLISH)){
                            singlePrice = data.getUser().getProjectGrinding();
                        }
                        // The login info comes from the global cache under "userInfor"; if it or
                        // its data is null, nothing happens and no toast is shown.
                        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");//用户登录信息不为null才支付
                        if(userInfor != null) {
                            LoginBean.DataBean userInforData = userInfor.getData();
                            if(userInforData != null) {
                                // The total is the unit price times the count, so 2 tickets at
                                // 150.0 send 300.0 together with the count 2 and the course id;
                                // the reply arrives in showRemotePayData or
                                // showRemotePayDataError.
                                payUpgradePreaenter.payPuchaseOrderDirect(singlePrice*Integer.parseInt(num),Integer.parseInt(num),data.getUserCourse().getCourseId());
                            }
                        }
                    }else {
                        ToastUtil.showShort("请输入正数！");
                    }
                }
            }
        }else {
            ToastUtil.showShort("获取的网络数据为空");
        }
    }

    // 判断是否为数字（可带负号和小数点）
    public static boolean isNumericzidai(String str){
        // The pattern is compiled on every call, and matches() requires the whole string to fit;
        // Pattern.matcher throws NullPointerException on null, but payForPuchase always passes
        // trimmed EditText text.
        Pattern pattern = Pattern.compile("-?[0-9]{1,9}\\.?[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

}
