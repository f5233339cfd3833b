/*
 * Shows the detail of one bill as a list of label and value rows, and lets the user go on to
 * payment for an unpaid order. initData reads the order code sent by BillActivity, asks the
 * presenter for that order, then builds the adapter. The reply reaches contralData, which turns
 * the order into rows with addBillListData and installs the row click handler. Tapping the status
 * row of an unpaid order opens PayActivity with the order and a source tag chosen from its order
 * type.
 */
package com.dorvilor.mycenter.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.MyBillDetailListBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.presenter.MyBillDetailPresenter;
import com.dorvilor.mycenter.adapter.BillDetailListAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.dorvilor.mycenter.ticket.PayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oliver.baselibrary.util.UI;

import java.util.ArrayList;
import java.util.List;

public class BillDetailActivity extends BaseActivity2 implements MyBillDetailPresenter.IShowData{

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.list)
    RecyclerView list;
    private BillDetailListAdapter mAdapter;

    @NonNull
    @Override
    public int initLayoutResID() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // 设置标题
        toolbarTitle.setText(getResources().getString(R.string.title_transation_record));
    }

    @Override
    public void initData() {
        super.initData();
        // 获取远程数据
        String orderCode = getIntent().getStringExtra(IntentConstant.INTENT_ORDER_CODE);
        MyBillDetailPresenter myBillDetailPresenter = new MyBillDetailPresenter(this);
        myBillDetailPresenter.setIShowData(this);
        myBillDetailPresenter.getDataFromRemote(orderCode);
        // contralData uses mAdapter, which exists only once this has run.
        initList();
    }

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillDetailListAdapter();
        mAdapter.setEmptyView(View.inflate(this, R.layout.view_empty, null));
        list.setAdapter(mAdapter);
    }

    @Override
    public void showRemoteData(PayOrderBean.DataBean data) {
        contralData(data);
    }

    private void contralData(PayOrderBean.DataBean data) {
        // A null reply leaves the adapter untouched, so the empty view stays.
        if(data!=null){
            List<MyBillDetailListBean> billDetailListBeanList = new ArrayList<>();
            //添加账单数据到集合
            addBillListData(billDetailListBeanList,data);
            // The listener captures this reply's order, so each reply replaces it with one bound
            // to the latest data.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String valueName = mAdapter.getItem(position).getValueName();
                    // addBillListData sets this value on the status row for order status 0. Taps
                    // on rows with any other value do nothing.
                    if ("待支付".equals(valueName)){
                        // 封装数据
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(IntentConstant.PAY_INFOR, data);
                        // 设置支付来源,跳转到支付界面
                        if (data.getOrderType() == 1 || data.getOrderType() == 2 || data.getOrderType() == 3) {
                            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_DIRACTRY);
                            UI.jump2Activity(BillDetailActivity.this, PayActivity.class, bundle);
                        } else if (data.getOrderType() == 5) {
                            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_UPGRADE);
                            UI.jump2Activity(BillDetailActivity.this, PayActivity.class, bundle);
                        } else if (data.getOrderType() == 10) {
                            // For type 10 the tag depends on getProUserId: 0 selects
                            // TEXT_ROAD_PURCHASE, and any other value selects
                            // TEXT_ROAD_SAO_MA_BUY_TICKET.
                            if (data.getProUserId() == 0) {
                                bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_PURCHASE);
                            } else {
                                bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_SAO_MA_BUY_TICKET);
                            }
                            UI.jump2Activity(BillDetailActivity.this, PayActivity.class, bundle);
                        } else if (data.getOrderType() == 11) {
                            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_SAO_MA_BE_MENTOR);
                            UI.jump2Activity(BillDetailActivity.this, PayActivity.class, bundle);
                        }
                    }

                }
            });
            mAdapter.setNewData(billDetailListBeanList);
        }
    }

    private void addBillListData(List<MyBillDetailListBean> billDetailListBeanList, PayOrderBean.DataBean data) {
        //金额
        MyBillDetailListBean billDetailListBean = new MyBillDetailListBean();
        // An operateType of 0 shows the amount with a minus sign as money paid, and any other
        // value shows it with a plus sign as income.
        if(data.getOperateType()==0){
            billDetailListBean.setKayName("支付金额");
            billDetailListBean.setValueName("-"+data.getOrderAmount());
        }else{
            billDetailListBean.setKayName("收入金额");
            billDetailListBean.setValueName("+"+data.getOrderAmount());
        }
        billDetailListBeanList.add(billDetailListBean);
        //商品名字
        if(data.getListOrderItem()!=null&&data.getListOrderItem().size()>0) {
            StringBuilder courseNames = new StringBuilder();
            for (int i = 0; i < data.getListOrderItem().size(); i++) {
                String courseName = data.getListOrderItem().get(i).getCourseName();
                courseNames.append(courseName+"+");
            }
           // Each name was followed by "+", so the last "+" is removed. For example, names A and B
           // build "A+B+" and become "A+B".
           String shopname = courseNames.deleteCharAt(courseNames.lastIndexOf("+")).toString();
            MyBillDetailListBean billDetailListBean2 = new MyBillDetailListBean();
            billDetailListBean2.setKayName("商品名字");
            billDetailListBean2.setValueName(shopname);
            billDetailListBeanList.add(billDetailListBean2);
        }
        //当前状态
        MyBillDetailListBean billDetailListBean3 = new MyBillDetailListBean();
        billDetailListBean3.setKayName("当前状态");
        // A status other than 0, 1 or 2 still adds the row, but with no value set.
        if (data.getOrderStatus() == 0) {
            billDetailListBean3.setValueName("待支付");
        } else if (data.getOrderStatus() == 1) {
            billDetailListBean3.setValueName("交易成功");
        } else if (data.getOrderStatus() == 2) {
            billDetailListBean3.setValueName("交易失败");
        }
        billDetailListBeanList.add(billDetailListBean3);
        //订单编号
        if(data.getOrderCode()!=null) {
            MyBillDetailListBean billDetailListBean4 = new MyBillDetailListBean();
            billDetailListBean4.setKayName("订单编号");
            billDetailListBean4.setValueName(data.getOrderCode());
            billDetailListBeanList.add(billDetailListBean4);
        }
        //流水编号
        if(data.getTradeCode()!=null) {
            MyBillDetailListBean billDetailListBean5 = new MyBillDetailListBean();
            billDetailListBean5.setKayName("流水编号");
            billDetailListBean5.setValueName(data.getTradeCode());
            billDetailListBeanList.add(billDetailListBean5);
        }
        //支付方式
        if (data.getPayChannel()!=null){
            MyBillDetailListBean billDetailListBean6 = new MyBillDetailListBean();
            billDetailListBean6.setKayName("支付方式");
            // A channel other than "zfb" or "wx" gives a row with its label but no value.
            if(data.getPayChannel().equals("zfb")){
                billDetailListBean6.setValueName("支付宝");
            }
            if(data.getPayChannel().equals("wx")){
                billDetailListBean6.setValueName("微信");
            }
            billDetailListBeanList.add(billDetailListBean6);
        }

        //详情
        if(data.getListOrderItem()!=null&&data.getListOrderItem().size()>0){
            MyBillDetailListBean billDetailListBean7 = new MyBillDetailListBean();
            billDetailListBean7.setKayName("详情");
            billDetailListBeanList.add(billDetailListBean7);
            for(int i=0;i<data.getListOrderItem().size();i++){
                PayOrderBean.DataBean.ListOrderItemBean listOrderItemBean = data.getListOrderItem().get(i);
                MyBillDetailListBean billDetailListBean8 = new MyBillDetailListBean();
                // Each item row's label is the name and quantity joined by "*". Its value is
                // quantity times price followed by 元.
                billDetailListBean8.setKayName(listOrderItemBean.getCourseName()+"*"+listOrderItemBean.getQuantity());
                billDetailListBean8.setValueName((listOrderItemBean.getQuantity()*listOrderItemBean.getPrice())+"元");
                billDetailListBeanList.add(billDetailListBean8);
            }

        }
    }

    /**
     * Errors are ignored, so the list keeps its empty view.
     */
    @Override
    public void showRemoteDataError(Throwable data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

}
