/*
 * Lists courses of one kind page by page inside MoreListActivity, whose title selects either video
 * courses or textbooks. That title picks the adapter, the courseType sent with each
 * "getCourseList" request, and the detail activity opened on a tap. Requests come from onEvent,
 * from a pull to refresh and from the adapter's load-more callback, and all of them share pageNo.
 * showListView and showListViewError take the presenter's answer: they advance the page counter,
 * replace or extend the list, and end the spinner and the load-more state.
 */
package com.dorvilor.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.application.MyApplication;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mvp.base.BaseFragment;
import com.dorvilor.mvp.base.BaseView;
import com.dorvilor.mvp.contract.IFrgMoreConstract;
import com.dorvilor.mvp.model.FrgMoreModel;
import com.dorvilor.mvp.model.respository.domain.LoginBean;
import com.dorvilor.mvp.model.respository.domain.UniversityMoreVideoOrBookBean;
import com.dorvilor.mvp.model.respository.validate.UniversityMoreListInfor;
import com.dorvilor.mvp.presenter.FrgMorePresenter;
import com.dorvilor.mvp.view.activity.BookDetailsActivity;
import com.dorvilor.mvp.view.activity.MoreListActivity;
import com.dorvilor.mvp.view.activity.WonderfulCourseDetailActivity;
import com.dorvilor.mvp.view.adapter.adapteruniversity.UniversityMoreBookListAdapter;
import com.dorvilor.mvp.view.adapter.adapteruniversity.UniversityMoreVideoListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversityMoreFragment extends BaseFragment<FrgMoreModel, FrgMorePresenter>
        implements IFrgMoreConstract.View {
    private static final String TAG = "UniversityMoreFragment:";
    @BindView(R.id.list)
    RecyclerView rvBase;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Read from the host activity in onInitView and compared with the two IntentConstant titles;
     * the adapter, the courseType and the detail activity all depend on it.
     */
    private String title;

    private BaseQuickAdapter universityMoreListAdapter;
    /**
     * Next page to request, starting at 1. setData increments it after each delivered page, and a
     * pull resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Items per request; a delivered page with fewer items than this ends load-more.
     */
    private int PAGE_SIZE = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Casts the host activity, so this fragment works only inside MoreListActivity.
        title = ((MoreListActivity) getActivity()).title;
        // initList must run first because initAdapter registers listeners on the adapter that
        // initList creates.
        initList();
        initAdapter();
    }

    private void initList() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the refresh fetches page 1; setData then still sees
                // isRefreshing true and replaces the list instead of appending.
                pageNo = 1;
                initRemoteData(PAGE_SIZE, pageNo);
            }
        });
        rvBase.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBase.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        if (title.equals(IntentConstant.TEXT_TITLE_WONDERFUL_COURSE)) {
            universityMoreListAdapter = new UniversityMoreVideoListAdapter();
        } else if (title.equals(IntentConstant.TEXT_TITLE_TEXTBOOK)) {
            universityMoreListAdapter = new UniversityMoreBookListAdapter();
        }

        // The empty view shows while the adapter holds no items, including after an empty first
        // page.
        universityMoreListAdapter.setEmptyView(View.inflate(getContext(), R.layout.view_empty, null));
        universityMoreListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        rvBase.setAdapter(universityMoreListAdapter);
    }

    @Override
    protected void onEvent() {
        initRemoteData(PAGE_SIZE, pageNo);
    }


    private void initRemoteData(int pageSize, int pagerNo) {
        LoginBean userInfor = (LoginBean) MyApplication.globalCache.get("userInfor");
        // Without cached login data no request is made.
        if (userInfor == null) return;
        LoginBean.DataBean userInforData = userInfor.getData();
        UniversityMoreListInfor universityMoreListInfor = new UniversityMoreListInfor("getCourseList",
                userInforData.getPhone(), userInforData.getServiceNo(), userInforData.getLoginToken());

        Map data = new HashMap<>();
        // Unlike the home list, the page values here are sent as integers.
        data.put("pageNo", pagerNo);
        data.put("pageSize", pageSize);

        // courseType "2" means video courses and "1" means textbooks; any other title sends no
        // courseType.
        if (title.equals(IntentConstant.TEXT_TITLE_WONDERFUL_COURSE)) {
            data.put("courseType", "2");
        } else if (title.equals(IntentConstant.TEXT_TITLE_TEXTBOOK)) {
            data.put("courseType", "1");
        }
        universityMoreListInfor.setData(data);
        mPresenter.getDataFromRemote(universityMoreListInfor);
    }


    @Override
    protected BaseView getViewImp() {
        return this;
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void showErrorWithStatus(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * Load-more requests pageNo as setData last left it: after the first page of 5, this asks for
     * page 2.
     */
    private void more() {
        initRemoteData(PAGE_SIZE, pageNo);
    }

    private void initAdapter() {
        universityMoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到详情页
                UniversityMoreVideoOrBookBean.DataBean.ListCourseBean listCourseBean = (UniversityMoreVideoOrBookBean.DataBean.ListCourseBean) adapter.getData().get(position);
                Intent intent = new Intent();
                if (title.equals(IntentConstant.TEXT_TITLE_WONDERFUL_COURSE)) {
                    intent.setClass(getContext(), WonderfulCourseDetailActivity.class);
                } else if (title.equals(IntentConstant.TEXT_TITLE_TEXTBOOK)) {
                    intent.setClass(getContext(), BookDetailsActivity.class);
                }

                // A null item still starts the detail activity, only without the course code and
                // title extras.
                if (listCourseBean != null) {
                    String itemTitle = listCourseBean.getCourseName();
                    String coursecode = listCourseBean.getCourseCode();

                    intent.putExtra(IntentConstant.COURSE_CODE, coursecode);
                    intent.putExtra(IntentConstant.TEXT_TITLE, itemTitle);
                }
                getContext().startActivity(intent);
            }
        });
        // The listener is registered together with the list, so the adapter asks for more as the
        // user scrolls to the end.
        universityMoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                            @Override
                                                            public void onLoadMoreRequested() {
                                                                more();
                                                            }
                                                        },
                rvBase);
    }


    @Override
    public void showListView(List<UniversityMoreVideoOrBookBean.DataBean.ListCourseBean> listCourse) {
        // A null list leaves the adapter and pageNo untouched. setData reads isRefreshing to
        // choose between replace and append, so the spinner is stopped only after it returns.
        if (listCourse != null) {
            setData(listCourse);
        }
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }


    private void setData(List<UniversityMoreVideoOrBookBean.DataBean.ListCourseBean> data) {
        if (universityMoreListAdapter != null) {
            // Advances on every delivered page, empty ones included, before the size is checked.
            pageNo++;
            if (data != null) {
                int size = data == null ? 0 : data.size();

                // A refresh, or an empty page, replaces the whole list. Otherwise the page is
                // appended.
                if (refresh.isRefreshing() || size <= 0) {
                    universityMoreListAdapter.setNewData(data);
                    LogUtils.d(TAG, "data:" + data.toString());
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                } else {
                    if (size > 0) {
                        universityMoreListAdapter.addData(data);
                    }
                }
                // With PAGE_SIZE 5, a page of 3 items calls loadMoreEnd, so scrolling asks for
                // nothing more; a full page of 5 calls loadMoreComplete, which allows the next
                // request.
                if (size < PAGE_SIZE) {
                    //不足一页，没有更多数据
                    universityMoreListAdapter.loadMoreEnd();
                } else {
                    universityMoreListAdapter.loadMoreComplete();
                }
            }
        }

    }

    @Override
    public void showListViewError(Throwable throwable) {
        // Any failure, on the first page or a later one, stops the spinner.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        // Load-more is ended as well and pageNo is left unchanged, so the page that failed is not
        // advanced past.
        if (universityMoreListAdapter != null) {
            universityMoreListAdapter.loadMoreEnd();
        }
    }
}
