/*
 * Builds three tab infos that share one default colour and one tint colour, inflates them into the
 * bottom bar and routes every selection through one listener. currentItemIndex is the shared
 * state. showFragment writes it after each fragment switch, the search branch reads it to put the
 * bar back, and onSaveInstanceState stores it so the constructor can reselect that tab after
 * recreation. The listener is added before the constructor's final defaultSelected call, so any
 * selection that call reports already reaches it.
 */
package com.dalvitor.app.lly;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvitor.app.R;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.fragment.CourseFragment;
import com.dalvitor.app.fragment.PsHomeFragment;

import org.devio.hi.ui.tab.bottom.HiTabBottomInfo;
import org.devio.hi.ui.tab.bottom.HiTabBottomLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the bottom tab bar: home, search and courses. A fragment tab shows its fragment in the
 * container; the search tab opens SearchActivity and keeps the tab shown before.
 */
public class MainActivityLogic {

    private static final String SAVED_STATE_CURRENT_TAB_INDEX = "SAVED_STATE_CURRENT_TAB_INDEX";
    private final ActivityProvider activityProvider;
    private final HiTabBottomLayout hiTabBottomLayout;
    /**
     * List order fixes the tab indices (home 0, search 1, course 2), which showFragment also uses
     * as fragment tags.
     */
    private final List<HiTabBottomInfo<?>> infoList = new ArrayList<>();
    /**
     * Starts at 0, which is home. Only showFragment and the restore write it, so it never holds
     * the search index.
     */
    private int currentItemIndex;

    public MainActivityLogic(ActivityProvider activityProvider, Bundle savedInstanceState) {
        this.activityProvider = activityProvider;
        hiTabBottomLayout = activityProvider.findViewById(R.id.hiTabBottomLayout);
        Resources res = activityProvider.getResources();
        int defaultColor = res.getColor(R.color.tab_default);
        int tintColor = res.getColor(R.color.tab_tint);
        HiTabBottomInfo<Integer> home = new HiTabBottomInfo<>(activityProvider.getString(R.string.tab_home), defaultColor, tintColor);
        home.fragment = PsHomeFragment.class;
        HiTabBottomInfo<Integer> search = new HiTabBottomInfo<>(activityProvider.getString(R.string.tab_search), defaultColor, tintColor);
        HiTabBottomInfo<Integer> course = new HiTabBottomInfo<>(activityProvider.getString(R.string.tab_course), defaultColor, tintColor);
        course.fragment = CourseFragment.class;
        infoList.add(home);
        infoList.add(search);
        infoList.add(course);
        hiTabBottomLayout.inflateInfo(infoList);
        hiTabBottomLayout.addTabSelectedChangeListener((index, prevInfo, nextInfo) -> {
            if (nextInfo.fragment == null) {
                SearchActivity.launch(hiTabBottomLayout.getContext(), null);
                hiTabBottomLayout.defaultSelected(infoList.get(currentItemIndex));
                return;
            }
            showFragment(index);
        });
        // getInt reads 0 when the key is missing, which falls back to home.
        if (savedInstanceState != null) {
            currentItemIndex = savedInstanceState.getInt(SAVED_STATE_CURRENT_TAB_INDEX);
        }
        hiTabBottomLayout.defaultSelected(infoList.get(currentItemIndex));
    }

    /**
     * Shows the fragment of the tab at index, creating it on first use, and hides the others.
     */
    private void showFragment(int index) {
        FragmentManager fm = activityProvider.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Example: going from home to course the first time, tag 0 is hidden, tag 1 is absent and
        // skipped, and tag 2 is created and added.
        for (int i = 0; i < infoList.size(); i++) {
            // The fragment manager keeps tags across recreation, so restored fragments are found
            // and reused instead of being added twice.
            Fragment fragment = fm.findFragmentByTag(String.valueOf(i));
            if (i == index && fragment == null) {
                try {
                    // newInstance needs a public no-argument constructor; a failure becomes an
                    // unchecked exception at first selection.
                    transaction.add(R.id.fl_container, infoList.get(i).fragment.newInstance(), String.valueOf(i));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitNow finishes before returning, so the fragment can be found by its tag once
        // currentItemIndex changes.
        transaction.commitNow();
        currentItemIndex = index;
    }

    public HiTabBottomLayout getHiTabBottomLayout() {
        return hiTabBottomLayout;
    }

    public List<HiTabBottomInfo<?>> getInfoList() {
        return infoList;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVED_STATE_CURRENT_TAB_INDEX, currentItemIndex);
    }

    /**
     * What the logic needs of its activity; FragmentActivity has each of these.
     */
    public interface ActivityProvider {
        <T extends View> T findViewById(@IdRes int id);

        Resources getResources();

        String getString(int resId);

        FragmentManager getSupportFragmentManager();
    }
}
