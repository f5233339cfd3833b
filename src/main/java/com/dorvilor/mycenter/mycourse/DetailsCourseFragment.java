/*
 * Shows a course's detail entries as a vertical list with dividers. initData reads a single
 * '*'-separated string from the hosting activity's intent extras, splits it into entries and
 * passes them to CourseDetailListAdapter. onCreateView binds the views and keeps the Unbinder, and
 * onDestroyView releases it.
 */
package com.dorvilor.mycenter.mycourse;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.mycenter.adapter.CourseDetailListAdapter;
import com.dorvilor.mycenter.base.BaseFragment2;

import java.util.Arrays;
import java.util.List;

public class DetailsCourseFragment extends BaseFragment2 {
    Unbinder unbinder;
    @BindView(R.id.list)
    RecyclerView list;
    private CourseDetailListAdapter mAdapter;

    public DetailsCourseFragment() {

    }

    @Override
    public int initLayoutResID() {
        return R.layout.fragment_my_course_details;
    }

    @Override
    public void initData() {
        super.initData();
        // Stays null when the intent carries no extras, and the adapter is then built with null.
        List<String> mData = null;
        Bundle bundle = getActivity().getIntent().getExtras();
        if (null != bundle) {
            String data = bundle.getString(IntentConstant.FRAGMENT_INTENT_PICURL);
            mData = split(data);
        }
        initList(mData);
    }

    private void initList(List<String> mData) {
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mAdapter = new CourseDetailListAdapter(mData);
        list.setAdapter(mAdapter);
    }

    /**
     * Splits on a literal '*' because split takes a regex; null gives an empty list. For example,
     * "a*b*" gives [a, b], because trailing empty parts are dropped, and the list from
     * Arrays.asList has a fixed size.
     */
    private List<String> split(String data) {
        String[] split = {};
        if (null != data) {
            split = data.split("\\*");
        }
        return Arrays.asList(split);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
