/*
 * Drives MainActivityJava through its bottom tabs, new intents, recreation, the back key and
 * activity results, and checks after each step which fragment is visible. SearchJobTest reuses
 * tapTab and the tab constants. shown also asserts that no two fragments are visible at once.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.fragment.CourseFragment;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.lly.MainActivityJava;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainScreenJobTest extends JobTestBase {

    /**
     * Positions in the bottom tab row; SEARCH starts SearchActivity instead of switching
     * fragments.
     */
    static final int HOME = 0, SEARCH = 1, COURSES = 2;

    static void tapTab(MainActivityJava activity, int index) {
        // HiTabBottomLayout keeps its tab views in the row at child 0, in the order given to
        // inflateInfo.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hiTabBottomLayout)).getChildAt(0);
        row.getChildAt(index).performClick();
    }

    static Fragment shown(MainActivityJava activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment fails here; with none visible the result is null.
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsNewIntentAndRecreate() {
        ActivityController<MainActivityJava> controller = Robolectric.buildActivity(MainActivityJava.class).setup();
        MainActivityJava activity = controller.get();
        assertTrue(shown(activity) instanceof PsHomeFragment);

        tapTab(activity, SEARCH);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity) instanceof PsHomeFragment);

        // A new intent without flag keeps the home fragment, while flag 2 switches to
        // CourseFragment, the same fragment the COURSES tab shows.
        controller.newIntent(new Intent());
        assertTrue(shown(activity) instanceof PsHomeFragment);
        controller.newIntent(new Intent().putExtra("flag", 2));
        assertTrue(shown(activity) instanceof CourseFragment);

        tapTab(activity, HOME);
        assertTrue(shown(activity) instanceof PsHomeFragment);
        tapTab(activity, COURSES);
        // recreate builds a new activity, so the check reads controller.get(); the course tab
        // chosen before must survive it.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof CourseFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsMovesTaskBack() throws InterruptedException {
        // IsStartBack is static, so it is forced to "0" for this test and restored in finally.
        String saved = MainActivityJava.IsStartBack;
        MainActivityJava.IsStartBack = "0";
        try {
            MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa", ShadowToast.getTextOfLatestToast());
            // 2.1 s is past the two-second window, so the next press counts as a first press again
            // and only shows the toast.
            Thread.sleep(2100);
            // Clearing the toast record makes the next check see a new toast, not the first one.
            ShadowToast.reset();
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa", ShadowToast.getTextOfLatestToast());
            assertFalse(shadowOf(activity).isTaskMovedToBack());
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(shadowOf(activity).isTaskMovedToBack());
        } finally {
            MainActivityJava.IsStartBack = saved;
        }
    }

    @Test
    public void activityResultReachesTheFragments() {
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        ResultProbe probe = new ResultProbe();
        activity.getSupportFragmentManager().beginTransaction().add(probe, "probe").commitNow();
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(7, probe.requestCode);
    }

    /**
     * Public and static because FragmentManager recreates fragments by reflection through a public
     * no-argument constructor; requestCode stays 0 until a result arrives.
     */
    public static class ResultProbe extends Fragment {
        int requestCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
        }
    }
}
