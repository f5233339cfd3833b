/*
 * Lists the user's held tickets per course in item_my_ticket_have_leve rows, showing the course
 * name and total count, e.g. a quantity of 3 reads 共计3张. The row background is chosen by matching
 * the course name against three IntentConstant titles; a name matching none keeps the background
 * the recycled row last had. Taps on the in and out buttons go to iTicketClickListener with the
 * holder, the tapped view and the item.
 */
package com.dorvilor.mycenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mvp.model.respository.domain.MyTicketHaveLevelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的门票
 */
public class MyTicketHaveLevelAdapter extends BaseQuickAdapter<MyTicketHaveLevelBean.DataBean.ListUserCourseBean, BaseViewHolder> {
    /**
     * -1 means no row is selected; setSelectedPos replaces the value and redraws every row.
     */
    private int mSelectedPos = -1;
    private ITicketClickListener iTicketClickListener;

    public MyTicketHaveLevelAdapter() {
        super(R.layout.item_my_ticket_have_leve);
    }

    public void setOnTicketClickListener(ITicketClickListener iTicketClickListener) {
        this.iTicketClickListener = iTicketClickListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, MyTicketHaveLevelBean.DataBean.ListUserCourseBean item) {
        // A null item returns before any view is bound or any listener is set.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_item_my_course_name, item.getCourseName());
        helper.setText(R.id.tv_item_ticket_for_sell_count, "共计" + item.getTotalQuantity() + "张");

        // getCourseName must not be null here, because equals is called on it.
        if (item.getCourseName().equals(IntentConstant.TEXT_TITLE_NEW_ARTISAN)) {
            helper.setBackgroundRes(R.id.rl_item_my_ticket_container, R.drawable.jiangquan);
        } else if (item.getCourseName().equals(IntentConstant.TEXT_TITLE_ROAD_MASTER)) {
            helper.setBackgroundRes(R.id.rl_item_my_ticket_container, R.drawable.jiangquan2);
        } else if (item.getCourseName().equals(IntentConstant.TEXT_TITLE_POLISH)) {
            helper.setBackgroundRes(R.id.rl_item_my_ticket_container, R.drawable.jiangquan3);
        }
        final TextView tvIteMyTicketIn = helper.getView(R.id.tv_item_my_ticket_in);
        final TextView tvIteMyTicketOut = helper.getView(R.id.tv_item_my_ticket_out);
        // Click handlers are attached again on every bind, so a recycled view always reports its
        // current item. The listener null check runs at tap time, so a listener set after binding
        // still receives taps.
        tvIteMyTicketIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTicketClickListener != null) {
                    iTicketClickListener.ticketInOnClick(helper, tvIteMyTicketIn, item);
                }
            }
        });
        tvIteMyTicketOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTicketClickListener != null) {
                    iTicketClickListener.ticketOutOnClick(helper, tvIteMyTicketOut, item);
                }
            }
        });

    }

    public void setSelectedPos(int pos) {
        this.mSelectedPos = pos;
        notifyDataSetChanged();
    }

    public interface ITicketClickListener {
        void ticketInOnClick(BaseViewHolder helper, TextView textView, MyTicketHaveLevelBean.DataBean.ListUserCourseBean item);

        void ticketOutOnClick(BaseViewHolder helper, TextView textView, MyTicketHaveLevelBean.DataBean.ListUserCourseBean item);
    }
}
