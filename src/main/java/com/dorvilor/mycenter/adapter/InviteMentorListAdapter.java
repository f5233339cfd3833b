/*
 * Lists the user levels a mentor can be invited to, one ListUserLevelBean per item_invite_mentor
 * row. Each row reads 邀请他成为 ("invite him to become") followed by the level name. setSelectedPos
 * stores a position and redraws every row through notifyDataSetChanged.
 */
package com.dorvilor.mycenter.adapter;

import android.widget.TextView;

import com.dorvilor.R;
import com.dorvilor.mvp.model.respository.domain.InvitationMentorListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 邀请导师等级列表
 */
public class InviteMentorListAdapter extends BaseQuickAdapter<InvitationMentorListBean.DataBean.ListUserLevelBean, BaseViewHolder> {
    /**
     * -1 matches no row position, so nothing starts selected.
     */
    private int mSelectedPos = -1;
    private ITicketClickListener iTicketClickListener;

    public InviteMentorListAdapter() {
        super(R.layout.item_invite_mentor);
    }

    public void setOnTicketClickListener(ITicketClickListener iTicketClickListener) {
        this.iTicketClickListener = iTicketClickListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, InvitationMentorListBean.DataBean.ListUserLevelBean item) {
        // A null item returns before the row text is set.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_item_name_invite,"邀请他成为"+item.getLevelName());

    }

    public void setSelectedPos(int pos) {
        this.mSelectedPos = pos;
        // notifyDataSetChanged rebinds all visible rows, not only the old and new selected ones.
        notifyDataSetChanged();
    }

    public interface ITicketClickListener {
        void ticketInOnClick(BaseViewHolder helper, TextView textView, InvitationMentorListBean.DataBean item);

        void ticketOutOnClick(BaseViewHolder helper, TextView textView, InvitationMentorListBean.DataBean item);
    }
}
