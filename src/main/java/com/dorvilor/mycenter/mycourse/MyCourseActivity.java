/*
 * Shows the user's courses in a pull-to-refresh list and opens the matching course-detail screen
 * on tap. initView builds the adapter. initData creates MyCoursePreaenter with this activity as
 * its callback and starts the first request. A pull clears the adapter and asks again. Replies
 * arrive in showRemoteData or showRemoteDataError: each stops the refresh animation, and then the
 * list is either replaced or left as it is.
 */
package com.dorvilor.mycenter.mycourse;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.model.respository.domain.MyCourseBean;
import com.dorvilor.mvp.presenter.MyCoursePreaenter;
import com.dorvilor.mvp.view.activity.NewArtisanCourseDetailsActivity;
import com.dorvilor.mvp.view.activity.RoadMasterCourseDetailsActivity;
import com.dorvilor.mycenter.adapter.MyCourseAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.dorvilor.mycenter.common.LoadStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MyCourseActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener , MyCoursePreaenter.IShowData {

    /**
     * Tag for this activity's log lines.
     */
    private static final String TAG = "MyCourseActivity";
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list)
    RecyclerView list;
    private MyCourseAdapter mAdapter;
    private int mLoadStatus = LoadStatus.LOADING_NORMAL;    //正常请求网络

    @Override
    public int initLayoutResID() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initView() {
        super.initView();

        mTitle.setText("我的课程");

        refresh.setColorSchemeColors(getResources().getColor(R.color.red));//设置刷新颜色
        refresh.setOnRefreshListener(this);

        // Building the adapter here means it exists before initEvent sets its click listener and
        // before any data arrives.
        initList();
    }

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MyCourseAdapter();       //不需要参数
        // The empty view appears whenever the adapter has no items, such as right after a refresh
        // clears it.
        mAdapter.setEmptyView(View.inflate(mActivity, R.layout.view_empty, null));
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);    //设置动画加载
        list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        //请求网络，获取数据
        myCoursePreaenter = new MyCoursePreaenter(this);
        myCoursePreaenter.setIShowData(this);
        getDataFromServer();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are fetched from the adapter's current data by the tapped position.
                MyCourseBean.DataBean.ListUserCourseBean item = (MyCourseBean.DataBean.ListUserCourseBean) adapter.getItem(position);
                if(null != item){
                    Intent intent = new Intent();
                    // The detail screen receives the course code, the course name as its title and
                    // a flag marking entry from this list.
                    intent.putExtra(IntentConstant.COURSE_CODE, item.getCourseCode());
                    intent.putExtra(IntentConstant.TEXT_TITLE, item.getCourseName());
                    intent.putExtra(IntentConstant.TEXT_IS_MY_COURSE_IN, true);

                    // The target screen is picked by exact match of the course name against fixed
                    // titles. The polish course, or any other name, stops here with a toast and
                    // starts nothing.
                    if(item.getCourseName().equals(IntentConstant.TEXT_TITLE_NEW_ARTISAN)) {
                        intent.setClass(MyCourseActivity.this, NewArtisanCourseDetailsActivity.class);
                    }else if (item.getCourseName().equals(IntentConstant.TEXT_TITLE_ROAD_MASTER)) {
                        intent.setClass(MyCourseActivity.this, RoadMasterCourseDetailsActivity.class);
                    }else {
                        ToastUtil.showShort("功能开发中");
                        return;
                    }
                    // Reached only when one of the two detail classes was set.
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 下拉刷新时加载数据
     */
    private void refresh() {
        //清空上次请求集合
        mAdapter.getData().clear();
        // The data list was cleared directly, so the adapter must be told to redraw, which shows
        // the empty view.
        mAdapter.notifyDataSetChanged();
        getDataFromServer();
    }

    /**
     * 网络请求数据
     */
    private void getDataFromServer() {
        // The reply comes back through showRemoteData or showRemoteDataError, not as a return
        // value.
        myCoursePreaenter.getDataFromRemot();
    }
    /**
     * Assigned in initData, so any refresh before that would dereference null.
     */
    private MyCoursePreaenter myCoursePreaenter;

    /**
     * 成功获取了网络数据
     * @param data
     */
    @Override
    public void showRemoteData(List<MyCourseBean.DataBean.ListUserCourseBean> data) {
        // Covers both the first load and a pull, since both end here.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);//停止刷新动画
        }

        // A null reply leaves the list as it was, which is empty after a refresh, and shows an
        // error toast.
        if(null != data){
            LogUtils.d(TAG,"data："+data);
            if (mAdapter != null) {
                mAdapter.setNewData(data);       //把数据设为新集合
                // Ends any load-more state the adapter was in.
                mAdapter.loadMoreComplete();//结束加载更多
            }
        }else{
            ToastUtil.showShort("获取的网络数据出错");
        }
    }

    /**
     * 失败获取了网络数据
     * @param data
     */
    @Override
    public void showRemoteDataError(Throwable data) {
        LogUtils.d(TAG,"data："+data.getMessage());
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);//停止刷新动画
        }
        // On failure the old items are not restored, so after a refresh the empty view stays.
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();//结束加载更多
        }
    }
}
