/*
 * Lists the user's bills for one chosen month, page by page, with pull-to-refresh, scroll-to-end
 * loading and year and month spinners. Every request goes through initRemoteData, which fills in
 * defaults, records the requested page in pageNo and starts a presenter, and the reply comes back
 * to setData or showRemoteDataError. setData increments pageNo and uses it to tell a first page,
 * which replaces the rows, from a later page, which is appended; it ends load-more when a page is
 * short. Changing a spinner or pulling to refresh reloads page 1, and tapping a row opens
 * BillDetailActivity for that order.
 */
package com.dorvilor.mycenter.wallet;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.mvp.model.respository.domain.MyBillListBean;
import com.dorvilor.mvp.presenter.MyBillListPresenter;
import com.dorvilor.mycenter.adapter.BillListAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BillActivity extends BaseActivity2 implements MyBillListPresenter.IShowData,SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.spinner_activity_bill_year)
    AppCompatSpinner spinnerYear;
    @BindView(R.id.spinner_activity_bill_month)
    AppCompatSpinner spinnerMonth;
    private BillListAdapter mAdapter;
    /**
     * This is both the default page size requested and the threshold in setData: a page with fewer
     * rows than this ends load-more.
     */
    private int PAGE_SIZE = 10;
    /**
     * Set to the page asked for on every request and incremented on its response, so it is the
     * next page to load.
     */
    private int pageNo=1;//加载更多页码
    private static final String TAG = "BillActivity";
    private ArrayAdapter<String> year_adapter;
    private List<String> data_year;
    private List<String> data_month;
    private ArrayAdapter<String> month_adapter;
    /**
     * Read once when the activity is created, so the default year and month are those of that
     * moment.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0, so March gives 2 and monthInt becomes 3, matching the 1 to 12
     * labels of the month spinner.
     */
    private int monthInt = cal.get(Calendar.MONTH) + 1;
    private int yearInt = cal.get(Calendar.YEAR);

    @Override
    public int initLayoutResID() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("账单");
        // The two-argument getColor with a theme exists from API 23, but this branch uses it only
        // above 23 and uses the one-argument form otherwise.
        if (Build.VERSION.SDK_INT > 23) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.red, null));
        } else {
            refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        }
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 选择年月
        selectTime();
        // 远程账单列表
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillListAdapter();
        mAdapter.setEmptyView(View.inflate(this, R.layout.view_empty, null));
        list.setAdapter(mAdapter);
        initAdapter();
        // Sends the first request, for page 1 of the current month. refresh clears mAdapter, so it
        // must come after the adapter is created above.
        refresh();
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // Fires when the list is scrolled to its end while load-more is open. loadMoreEnd in
        // setData closes it after a short page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                more();
            }
        }, list);
    }

    private void initAdapter() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter!=null&&adapter.getItem(position)!=null){
                    // The adapter parameter is raw, so the item must be cast to the bill row type.
                    MyBillListBean.DataBean.ListOrderBean listOrderBean = (MyBillListBean.DataBean.ListOrderBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(BillActivity.this,BillDetailActivity.class);
                    // BillDetailActivity reads this order code back with the same key to load the
                    // order's details.
                    intent.putExtra(IntentConstant.INTENT_ORDER_CODE,listOrderBean.getOrderCode());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A 0 in any argument means "use the default": page size 10, page 1, and the chosen year and
     * month (at first those of cal). For example, (0,0,0,0) asks for 10 rows of page 1 for the
     * chosen month. A new presenter is created for each request.
     */
    private void initRemoteData(int pageSize, int pagerNo, int year, int month) {
        if(pageSize==0){
            pageSize = PAGE_SIZE;
        }
        if(pagerNo==0){
            pagerNo = 1;
        }
        if(year==0){
            year = yearInt;
        }
        if(month==0){
            month = monthInt;
        }
        // Recording the page before the reply arrives lets showRemoteDataError tell a failed page
        // 1 from a failed load-more.
        pageNo = pagerNo;
        // A new presenter is made for each request, and its callback is set before the request is
        // sent so the reply reaches this activity.
        MyBillListPresenter myBillListPresenter = new MyBillListPresenter(this);
        myBillListPresenter.setIShowData(this);
        myBillListPresenter.getDataFromRemote(pageSize,pagerNo,year,month);
    }

    private void selectTime() {
        data_year = new ArrayList<>();
        //数据
        for(int i=1;i<10;i++){
            // The int sum is taken before the string is joined, so i=1 gives "2017" and the loop
            // yields 2017 through 2025.
            data_year.add(i+2016+"");
        }
        //适配器
        year_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_year);
        //设置样式
        year_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinnerYear.setAdapter(year_adapter);
        // No selection listener exists until the first touch, so the setSelection calls below do
        // not start a request on their own. Each touch installs a new listener.
        spinnerYear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    //            parent：为控件Spinner
//            view：为显示框
//            position：下拉选项的位置从0开始
//            id：为当前位置
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        //可以根据position设置点击哪一个下拉选项
                        //获得选择的item的值
                        LogUtils.d("spinnerYear== onItemSelected");
                        String year = (String) parent.getItemAtPosition(position);
                        LogUtils.d("spinnerYear== onItemSelected:"+year);
                        // Kept in yearInt so later month changes and load-more requests use the
                        // chosen year.
                        yearInt = Integer.parseInt(year);
                        // Reloads page 1 for the new year with the current month. For example,
                        // choosing "2019" while month 3 is set requests 10 rows of page 1 for
                        // 2019, month 3.
                        initRemoteData(0,0,yearInt,0);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        LogUtils.d("spinnerYear== onNothingSelected");
                    }
                });
                // Returning false leaves the touch to the spinner, so its dropdown still opens.
                return false;
            }
        });
        data_month = new ArrayList<>();
        //数据
        for(int i=1;i<13;i++){
            // Labels run from "1" to "12", so a month's index in the list is its number minus one.
            data_month.add(i+"");
        }
        //适配器
        month_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_month);
        //设置样式
        month_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinnerMonth.setAdapter(month_adapter);
        // The month list starts at "1", so month 3 is shown at index 2. The year spinner shows the
        // current year's entry, or its first entry, "2017", when the list has no such year.
        spinnerYear.setSelection(Math.max(0, data_year.indexOf(yearInt + "")));
        spinnerMonth.setSelection(monthInt - 1);
        spinnerMonth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    //            parent：为控件Spinner
