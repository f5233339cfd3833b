/*
 * Lists the items of a ticket purchase order in item_ticket_buy_bill_list rows, each showing
 * "course name*quantity" and a line total.
 */
package com.dorvilor.mycenter.adapter;

import com.dorvilor.R;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 用户门票购买账单列表
 */
public class TicketBuyBillDetailListAdapter extends BaseQuickAdapter<PayOrderBean.DataBean.ListOrderItemBean
        , BaseViewHolder> {
    public TicketBuyBillDetailListAdapter() {
        super(R.layout.item_ticket_buy_bill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrderBean.DataBean.ListOrderItemBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_ticket_buy_bill_list_multiply, item.getCourseName() + "*" + item.getQuantity());
        // Multiplication binds tighter than +, so the total is computed first; 2 tickets at 50
        // show 100元.
        helper.setText(R.id.tv_ticket_buy_bill_list_total_money, item.getQuantity() * item.getPrice() + "元");

    }
}
