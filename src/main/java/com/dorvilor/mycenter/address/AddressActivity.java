/*
 * Shows the user's saved delivery addresses in a swipe-to-refresh list and drives four presenters,
 * each of which reports back through a callback implemented here. initData creates and wires the
 * presenters and asks for the first list. showRemoteAddressListData keeps the reply in data and
 * gives its address list to the adapter, so adapter positions are also used to index data. Tapping
 * a row toggles the default flag only on the screen, the set-default button also sends an update
 * with flag 1, and the delete button queues the row in deleting and sends a delete whose reply
 * removes it. Edit and add open WriteAddressActivity, and onRestart reloads the list. initData and
 * initEvent both use mAdapter, so initView must run before them.
 */
package com.dorvilor.mycenter.address;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.AddressDatileBean;
import com.dorvilor.mvp.model.respository.domain.AddressListBean;
import com.dorvilor.mvp.presenter.AddressListPresenter;
import com.dorvilor.mvp.presenter.UserAddressDeletePresenter;
import com.dorvilor.mvp.presenter.UserAddressGetPresenter;
import com.dorvilor.mvp.presenter.UserAddressUpdatePresenter;
import com.dorvilor.mycenter.adapter.AddressAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.oliver.baselibrary.util.UI;

import java.util.ArrayList;
import java.util.List;

/**
 * Each presenter created in initData is handed this activity through setIShowData, so its replies
 * arrive in the matching show methods below.
 */
