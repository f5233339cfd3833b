/*
 * Shows a three-column grid of four fixed place labels while a course is being bought, and opens
 * SelectTimeActivity when any cell is tapped. initData builds the list, its data and the
 * CourseAddressAdapter. initEvent then attaches the click listener to that adapter, so it relies
 * on initData having run first; otherwise mAdapter is still null.
 */
package com.dorvilor.mycenter.mycourse;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorvilor.R;
import com.dorvilor.mycenter.adapter.CourseAddressAdapter;
import com.dorvilor.mycenter.base.BaseActivity2;
import com.dorvilor.mycenter.common.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oliver.baselibrary.util.UI;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 购买课程的时候，优先选择地址
 */
public class SelectAddressActivity extends BaseActivity2 {

    @BindView(R.id.list)
    RecyclerView list;

    private CourseAddressAdapter mAdapter;
    private List<String> mData;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initData() {
        super.initData();

        mTitle.setText("课程名称");

        // With three columns the four labels fill one row of three and a second row of one, and
        // SpacesItemDecoration(30) adds the gap between cells.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new SpacesItemDecoration(30));
        mData = new ArrayList<>();
        mData.add("北京");
        mData.add("上海");
        mData.add("广州");
        mData.add("武汉");
        mAdapter = new CourseAddressAdapter(mData);
        list.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position and label are ignored, so every cell opens the same next
                // screen and nothing is passed along.
                UI.jump2Activity(mActivity, SelectTimeActivity.class);
            }
        });
    }
}
