/*
 * Builds a new fragment for a tab position on each call, with no caching or reuse of earlier
 * instances.
 */
package com.dorvilor.mvp.view;

import android.support.v4.app.Fragment;

import com.dorvilor.mvp.view.fragment.UniversityFragment;
import com.dorvilor.mycenter.MyFragment;

public class FragmentFactory {

    /**
     * 根据特定的position 返回对应的Fragment对象
     * @param position       fragment的位置
     * @return fragment对象
     */
    public static Fragment createFragment(int position){
        // Position 0 gives a UniversityFragment and 1 gives a MyFragment; any other value matches
        // no case and returns null.
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = new UniversityFragment();
                break;
            case 1:
                fragment = new MyFragment();
                break;
        }
        return fragment;
    }
}