//            view：为显示框
//            position：下拉选项的位置从0开始
//            id：为当前位置
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        //可以根据position设置点击哪一个下拉选项
                        //获得选择的item的值
                        LogUtils.d("spinnerYear== onItemSelected");
                        String month = (String) parent.getItemAtPosition(position);
                        LogUtils.d("spinnerYear== onItemSelected:"+month);
                        monthInt = Integer.parseInt(month);
                        // Reloads page 1 for the new month within the chosen year.
                        initRemoteData(0,0,0,monthInt);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        LogUtils.d("spinnerYear== onNothingSelected");
                    }
                });
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void more() {
        // pageNo already holds the next page here: after page 1 loads it is 2, so this asks for
        // page 2.
        initRemoteData(PAGE_SIZE, pageNo, yearInt, monthInt);
    }

    private void refresh() {
        // Old rows are cleared and the RecyclerView is told before page 1 is requested, so stale
        // bills vanish at once.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        initRemoteData(0, 0, 0, 0);
    }

    @Override
    public void showRemoteData(MyBillListBean.DataBean data) {
        setData(data);
    }

    private void setData(MyBillListBean.DataBean data) {
        // Incremented before the test below. A page-1 reply turns 1 into 2, so pageNo > 2 is false
        // and the rows are replaced, while a page-2 reply turns 2 into 3 and is appended. A null
        // reply still increments it, but an error does not, so a retried load-more asks for the
        // same page again.
        pageNo++;
        if (data != null) {
            List<MyBillListBean.DataBean.ListOrderBean> listOrderBeanList = data.getListOrder();
            int size = 0;
            // A missing list counts as zero rows, which ends load-more below.
            if(listOrderBeanList==null){
                size = 0;
            }else{
                size = data.getListOrder().size();
            }

            // Rows of a later page are appended. Page 1 (a refresh or a new year or month)
            // replaces the list.
            if (pageNo > 2) {
                //加载更多成功
                if(size>0){
                    mAdapter.addData(data.getListOrder());
                }
            } else {
                //刷新成功
                mAdapter.setNewData(data.getListOrder());
                LogUtils.d(TAG,"data:"+data.toString());
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
            // For example, 7 rows against a page size of 10 ends load-more. Exactly 10 rows leaves
            // it open, so one more page, possibly empty, may be requested.
            if(size<PAGE_SIZE){
                mAdapter.loadMoreEnd();
            }else{
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showRemoteDataError(Throwable data) {
        LogUtils.d(TAG,"showRemoteCreateDataError:"+data.toString());
        // When page 1 fails (a refresh or a new year or month) the list is cleared. When a
        // load-more fails the rows already loaded stay, and load-more is marked as failed.
        if (pageNo == 1) {
            mAdapter.setNewData(null);
        }
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        if(mAdapter != null){
            LogUtils.d(TAG,"loadMoreComplete:showRemoteCreateDataError");
            // Called after every error, page 1 included, so the load-more footer shows a failure.
            mAdapter.loadMoreFail();
        }
    }
}