public class AddressActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener,
        AddressListPresenter.IShowPayData, UserAddressGetPresenter.IShowPayData,
        UserAddressUpdatePresenter.IShowPayData, UserAddressDeletePresenter.IShowPayData {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_add_new)
    TextView tvAddNew;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    private AddressAdapter mAdapter;
    private AddressListPresenter addressListPresenter;
    private UserAddressGetPresenter userAddressGetPresenter;
    private UserAddressUpdatePresenter userAddressUpdatePresenter;
    /**
     * Last list reply, kept even when null. The click handlers index its address list with adapter
     * positions, which assumes both hold the same rows in the same order.
     */
    private AddressListBean data;
    private UserAddressDeletePresenter userAddressDeletePresenter;
    /**
     * Rows whose delete requests are in flight, oldest first. Each delete reply removes (or, on an
     * error, forgets) the oldest, so a row is added before userAddressDelete is called.
     */
    private List<AddressListBean.DataBean.ListUserAddressBean> deleting = new ArrayList<>();

    @Override
    public int initLayoutResID() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("收货地址");
        //设置刷新时动画的颜色，可以设置4个
        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        refresh.setOnRefreshListener(this);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));

        // 开启滑动删除
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Paints the area behind a row with a fixed color while it is being swiped. The
                // other swipe callbacks do nothing, so a swipe never sends a delete request; only
                // the delete button does.
                canvas.drawColor(ContextCompat.getColor(AddressActivity.this, R.color.color_0000ff));
            }
        };

        // Starts with no rows; showRemoteAddressListData fills it once the list reply arrives.
        mAdapter = new AddressAdapter(null);
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        // The swipe and drag gestures come from this helper attached to the list, and
        // enableDragItem below must be given this same helper.
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(list);
        // 侧滑删除不需要上下移动
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // 开启侧滑
        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(onItemSwipeListener);

        mAdapter.enableDragItem(mItemTouchHelper);
        // Shown whenever the adapter has no rows, for example after a pull-to-refresh clears them
        // and before the reply arrives.
        View emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        mAdapter.setEmptyView(emptyView);
        list.setAdapter(mAdapter);
        list.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return from another screen, so addresses created or edited in
        // WriteAddressActivity show up.
        getDataFromServer();
    }

    @Override
    public void initData() {
        super.initData();
        addressListPresenter = new AddressListPresenter(this);
        addressListPresenter.setIShowData(this);

        userAddressGetPresenter = new UserAddressGetPresenter(this);
        userAddressGetPresenter.setIShowData(this);

        userAddressUpdatePresenter = new UserAddressUpdatePresenter(this);
        userAddressUpdatePresenter.setIShowData(this);

        userAddressDeletePresenter = new UserAddressDeletePresenter(this);
        userAddressDeletePresenter.setIShowData(this);
        // Must come after the presenters are built, because getDataFromServer sends nothing while
        // addressListPresenter is null.
        normal();

    }

    @Override
    public void initEvent() {
        super.initEvent();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressAdapter ad = (AddressAdapter) adapter;
                // A row tap (roadFrom 0) changes only the flags on the screen and sends nothing to
                // the server.
                checkDefaultEvent(ad, position, 0);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_address_list_set_default://设置默认
                        // The flags on the screen change first, then the same position is sent as
                        // the new default. For example, with rows [0,1,0] a tap on row 0 gives
                        // [1,0,0] and sends an update for row 0 with isDefault 1.
                        checkDefaultEvent((AddressAdapter) adapter, position, 1);
                        if (data != null) {
                            if (data.getData() != null) {
                                if (data.getData().getListUserAddress() != null) {
                                    AddressListBean.DataBean.ListUserAddressBean datileBean = data.getData().getListUserAddress().get(position);
                                    userAddressUpdatePresenter.UserAddressUpdate(datileBean.getAddressId(), datileBean.getBuyerName(), datileBean.getBuyerTel(),
                                            datileBean.getReceiverAddress(), datileBean.getShortAddress(), datileBean.getProvinceCode(),
                                            datileBean.getProvinceName(), datileBean.getCityCode(), datileBean.getCityName(), datileBean.getRegionCode(),
                                            datileBean.getRegionName(), 1);
                                }
                            }
                        }

                        UI.showToast("设置默认" + position);
                        break;
                    case R.id.tv_item_address_list_delete:
                        UI.showToast("删除" + position);
                        AddressListBean.DataBean.ListUserAddressBean datileBean = data.getData().getListUserAddress().get(position);
                        deleting.add(datileBean);
                        userAddressDeletePresenter.userAddressDelete(datileBean.getAddressId());
                        break;
                    case R.id.iv_item_address_list_edit:
                        Intent intent = new Intent();
                        intent.putExtra(IntentConstant.ADDRESS_UPDATE_CREATE, IntentConstant.ADDRESS_UPDATE);
                        if (data != null) {
                            // Update mode plus the row as a Serializable extra;
                            // WriteAddressActivity reads it back with getSerializable and needs it
                            // to fill the form and to send the address id.
                            intent.putExtra(IntentConstant.CURRENT_ADDRESS, data.getData().getListUserAddress().get(position));
                        }
                        intent.setClass(mActivity, WriteAddressActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 设置默认事件
     *
     * @param ad
     * @param position
     * @param roadFrom 0:条目点击，1：按钮点击
     */
    private void checkDefaultEvent(AddressAdapter ad, int position, int roadFrom) {

        // A row that is not default becomes the only default. Tapping a default row clears it
        // (leaving none), while the button leaves it set. With [0,1,0], position 1 and roadFrom 0
        // gives [0,0,0], roadFrom 1 keeps [0,1,0], and position 0 gives [1,0,0].
        if (ad.getItem(position).getIsDefault() == 0) {
            ad.getItem(position).setIsDefault(1);
            for (int i = 0; i < ad.getData().size(); i++) {
                if (position != i) {
                    ad.getItem(i).setIsDefault(0);
                }
            }
        } else {
            if (roadFrom == 0) {
                ad.getItem(position).setIsDefault(0);
            }
        }
        // Redraws every row, since any number of flags may have changed.
        ad.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void normal() {
        getDataFromServer();
    }

    private void more() {
        getDataFromServer();
    }

    private void refresh() {
        // Empties the adapter's rows in place before asking again, so the list shows the empty
        // view until the reply arrives.
        mAdapter.getData().clear();
        getDataFromServer();
    }

    private void getDataFromServer() {
        if (addressListPresenter != null) {
            // The request runs asynchronously; its result arrives in showRemoteAddressListData or
            // showRemoteAddressListDataError.
            addressListPresenter.getAddressList();
        }
        // Resets the adapter's load-more state right after the request is sent, not when the reply
        // comes.
        mAdapter.loadMoreComplete();

    }


    @Override
    public void showRemoteAddressListData(AddressListBean data) {
        // The spinner stops for every reply, whether or not it contains rows.
        if (refresh != null)
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        this.data = data;
        LogUtils.d("成功数据：" + data.toString());
        if (data != null) {
            if (data.getData() != null) {
                if (data.getData().getListUserAddress() != null) {
                    // setNewData replaces every row. When any level of the reply is null, the rows
                    // already on screen are kept.
                    mAdapter.setNewData(data.getData().getListUserAddress());
                }
            }
        }
    }

    @Override
    public void showRemoteAddressListDataError(Throwable data) {
        if (refresh != null)
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        ToastUtil.showShort("获取数据失败");
    }

    @Override
    public void showRemoteGetDataError(Throwable data) {
    }

    @Override
    public void showRemoteUpdateData(AddressDatileBean data) {
        // Only logs. The list is not reloaded, so the flags set by checkDefaultEvent remain what
        // the screen shows.
        LogUtils.d("设置默认地址成功：" + data.toString());
    }

    @Override
    public void showRemoteUpdateDataError(Throwable data) {
        LogUtils.d("错误数据：" + data.toString());
        // Only stops the spinner; the default flags already changed on screen stay as they are.
        if (refresh != null)
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
    }


    /*************** BUtter knife *********************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the @BindView fields and the @OnClick target in the activity's
        // view tree, so it has to run after the layout is in place.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_add_new)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Create mode sends no CURRENT_ADDRESS, so WriteAddressActivity starts with an empty form.
        intent.putExtra(IntentConstant.ADDRESS_UPDATE_CREATE, IntentConstant.ADDRESS_CREATE);
        intent.setClass(mActivity, WriteAddressActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRemoteDeleteData(AddressDatileBean data) {
        LogUtils.d("删除成功");
        // Removes the row saved when delete was clicked, where it is now; remove also tells the
        // list. A row a reload has already taken away is left alone.
        int row = mAdapter.getData().indexOf(deleting.remove(0));
        if (row >= 0) {
            mAdapter.remove(row);
        }
    }

    @Override
    public void showRemoteDeleteDataError(Throwable data) {
        LogUtils.d("删除失败");
        // The row stays in the list. Dropping the head keeps the queue lined up with the delete
        // replies that are still pending.
        deleting.remove(0);
        ToastUtil.showShort("删除失败");
    }

    @Override
    public void showRemoteGetData(AddressDatileBean data) {

    }
}
