/*
 * Binds bill orders to item_bill_list rows showing the order names, creation time, the amount
 * prefixed with ¥ and a trade-state label.
 */
package com.dorvilor.mycenter.adapter;

import com.dorvilor.R;
import com.dorvilor.mvp.model.respository.domain.MyBillListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 用户账单列表
 */
public class BillListAdapter extends BaseQuickAdapter<MyBillListBean.DataBean.ListOrderBean, BaseViewHolder> {


    public BillListAdapter() {
        super(R.layout.item_bill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillListBean.DataBean.ListOrderBean item) {
        // A null item returns before any view is touched.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_item_bill_list_description, item.getOrderNames());
        helper.setText(R.id.tv_item_list_bill_time, item.getCreateTime());
        helper.setText(R.id.tv_item_bill_list_money, "¥" + item.getOrderAmount());
        // Status 0 maps to 待支付 (awaiting payment), 1 to 交易失败 (failed) and 2 to 交易成功 (succeeded);
        // any other value leaves type null, so the label gets null.
        String type = null;
        if (item.getTradeStatus() == 0) {
            type = "待支付";
        } else if (item.getTradeStatus() == 1) {
            type = "交易失败";
        } else if (item.getTradeStatus() == 2) {
            type = "交易成功";
        }

        helper.setText(R.id.tv_item_bill_list_trade_state, type);
    }


}
