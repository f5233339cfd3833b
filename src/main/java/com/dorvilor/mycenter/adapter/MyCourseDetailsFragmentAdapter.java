/*
 * Supplies the course-detail ViewPager with a fixed list of fragments and their tab titles. The
 * count comes from the fragments list, and getPageTitle reads the same index from titles, so
 * titles needs at least as many entries as there are fragments, or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dorvilor.mycenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorvilor.mycenter.base.BaseFragment2;

import java.util.List;

/**
 * 课程详情的 ViewPager 适配器：fragments 与 titles 按下标一一对应（标题显示在 TabLayout 上）。
 * 详情刷新时会新建适配器，用 StatePagerAdapter 使旧的 fragment 被移除、新的被加入。
 */
public class MyCourseDetailsFragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment2> fragments;
    private String[] titles;

    public MyCourseDetailsFragmentAdapter(FragmentManager fm, List<BaseFragment2> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's prebuilt instance rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
