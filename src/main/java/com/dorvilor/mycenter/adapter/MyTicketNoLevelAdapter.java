/*
 * Lists the ticket levels the user can buy in item_my_ticket_no_level rows, each with level name,
 * intro text, upgrade price and a buy-now button. The background is chosen by matching the level
 * name against three IntentConstant texts. mSelectedPos marks one row: convert compares it with
 * each row's layout position to set the container's selected state, and setSelectedPos moves it
 * and redraws every row so the old row is cleared. Buy-now taps go to iTicketBuyNowClickListener
 * if one is set.
 */
package com.dorvilor.mycenter.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.MyTicketNoLevelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的门票
 */
public class MyTicketNoLevelAdapter extends BaseQuickAdapter<MyTicketNoLevelBean.DataBean.ListUserLevelBean, BaseViewHolder> {
    /**
     * -1 equals no layout position, so no row starts selected.
     */
    private int mSelectedPos = -1;
    private ITicketBuyNowClickListener iTicketBuyNowClickListener;

    public MyTicketNoLevelAdapter() {
        super(R.layout.item_my_ticket_no_level);
    }

    public void setOnTicketBuyNowClickListener(ITicketBuyNowClickListener iTicketBuyNowClickListener) {
        this.iTicketBuyNowClickListener = iTicketBuyNowClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyTicketNoLevelBean.DataBean.ListUserLevelBean item) {
        // A null item returns before any view is bound.
        if (item == null) {
            return;
        }
        RelativeLayout rlContainer = helper.getView(R.id.rl_item_my_ticket_container);
        TextView tvType = helper.getView(R.id.tv_item_my_level_name);
        TextView tvPrice = helper.getView(R.id.tv_item_my_money);
        TextView tvPrice1 = helper.getView(R.id.tv_item_my_money_1);
        TextView tvIntros = helper.getView(R.id.tv_item_my_ticket_intros);

        // getLevelName must not be null here, because equals is called on it; a name matching none
        // of the three keeps the recycled row's previous background.
        if (item.getLevelName().equals(IntentConstant.TEXT_ARTISAN_FANS)) {
            helper.setBackgroundRes(R.id.rl_item_my_ticket_container, R.drawable.jiangquan);
        } else if (item.getLevelName().equals(IntentConstant.TEXT_FAITHFUL_FANS)) {
            helper.setBackgroundRes(R.id.rl_item_my_ticket_container, R.drawable.jiangquan2);
        } else if (item.getLevelName().equals(IntentConstant.TEXT_CO_FOUNDER)) {
            helper.setBackgroundRes(R.id.rl_item_my_ticket_container, R.drawable.jiangquan3);
        }


        final TextView tvBuyNow = helper.getView(R.id.tv_item_my_ticket_buy_now);
        // The handler is attached again on each bind and checks the listener at tap time, so it
        // always reports this row's current item.
        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTicketBuyNowClickListener != null) {
                    iTicketBuyNowClickListener.ticketBuyNowOnClick(helper, tvBuyNow, item);
                }
            }
        });

        // For any name length, tvPrice is hidden and tvPrice1 shows ¥, the upgrade amount and 元;
        // for example, an upgrade of 199 shows ¥199元.
        if (item.getLevelName() != null && item.getLevelName().length() > 3) {
            tvPrice.setVisibility(View.INVISIBLE);
            tvPrice1.setText("¥" + item.getUpgrade() + "元");
        } else {
            tvPrice.setVisibility(View.INVISIBLE);
            tvPrice1.setText("¥" + item.getUpgrade() + "元");
        }


        tvType.setText(item.getLevelName());
        tvIntros.setText(item.getIntros());
        // Both states are set explicitly because recycled views keep their last state; with
        // mSelectedPos 2, only the row at layout position 2 is selected.
        if (mSelectedPos != helper.getLayoutPosition()) {
            rlContainer.setSelected(false);
        } else {
            rlContainer.setSelected(true);
        }

    }

    public void setSelectedPos(int pos) {
        this.mSelectedPos = pos;
        notifyDataSetChanged();
    }

    public interface ITicketBuyNowClickListener {
        void ticketBuyNowOnClick(BaseViewHolder helper, TextView textView, MyTicketNoLevelBean.DataBean.ListUserLevelBean item);
    }
}
