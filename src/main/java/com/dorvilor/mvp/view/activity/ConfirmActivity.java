/*
 * Shows one confirmation screen for three flows chosen by a route string in the launching intent's
 * extras: a ticket check result, a mentor upgrade, or a ticket purchase. initView reads the route,
 * an order object and a check-state message from the bundle, joins the order's course names, and
 * then shows either the check-result panel or the buy panel. The same bundle is kept in a field
 * and forwarded unchanged to PayActivity when the image view is clicked.
 */
package com.dorvilor.mvp.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.oliver.baselibrary.util.UI;

import java.util.List;

/**
 * 功能:确认购买，或者验票信息
 */

public class ConfirmActivity extends BaseActivity2 {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_buy_confirm)
    LinearLayout llBuyConfirm;
    @BindView(R.id.iv_check_ticket_state)
    ImageView ivCheckTicketState;
    @BindView(R.id.tv_check_ticket_toast)
    TextView tvCheckTicketToast;
    @BindView(R.id.ll_check_ticket_toast)
    LinearLayout llCheckTicketToast;
    @BindView(R.id.tv_isBuy)
    TextView tvIsBuy;
    /**
     * Extras of the launching intent, kept so onViewClicked can forward them; null if the activity
     * was started without extras.
     */
    private Bundle bundle;


    @NonNull
    @Override
    public int initLayoutResID() {
        return R.layout.activity_confirm;
    }

    @Override
    public void initView() {
        super.initView();
        // All screen content comes from these extras; without a bundle, initView fills nothing and
        // the layout defaults stay.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // The route is read as a Serializable and cast to String, the order is read under
            // PAY_INFOR, and the check message is read as a plain string.
            String roadFrom = (String) bundle.getSerializable(IntentConstant.PAY_ROAD_FROM);
            PayOrderBean.DataBean data = (PayOrderBean.DataBean) bundle.getSerializable(IntentConstant.PAY_INFOR);
            String checkTicketState = bundle.getString(IntentConstant.INTENT_CHECK_TICKET_PERMIT_STATE);

            // Course names are joined with '+' and no trailing separator; for example, items "A",
            // "B" and "C" give "A+B+C". An empty item list leaves the buffer empty, so textNameStr
            // stays null.
            StringBuffer textNameBuilder = new StringBuffer();
            String textNameStr = null;
            /*获取课程名称*/
            if (data != null) {

                List<PayOrderBean.DataBean.ListOrderItemBean> listOrderItem = data.getListOrderItem();
                for (int i = 0; i < listOrderItem.size(); i++) {
                    // i + 1 equals the list size only for the last item, so every item except the
                    // last gets a '+' after it.
                    if (listOrderItem.size() != i + 1) {
                        textNameBuilder.append(listOrderItem.get(i).getCourseName()).append("+");
                    } else {
                        textNameBuilder.append(listOrderItem.get(i).getCourseName());
                    }
                }
                if (textNameBuilder != null && textNameBuilder.length() > 0) {
                    textNameStr = textNameBuilder.toString();
                }
            }

            /*显示具体的数据*/
            if (roadFrom.equals(IntentConstant.TEXT_ROAD_SAO_MA_CHECK_PERMIT)) {//验票

                toolbarTitle.setText("验票");
                llCheckTicketToast.setVisibility(View.VISIBLE);
                tvCheckTicketToast.setText(checkTicketState);
                // The icon is chosen by whether the check message contains the failure substring
                // in the code: shibai if it does, chengg otherwise.
                if (checkTicketState.contains("失败")) {
                    Drawable drawable;
                    // API 22 and above use the getDrawable overload that takes a theme, here
                    // passed as null; API 21 and below use the one-argument form.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        drawable = getResources().getDrawable(R.drawable.shibai, null);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.shibai);
                    }
                    ivCheckTicketState.setImageDrawable(drawable);
                } else {
                    Drawable drawable;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        drawable = getResources().getDrawable(R.drawable.chengg, null);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.chengg);
                    }

                    ivCheckTicketState.setImageDrawable(drawable);
                }
                // Hiding the buy panel leaves only the check-result panel visible for this route.
                llBuyConfirm.setVisibility(View.GONE);

            } else if (roadFrom.equals(IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR)) {//成为导师
                toolbarTitle.setText("成为导师");

                llCheckTicketToast.setVisibility(View.GONE);
                llBuyConfirm.setVisibility(View.VISIBLE);

                tvIsBuy.setText("是否升级");

                // Level ids 2, 3 and 4 each map to a tier label; any other id leaves the name text
                // unchanged.
                if (data.getLevelId() == 2) {
                    tvName.setText("匠粉");
                } else if (data.getLevelId() == 3) {
                    tvName.setText("铁粉");
                } else if (data.getLevelId() == 4) {
                    tvName.setText("联合创始人");
                }
                // The mentor route shows the order amount but not the joined course names.
                tvPrice.setText("交易价格:" + data.getOrderAmount());

            } else if (roadFrom.equals(IntentConstant.TEXT_ROAD_SAO_MA_BUY_TICKET)) {//购买
                toolbarTitle.setText("购买确认");

                llCheckTicketToast.setVisibility(View.GONE);
                llBuyConfirm.setVisibility(View.VISIBLE);

                tvIsBuy.setText("是否购买");
                // Shows the '+'-joined course names built above, which are null when the order has
                // no items.
                tvName.setText(textNameStr);
                tvPrice.setText("交易价格:" + data.getOrderAmount());
            }
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, so the annotated fields are usable only from here
        // on.
        ButterKnife.bind(this);
    }


    /**
     * Clicking the image passes the stored bundle to PayActivity, which therefore receives the
     * same route, order and check message.
     */
    @OnClick(R.id.imageView)
    public void onViewClicked() {
        UI.jump2Activity(this, PayActivity.class, bundle);
    }
}
