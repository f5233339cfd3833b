/*
 * Shows the user's video courses in a pull-to-refresh list and opens a course's detail screen when
 * a row is tapped. initView builds the list and its adapter, initData creates the presenter and
 * sends the first request, and initEvent attaches the click handler to the adapter, so initEvent
 * relies on initView having run first. The presenter answers through showRemoteData or
 * showRemoteDataError, and both stop the refresh spinner. Only a successful reply changes the
 * rows, and it replaces all of them.
 */
package com.dorvilor.mycenter.videocourse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.mvp.model.respository.domain.MyVideoBean;
import com.dorvilor.mvp.presenter.MyVideoPreaenter;
import com.dorvilor.mvp.view.activity.WonderfulCourseDetailActivity;
import com.dorvilor.mycenter.adapter.VideoCourseListAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.dorvilor.mycenter.common.LoadStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class VideoCourseActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener, MyVideoPreaenter.IShowData{

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private MyVideoPreaenter myVideoPreaenter;
    private int mLoadStatus = LoadStatus.LOADING_NORMAL;
    /**
     * Created in initList. refresh and showRemoteData use it without a null check, so both need
     * initView to have run.
     */
    private VideoCourseListAdapter mAdapter;
    @Override
    public int initLayoutResID() {
        return R.layout.activity_video_course;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("视频课程");
        initList();
    }

    private void initList() {
        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        refresh.setOnRefreshListener(this);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mAdapter = new VideoCourseListAdapter();
        // Shown whenever the adapter holds no rows, such as right after a refresh clears it or
        // when a reply carries no list.
        mAdapter.setEmptyView(View.inflate(mActivity, R.layout.view_empty, null));
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        list.setAdapter(mAdapter);
    }
    @Override
    public void initData() {
        super.initData();
        myVideoPreaenter = new MyVideoPreaenter(this);
        // Registers this activity as the callback, so replies reach showRemoteData or
        // showRemoteDataError.
        myVideoPreaenter.setIShowData(this);
        getDataFromServer();
    }

    private void getDataFromServer() {
        // The arguments are fixed at 10 and 1, so every request, a refresh included, asks for the
        // same data, and no paging state is kept.
        myVideoPreaenter.getDataFromRemot(10,1);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.d("==点击了==");
                if(mAdapter!=null){
                    MyVideoBean.DataBean.VideoListBean item = mAdapter.getItem(position);
                    // 打开二级页面
                    Intent intent = new Intent();
                    // The row's course code and name go to the detail screen as extras under the
                    // shared IntentConstant keys.
                    intent.putExtra(IntentConstant.COURSE_CODE,item.getCourseCode());
                    intent.putExtra(IntentConstant.TEXT_TITLE,item.getCourseName());
                    intent.setClass(VideoCourseActivity.this, WonderfulCourseDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void normal(List<MyVideoBean.DataBean.VideoListBean> data) {
        getDataFromServer();
    }

    private void more() {
        mLoadStatus = LoadStatus.LOADING_MORE;
        getDataFromServer();
    }

    private void refresh() {
        mLoadStatus = LoadStatus.LOADING_REFRESH;
        // Clearing the adapter's backing list does not tell the RecyclerView, so
        // notifyDataSetChanged must follow to drop the old rows before the reload.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        getDataFromServer();
    }

    @Override
    public void showRemoteData(MyVideoBean.DataBean data) {
        if(refresh!=null&&refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        // A refused request (a reply without data, e.g. an expired login) gives null data. Null
        // data or a null video list gives an empty adapter, which shows the empty view.
        List<MyVideoBean.DataBean.VideoListBean> videoList = data == null ? null : data.getVideoList();
        mAdapter.setNewData(videoList);
        mAdapter.notifyDataSetChanged();
        // Returns the adapter's load-more footer to its idle state once the new rows are in.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showRemoteDataError(Throwable data) {
        // On failure only the spinner stops. The rows stay as they were, which after a refresh
        // means an empty list.
        if(refresh!=null&&refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
    }
}
