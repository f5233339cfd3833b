/*
 * Shows the signed-in user's tickets in one RecyclerView, with a basic or a higher-level view
 * chosen by the cached user's levelId. initPresenter reads that id, then asks one of two
 * presenters to load data. Their callbacks build a fresh adapter, wire its listeners and fill it.
 * A basic row's buy button requests an upgrade order, and its reply opens the pay screen. A
 * higher-level row's buttons either open the purchase screen or request a sell record, whose reply
 * opens a QR code screen.
 */
package com.dorvilor.mycenter.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.MyTicketHaveLevelBean;
import com.dorvilor.mvp.model.respository.domain.MyTicketNoLevelBean;
import com.dorvilor.mvp.model.respository.domain.PayOrderBean;
import com.dorvilor.mvp.model.respository.domain.SellBySaoMaBean;
import com.dorvilor.mvp.presenter.MyTicketHaveLevelPreaenter;
import com.dorvilor.mvp.presenter.MyTicketNoLevelPreaenter;
import com.dorvilor.mvp.presenter.PayUpgradePreaenter;
import com.dorvilor.mvp.presenter.SellTicketPresenter;
import com.dorvilor.mvp.view.activity.PuchaseActivity;
import com.dorvilor.mvp.view.activity.TickQRCodeActivity;
import com.dorvilor.mycenter.adapter.MyTicketHaveLevelAdapter;
import com.dorvilor.mycenter.adapter.MyTicketNoLevelAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oliver.baselibrary.util.UI;

/**
 *     desc   : 我的票务界面
 */
public class MyTicketActivity extends BaseActivity2 implements MyTicketNoLevelPreaenter.IShowData, MyTicketHaveLevelPreaenter.IShowData, PayUpgradePreaenter.IShowPayData, SellTicketPresenter.IShowData {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Shown only in the higher-level view; the basic callback sets it GONE.
     */
    @BindView(R.id.bt_want_upgrade)
    TextView wantToUpgrade;

    @BindView(R.id.tv_activity_my_ticket_explain)
    TextView tvExplain;
    @BindView(R.id.btn_activity_my_ticket_ok)
    Button   btnOk;


    /**
     * Only the adapter matching the last loaded view is in use; each load replaces it with a new
     * instance.
     */
    private MyTicketNoLevelAdapter   myTicketNoLevelAdapter;
    private MyTicketHaveLevelAdapter myTicketHaveLevelAdapter;
    /**
     * Normally only one presenter is created, by the levelId branch, but the upgrade button can
     * also create the no-level one.
     */
    private MyTicketNoLevelPreaenter   myTicketNoLevelPreaenter;
    private MyTicketHaveLevelPreaenter myTicketHaveLevelPreaenter;

