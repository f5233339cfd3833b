/*
 * Shows a book list with pull-to-refresh and load-more, filled with empty BookResponse objects
 * instead of fetched data. The normal, more and refresh helpers all end in getDataFromServer,
 * which appends items, hands the list to the adapter, ends the load-more state and stops any
 * refresh spinner.
 */
package com.dorvilor.mycenter.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.mycenter.adapter.BookListAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.dorvilor.mycenter.bean.BookResponse;
import com.dorvilor.mycenter.common.LoadStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private BookListAdapter mAdapter;
    private List<BookResponse> mData;
    // 0: 普通加载, 1: 加载更多, 2: 下拉刷新
    private int mLoadStatus = LoadStatus.LOADING_NORMAL;

    @Override
    public int initLayoutResID() {
        // This layout is shared with the video course screen and must contain the list and refresh
        // ids that are bound above.
        return R.layout.activity_video_course;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("图书教材");
        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        refresh.setOnRefreshListener(this);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        mData = new ArrayList<>();

        mAdapter = new BookListAdapter(mData);
        mAdapter.setEmptyView(View.inflate(mActivity, R.layout.view_empty, null));
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        normal();
    }

    private void getDataFromServer() {
        // Each call adds ten items to mData, so the first load shows 10 and each load-more adds 10
        // more.
        for (int i = 0; i< 10; i++){
            mData.add(new BookResponse());
        }

        mAdapter.setNewData(mData);
        mAdapter.loadMoreComplete();
        // The spinner is stopped only when it is showing, which happens on a pull-to-refresh.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The listener fires when the list is scrolled to its end; the loadMoreComplete call in
        // getDataFromServer allows it to fire again.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                more();
            }
        }, list);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void normal(){
        getDataFromServer();
    }

    private void more(){
        mLoadStatus = LoadStatus.LOADING_MORE;
        getDataFromServer();
    }

    private void refresh(){
        mLoadStatus = LoadStatus.LOADING_REFRESH;
        // The adapter's list is cleared first so that a refresh replaces the items instead of
        // appending to them.
        mAdapter.getData().clear();
        getDataFromServer();
    }

}
