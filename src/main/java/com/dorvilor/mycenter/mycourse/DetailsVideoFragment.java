/*
 * Lists a course's videos by name and plays a tapped one fullscreen. initData reads '*'-separated
 * URL and name strings and a bought flag from the hosting activity's intent. It splits the strings
 * into two lists matched by index and builds the adapter from the names. initEvent attaches the
 * click handler only if that adapter already exists, so initData must run first. Without a
 * purchase only the first item plays.
 */
package com.dorvilor.mycenter.mycourse;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.dorvilor.R;
import com.dorvilor.common.constant.IntentConstant;
import com.dorvilor.common.utils.LogUtils;
import com.dorvilor.common.utils.ToastUtil;
import com.dorvilor.mycenter.adapter.CourseVideoListAdapter;
import com.dorvilor.mycenter.base.BaseFragment2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

public class DetailsVideoFragment extends BaseFragment2 {

    /**
     * 是否购买了课程
     */
    private boolean isBuy = false;

    @BindView(R.id.list)
    RecyclerView list;
    private CourseVideoListAdapter mAdapter;
    /**
     * Matched by index with vidoNamelList: entry i of each describes the same video.
     */
    private List<String> videoUrlList;
    private List<String> vidoNamelList;

    public DetailsVideoFragment() {

    }

    @Override
    public int initLayoutResID() {
        return R.layout.fragment_my_course_details_video;
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils.d("==newInstance initData");
        Bundle arguments = getActivity().getIntent().getExtras();
        if (null != arguments) {
            String videoUrl = arguments.getString(IntentConstant.FRAGMENT_INTENT_VIDEO_URL);
            String vidooName = arguments.getString(IntentConstant.FRAGMENT_INTENT_VIDEO_NAME);
            isBuy = arguments.getBoolean(IntentConstant.FRAGMENT_INTENT_IS_BUY);
            videoUrlList = split(videoUrl);
            vidoNamelList = split(vidooName);
            // The list shows names only; URLs are read when an item is tapped.
            initList(isBuy,vidoNamelList);
        }
    }
    private void initList(boolean isBuy, List<String> mData) {
        LogUtils.d("==newInstance initList");
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new CourseVideoListAdapter(getContext(),isBuy, mData);
        list.setAdapter(mAdapter);
    }

    /**
     * Same splitting as elsewhere: "u1*u2" gives [u1, u2], and null gives an empty list.
     */
    private List<String> split(String data) {
        String[] split = {};
        if (null != data) {
            split = data.split("\\*");
        }
        return Arrays.asList(split);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // mAdapter is null when the intent had no extras; then taps do nothing.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(videoUrlList!=null && vidoNamelList!=null) {
                        // 未购买时只能播放第一个视频
                        if ((position == 0) || isBuy) {
                            // When the counts differ, every allowed tap plays entry 0. For
                            // example, with three URLs and two names, tapping item 1 after buying
                            // plays URL 0 under name 0.
                            if (videoUrlList.size() != vidoNamelList.size()) {
                                JZVideoPlayerStandard.startFullscreen(getContext(), JZVideoPlayerStandard.class, videoUrlList.get(0), vidoNamelList.get(0));
                            } else {
                                JZVideoPlayerStandard.startFullscreen(getContext(), JZVideoPlayerStandard.class, videoUrlList.get(position), vidoNamelList.get(position));
                            }
                            // Set after starting playback; the flag is static on the player class.
                            JZVideoPlayerStandard.SAVE_PROGRESS = true;// 进度条记住机制
                        } else {
                            // Without a purchase, any item past the first only shows a buy prompt.
                            ToastUtil.showShort("请先购买");
                        }
                    }else{
                        ToastUtil.showShort("出错了");
                    }
                }
            });
        }
    }
}