    /**
     * Stays 0 when the cache holds no user, which selects the basic branch; on restart it keeps
     * its old value if the cache is then empty.
     */
    private int levelId;
    private String TAG = "MyTicketActivity";
    private PayUpgradePreaenter payUpgradePreaenter;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_ticket;
    }


    @Override
    public void initView() {
        super.initView();
        mTitle.setText("我的票务");
        initList();
    }

    private void initList() {
        // The layout manager is set once here, while adapters are swapped on every load.
        list.setLayoutManager(new LinearLayoutManager(mActivity));

    }


    @Override
    public void initData() {
        super.initData();
        initPresenter();
    }

    //初始化逻辑
    private void initPresenter() {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null && userInfor.getData() != null) {
            levelId = userInfor.getData().getLevelId();
        }
        payUpgradePreaenter = new PayUpgradePreaenter(this);
        payUpgradePreaenter.setIShowData(this);
        // Ids above 1 take the higher-level path, and 0 or 1 take the basic one; e.g. levelId 2
        // loads course tickets, levelId 1 loads level rows.
        if (levelId > 1) {//高级版
            myTicketHaveLevelPreaenter = new MyTicketHaveLevelPreaenter(this);
            myTicketHaveLevelPreaenter.setIShowData(this);
            myTicketHaveLevelPreaenter.getTicketRemoteHaveLevel();
        } else {//基础版
            myTicketNoLevelPreaenter = new MyTicketNoLevelPreaenter(this);
            myTicketNoLevelPreaenter.setIShowData(this);
            myTicketNoLevelPreaenter.getTicketRemoteNoLevel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reruns the whole setup, creating new presenters, so the list reloads whenever the user
        // returns from another screen.
        initPresenter();//回来刷新一下
    }

    //基础版的item点击时间
    private void initNoLevelAdapterClick() {
        // Listeners can only attach once an adapter exists; both callers create the adapter right
        // before calling this.
        if (myTicketNoLevelAdapter != null) {
            myTicketNoLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row tap only moves the highlighted selection; buying happens through the
                    // row's own button.
                    myTicketNoLevelAdapter.setSelectedPos(position);
                }
            });

            myTicketNoLevelAdapter.setOnTicketBuyNowClickListener(new MyTicketNoLevelAdapter.ITicketBuyNowClickListener() {
                @Override
                public void ticketBuyNowOnClick(BaseViewHolder helper, TextView tvBuyNow, MyTicketNoLevelBean.DataBean.ListUserLevelBean item) {
                    ToastUtil.showShort("点击了");
                    // This local shadows the field, so the row's target level is sent, not the
                    // user's current level.
                    int levelId =  item.getLevelId();
                    double upgrade = item.getUpgrade();
                    int courseNum = item.getCourseNum();
                    // The order comes back through showRemotePayData, which opens the pay screen.
                    payUpgradePreaenter.payUpgradeOrderDirect(upgrade,courseNum,levelId);
                }
            });
        }
    }

    //高级版的item点击事情
    private void initHaveLevelAdapterClick() {
        if (myTicketHaveLevelAdapter != null) {
            myTicketHaveLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    myTicketHaveLevelAdapter.setSelectedPos(position);

                }
            });

            myTicketHaveLevelAdapter.setOnTicketClickListener(new MyTicketHaveLevelAdapter.ITicketClickListener() {
                @Override
                public void ticketInOnClick(BaseViewHolder helper, TextView tvIteMyTicketIn, MyTicketHaveLevelBean.DataBean.ListUserCourseBean item) {
                    ToastUtil.showShort("点击了");
                    // A null row shows a toast instead of starting the purchase screen with no
                    // course data.
                    if (item == null) {
                        ToastUtil.showShort("获取的网络数据为空");
                    } else {
                        Intent intent = new Intent(MyTicketActivity.this, PuchaseActivity.class);
                        intent.putExtra(IntentConstant.PUCHASE_COURSE_NAME, item.getCourseName());
                        intent.putExtra(IntentConstant.PUCHASE_COURSE_CODE, item.getCourseCode());
                        startActivity(intent);
                    }
                }

                @Override
                public void ticketOutOnClick(BaseViewHolder helper, TextView tvIteMyTicketOut, MyTicketHaveLevelBean.DataBean.ListUserCourseBean item) {
                    if (item == null) {
                        ToastUtil.showShort("获取的网络数据为空");
                    } else {
                        // Selling needs stock; a total quantity of 0 (or less) stops here with a
                        // toast and sends no request.
                        if (item.getTotalQuantity() <= 0) {
                            ToastUtil.showShort("当前票的数量为0，请先购买");
                        } else {
                            // A new presenter is built per click; its reply arrives in
                            // showRemoteDataSell.
                            SellTicketPresenter sellTicketPresenter = new SellTicketPresenter(MyTicketActivity.this);
                            sellTicketPresenter.setIShowData(MyTicketActivity.this);
                            sellTicketPresenter.getDateFromRemote(item.getCourseCode());
                        }
                    }
                }
            });
        }
    }


    /** -------------------- 基础版代码（包含点击事件） --------------------- **/

    @Override
    public void showRemoteDataNoLevel(MyTicketNoLevelBean.DataBean data) {
        // The upgrade button belongs only to the higher-level view.
        wantToUpgrade.setVisibility(View.GONE);
        // A new adapter drops the previous selection and rows; listeners are wired before it is
        // attached.
        myTicketNoLevelAdapter = new MyTicketNoLevelAdapter();
        initNoLevelAdapterClick();
        list.setAdapter(myTicketNoLevelAdapter);
        if (data != null) {
            LogUtils.d(TAG, "data:" + data.toString());
            tvLevel.setText("您当前等级为:" + data.getUser().getLevelName());
            if (myTicketNoLevelAdapter == null) {
                myTicketNoLevelAdapter = new MyTicketNoLevelAdapter();
                list.setAdapter(myTicketNoLevelAdapter);
                initNoLevelAdapterClick();
            }
            // Replaces any rows with the level list from the response.
            myTicketNoLevelAdapter.setNewData(data.getListUserLevel());

        } else {
            // With no data the new adapter stays empty, so the list shows nothing.
            ToastUtil.showShort("获取的网络数据为空");
        }
    }

    @Override
    public void showRemoteDataNoLevelError(Throwable data) {
        // Load failures are only logged; the list keeps whatever adapter it already had.
        LogUtils.d("访问出错：" + data.getMessage());
    }

    /** -------------------- 高级版代码（包含自定义点击事件） --------------------- **/

    @Override
    public void showRemoteDataHaveLevel(MyTicketHaveLevelBean.DataBean data) {
        // Rebuilt on every load, just as in the basic callback, so earlier rows and selection are
        // discarded.
        myTicketHaveLevelAdapter = new MyTicketHaveLevelAdapter();
        list.setAdapter(myTicketHaveLevelAdapter);
        initHaveLevelAdapterClick();
        if (data != null) {
            // Shown by default for the higher-level view, then hidden for one level id below.
            wantToUpgrade.setVisibility(View.VISIBLE);
            // At level id 4 the button is made INVISIBLE, which keeps its space in the layout,
            // unlike GONE in the basic view.
            if (data.getUser().getLevelId() == 4) {
                wantToUpgrade.setVisibility(View.INVISIBLE);
            }

            LogUtils.d(TAG, "data:" + data.toString());
            tvLevel.setText("您当前等级为:" + data.getUser().getLevelName());
            // Rows are course tickets here, whose in and out buttons go through
            // initHaveLevelAdapterClick.
            myTicketHaveLevelAdapter.setNewData(data.getListUserCourse());
        } else {
            ToastUtil.showShort("获取的网络数据为空");
        }

    }

    @Override
    public void showRemoteDataHaveLevelError(Throwable data) {
        // Only logged; no message reaches the user.
        LogUtils.d("访问出错：" + data.getMessage());
    }

    //升级支付返回的数据
    @Override
    public void showRemotePayData(PayOrderBean.DataBean data) {
        // A null order shows a toast and does not navigate.
        if(data == null){
            ToastUtil.showShort("支付订单数据有误！");
        }else{//不为空跳转支付界面
            Bundle bundle = new Bundle();
            // The order and the upgrade route marker travel together, so the pay screen gets both
            // the order and where the payment came from.
            bundle.putSerializable(IntentConstant.PAY_INFOR, data);
            bundle.putSerializable(IntentConstant.PAY_ROAD_FROM, IntentConstant.TEXT_ROAD_UPGRADE);
            UI.jump2Activity(MyTicketActivity.this, PayActivity.class, bundle);
        }
    }

    @Override
    public void showRemotePayDataError(Throwable data) {
        // Only logged; the user is not told that the order request failed.
        LogUtils.d("访问出错：" + data.getMessage());
    }

    //扫码卖票返回的数据
    @Override
    public void showRemoteDataSell(SellBySaoMaBean.DataBean data) {
        // Logging before the null check is harmless, because string concatenation prints a null as
        // "null".
        LogUtils.d("出票成功：" + data);
        // Opening the QR screen needs the cached user, its data, the response and its course; if
        // any is null, nothing happens and no message is shown.
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        if (userInfor != null) {
            LoginBean.DataBean userInforData = userInfor.getData();
            if (userInforData != null && data != null) {
                SellBySaoMaBean.DataBean.CourseBean item = data.getCourse();
                if (item != null) {
                    Intent intent = new Intent(MyTicketActivity.this, TickQRCodeActivity.class);
                    intent.putExtra(IntentConstant.TYPE_QR_CODE, IntentConstant.TYPE_QR_TICKET_FOR_SELL);
                    intent.putExtra(IntentConstant.RQ_CODE_NAME, item.getCourseName());
                    intent.putExtra(IntentConstant.TICKET_COURSE_ID, item.getCourseId());
                    // The course id comes from the sell response, while the user id comes from the
                    // local cache.
                    intent.putExtra(IntentConstant.TICKET_USER_ID, userInforData.getUserId());
                    startActivity(intent);
                }
            }
        }

    }

    @Override
    public void showRemoteDataSellError(Throwable data) {
        // Only logged; the list and its rows stay unchanged.
        LogUtils.d("访问出错：" + data.getMessage());
    }

    /***------------------------------ 点击升级尊贵版的事件------------------------- */


    @OnClick(R.id.bt_want_upgrade)
    public void onViewClicked(View view) {
        // The switch has a single case, so it only routes clicks from the upgrade button.
        switch (view.getId()) {


            //尊贵版才会有：想要升级按钮，想要升级，刷新基础版的视图
            case R.id.bt_want_upgrade:
                // Created lazily because initPresenter builds this presenter only on the basic
                // branch; later clicks reuse the same instance.
                if(myTicketNoLevelPreaenter == null){
                    myTicketNoLevelPreaenter = new MyTicketNoLevelPreaenter(this);
                    myTicketNoLevelPreaenter.setIShowData(this);
                }
                myTicketNoLevelPreaenter.getTicketRemoteWantUpgrade();
                break;
        }
    }

}
