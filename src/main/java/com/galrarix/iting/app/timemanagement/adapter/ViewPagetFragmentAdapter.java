/*
 * Backs a ViewPager with a list of fragments supplied by the caller. Page i is list.get(i), and
 * the page count is the list's size.
 */
package com.galrarix.iting.app.timemanagement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 计划、习惯两页的适配器
 */
public class ViewPagetFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored by reference, so later changes to it change getCount.
     */
    private ArrayList<Fragment> list;

    public ViewPagetFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
