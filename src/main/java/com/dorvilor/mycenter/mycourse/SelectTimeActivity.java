/*
 * Lists course entries as one vertical column with divider lines, and moves to
 * SelectTimeSuccessActivity when a row is tapped. It follows the same pattern as
 * SelectAddressActivity. initData creates the four-item list and the CourseTimeAdapter, and
 * initEvent then hooks the click listener onto that adapter, so initEvent depends on initData
 * having set mAdapter.
 */
package com.dorvilor.mycenter.mycourse;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.mycenter.adapter.CourseTimeAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oliver.baselibrary.util.UI;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 选择课程的时候
 */
public class SelectTimeActivity extends BaseActivity2 {

    @BindView(R.id.list)
    RecyclerView list;

    private CourseTimeAdapter mAdapter;
    private List<String> mData;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_select_time;
    }

    @Override
    public void initData() {
        super.initData();

        mTitle.setText("课程名称");

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The rows hold the same four fixed strings as the address screen, in the same order; no
        // value from the previous screen's tap is read here.
        mData = new ArrayList<>();
        mData.add("北京");
        mData.add("上海");
        mData.add("广州");
        mData.add("武汉");
        mAdapter = new CourseTimeAdapter(mData);
        list.setAdapter(mAdapter);

    }

    @Override
    public void initEvent() {
        super.initEvent();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is not used, so any row leads to the same confirmation screen with
                // no extras.
                UI.jump2Activity(mActivity, SelectTimeSuccessActivity.class);
            }
        });
    }
}
