/*
 * Lists the mentor levels a user can invite and turns a tapped level into a QR-code invitation.
 * initData creates the presenter, registers this activity as its IShowData callback, starts the
 * remote fetch and then builds an empty list. The presenter later calls showRemoteData to fill the
 * adapter, or showRemoteDataError to show a toast. initEvent wires taps using the logged-in user
 * from the global cache, so without a cached user or user data, rows do nothing. A tap packs the
 * level's fields and the user id into an intent for TickQRCodeActivity.
 */
package com.dorvilor.mycenter.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.InvitationMentorListBean;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.presenter.InvitationMentorListPreaenter;
import com.dorvilor.mvp.view.activity.TickQRCodeActivity;
import com.dorvilor.mycenter.adapter.InviteMentorListAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 邀请导师
 */
public class InviteTeacherActivity extends BaseActivity2 implements InvitationMentorListPreaenter.IShowData {

    @BindView(R.id.tv_activity_invite_teacher_current_level)
    TextView tvCurrentLevel;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Created empty in initList and filled only through setNewData when the presenter delivers the
     * level list.
     */
    private InviteMentorListAdapter inviteMentorListAdapter;
    private InvitationMentorListPreaenter invitationMentorListPreaenter;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_invite_teacher;
    }


    @Override
    public void initView() {
        super.initView();
        mTitle.setText("邀请导师");
    }

    @Override
    public void initData() {
        super.initData();
        invitationMentorListPreaenter = new InvitationMentorListPreaenter(this);
        // The callback is registered before getDataFromRemote is called, so a result always has a
        // receiver.
        invitationMentorListPreaenter.setIShowData(this);
        invitationMentorListPreaenter.getDataFromRemote();
        initList();
    }

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        inviteMentorListAdapter = new InviteMentorListAdapter();
        list.setAdapter(inviteMentorListAdapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        contrallAdapter();
    }

    private void contrallAdapter() {
        // Expects a LoginBean cached under the "userInfor" key; if it or its data is absent, the
        // method returns before any click listener is attached.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor == null) return;
        // Final so the anonymous listener can read it; the user id is captured once, when
        // initEvent runs, not re-read on each tap.
        final LoginBean.DataBean userInforData = userInfor.getData();
        if (userInforData == null) return;
        inviteMentorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) return;
                // The item comes from the adapter's current data, which is whatever list the last
                // setNewData call supplied.
                InvitationMentorListBean.DataBean.ListUserLevelBean listUserLevelBean = (InvitationMentorListBean.DataBean.ListUserLevelBean) adapter.getItem(position);
                if (listUserLevelBean == null) return;
                Intent intent = new Intent(InviteTeacherActivity.this, TickQRCodeActivity.class);
                // The extras carry the invitation QR type constant, the level name, the current
                // user's id, the level's upgrade value, its level id and its course count, each
                // under its IntentConstant key.
                intent.putExtra(IntentConstant.TYPE_QR_CODE, IntentConstant.TYPE_QR_INVITATINO);
                intent.putExtra(IntentConstant.RQ_CODE_NAME, listUserLevelBean.getLevelName());
                intent.putExtra(IntentConstant.INVITETION_USER_ID, userInforData.getUserId());
                intent.putExtra(IntentConstant.INVITETION_ORDER_AMOUNT, listUserLevelBean.getUpgrade());
                intent.putExtra(IntentConstant.INVITETION_LEVEL_ID, listUserLevelBean.getLevelId());
                intent.putExtra(IntentConstant.INVITETION_QUANTITY, listUserLevelBean.getCourseNum());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showRemoteData(InvitationMentorListBean.DataBean data) {
        // A null payload leaves the screen as it is; user and level list are checked separately,
        // so either can update without the other.
        if (data == null) return;
        if (data.getUser() != null) {
            tvCurrentLevel.setText("您当前的等级为:" + data.getUser().getLevelName());
        }
        if (data.getListUserLevel() != null) {
            inviteMentorListAdapter.setNewData(data.getListUserLevel());
        }
    }

    @Override
    public void showRemoteDataError(Throwable data) {
        // The throwable's message is appended to the toast text; a null message shows as the word
        // "null" through string concatenation.
        ToastUtil.showShort("请求异常：" + data.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds this activity's generated binding and assigns its annotated
        // fields from the current content view.
        ButterKnife.bind(this);
    }
}
