/*
 * Shows a bill's details as key/value rows, one MyBillDetailListBean per item_bill_order_detail
 * row, with the key from getKayName and the value from getValueName.
 */
package com.dorvilor.mycenter.adapter;

import com.dorvilor.R;
import com.dorvilor.mvp.model.respository.domain.MyBillDetailListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 用户账单详情
 */
public class BillDetailListAdapter extends BaseQuickAdapter<MyBillDetailListBean, BaseViewHolder> {

    public BillDetailListAdapter() {
        super(R.layout.item_bill_order_detail);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillDetailListBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_item_order_key, item.getKayName()).setText(R.id.tv_item_order_value, item.getValueName());
        // getKayName must not be null here, because equals is called on it.
        if (item.getKayName().equals("详情")) {
        }
    }

}
