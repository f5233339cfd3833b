/*
 * Shows the personal center screen: a header with the user's name and level read from the global
 * cache, and a three-column grid of entries built from parallel icon, title and activity arrays,
 * where a tap on an entry opens the activity at the same index. onInitView builds the grid and its
 * adapter. onEvent then uses that adapter, so it relies on onInitView having run first; it also
 * registers a local broadcast receiver that rewrites the name and level when a profile update
 * arrives. onDestroyView unregisters that receiver, and a tap on the header opens the profile
 * screen.
 */
package com.dorvilor.mycenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.mvp.base.BaseFragment;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.contract.IFrgMyConstract;
import com.dorvilor.mvp.model.FrgMyModel;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.MyWalletBean;
import com.dorvilor.mvp.presenter.FrgMyPresenter;
import com.dorvilor.mycenter.activity.BookActivity;
import com.dorvilor.mycenter.activity.CollectActivity;
import com.dorvilor.mycenter.adapter.MyCenterListAdapter;
import com.dorvilor.mycenter.address.AddressActivity;
import com.dorvilor.mycenter.bean.MyCenterListResponse;
import com.dorvilor.mycenter.common.SpacesItemDecoration;
import com.dorvilor.mycenter.mycourse.MyCourseActivity;
import com.dorvilor.mycenter.ticket.InviteTeacherActivity;
import com.dorvilor.mycenter.ticket.MyTicketActivity;
import com.dorvilor.mycenter.videocourse.VideoCourseActivity;
import com.dorvilor.mycenter.wallet.WalletActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oliver.baselibrary.util.UI;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class MyFragment extends BaseFragment<FrgMyModel, FrgMyPresenter> implements IFrgMyConstract.View {

    private static final String TAG = "MyFragment";
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.list)
    RecyclerView mList;
    private MyCenterListAdapter mAdapter;
    private List<MyCenterListResponse> mData;
    private MyBroadCastReciver myBroadCastReciver;
    @BindView(R.id.tv_fragment_my_name)
    TextView tvFragmentMyName;
    @BindView(R.id.ll_item_personal_container)
    LinearLayout llPersonalContainer;
    @BindView(R.id.tv_fragment_my_rank)
    TextView tvFragmentMyRank;

    /**
     * images, the R.array.my_center_list titles and classes are matched by index, so entry i shows
     * images[i] and titles[i] and opens classes[i]; both arrays here have eight entries and must
     * stay in the same order.
     */
    private static final int[] images = {R.drawable.icon_qianbao, R.drawable.icon_kecheng, R.drawable.icon_shiping,
            R.drawable.icon_tushu, R.drawable.icon_dizhi, R.drawable.icon_shoucang_, R.drawable.icon_piaowu
            , R.drawable.icon_yaoqingdaoshi};

    /**
     * The click handler indexes this array by adapter position, so adding or reordering an entry
     * here means changing images and the titles array the same way.
     */
    private static final Class[] classes = {WalletActivity.class, MyCourseActivity.class, VideoCourseActivity.class,
            BookActivity.class, AddressActivity.class, CollectActivity.class, MyTicketActivity.class
            , InviteTeacherActivity.class};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected BaseView getViewImp() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mTitle.setText(getResources().getString(R.string.title_my));
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);

        // 从全局缓存中获取登陆信息
        LoginBean userContact = (LoginBean) MyApplication.globalCache.get("userInfor");
        // The cached object or its data may be absent, for example before login; in that case the
        // header text is left as it is.
        if (userContact != null) {
            LoginBean.DataBean userInforData = userContact.getData();
            if (userInforData != null) {
                tvFragmentMyRank.setText(userInforData.getLevelName());
                tvFragmentMyName.setText(userInforData.getUserName());
            }
        }
        String[] titles = getResources().getStringArray(R.array.my_center_list);
        mData = new ArrayList<>();
        // The loop is bounded by images.length, so the titles array must hold at least eight
        // strings or this throws ArrayIndexOutOfBoundsException; extra titles are ignored.
        for (int i = 0; i < images.length; i++) {
            mData.add(new MyCenterListResponse(titles[i], images[i]));
        }
        // With three columns the eight entries fill rows of 3, 3 and 2.
        mList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mList.addItemDecoration(new SpacesItemDecoration(1));
        mAdapter = new MyCenterListAdapter(mData);
        mList.setAdapter(mAdapter);
        mAdapter.setEmptyView(View.inflate(mContext, R.layout.view_empty, null));
    }


    /**
     * Nothing is loaded lazily, because the screen is built entirely from the cache and the fixed
     * arrays.
     */
    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void onEvent() {
        // 注册广播接收者
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // The receiver is kept in a field so that onDestroyView can unregister the same instance.
        myBroadCastReciver = new MyBroadCastReciver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent with exactly this action string reach the receiver.
        intentFilter.addAction("updatePersnalInfor");
        localBroadcastManager.registerReceiver(myBroadCastReciver, intentFilter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight to classes, which works because the adapter data is
                // built in the same order and length.
                UI.jump2Activity(mContext, classes[position]);
            }
        });
        // 跳转到个人信息界面
        llPersonalContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides opening the profile screen, the host activity is recorded with
                // MyApplication, whose finishActivities is called on logout in MyInforActivity.
                UI.jump2Activity(mContext, MyInforActivity.class);
                // 记住activity
                MyApplication.addActivity(getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The receiver registered in onEvent goes with the views it updates.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(myBroadCastReciver);
        super.onDestroyView();
    }

    /**
     * 接收个人信息更新的广播，刷新界面
     */
    private class MyBroadCastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取发送的信息
            if (intent != null) {
                // Senders must put a MyWalletBean.DataBean under this key; if the extra is missing
                // the result is null and the update is skipped.
                MyWalletBean.DataBean myWalletBean = (MyWalletBean.DataBean) intent.getSerializableExtra("updatePersnalInforData");
                if (myWalletBean != null) {
                    LogUtils.d(TAG, myWalletBean.getLevelName() + " " + myWalletBean.getPhone() + " " + myWalletBean.getLevelId());
                    // 更新UI
                    tvFragmentMyRank.setText(myWalletBean.getLevelName());
                    tvFragmentMyName.setText(myWalletBean.getUserName());
                }
            }
        }
    }

    /**
     * Errors reported by the presenter are not shown on this screen.
     */
    @Override
    public void showErrorWithStatus(String msg) {

    }
}
