/*
 * Robolectric checks of the home tab and its tiles. The first test covers the list, the banner,
 * StartAct and an offline refresh. The second checks which detail screen and extra each tile opens
 * with ads off, and the third covers the ready-ad dialog path with ads on. Started intents are
 * read in order through getNextStartedActivity.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.dalvitor.app.activity.BannerDetailActivity;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.HomePptListDetailActivity;
import com.dalvitor.app.activity.PPTVideoActivity01;
import com.dalvitor.app.activity.PptVideoDetailsActivity;
import com.dalvitor.app.activity.PsVideoDetailsActivity;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTabJobTest extends JobTestBase {

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * launches. A missing launch gives null and fails on getComponent.
     */
    private static void assertOpened(MainActivityJava activity, Class<?> screen, String key, String value) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void listBannerStartActAndOfflineRefresh() {
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView3);
        waitFor(() -> list.getAdapter() != null);
        // The first of the three rows must show its title, content and click-count text.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("简历要点", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("写好简历", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("120次点击", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        first.findViewById(R.id.ll_item).performClick();
        // The row click puts 57 under "id", the key HomePptListDetailActivity reads.
        assertEquals("57", detailShown(HomePptListDetailActivity.class, shadowOf(activity).getNextStartedActivity()));

        Banner banner = activity.findViewById(R.id.mBanner);
        assertEquals(MainActivityJava.bannerContent, ((TextView) banner.getChildAt(1)).getText().toString());
        banner.performClick();
        Intent bannerIntent = shadowOf(activity).getNextStartedActivity();
        // BannerDetailActivity ignores the intent's extras and loads PsHomeFragment.bannerUrl, so
        // the intent only has to target that class.
        WebView web = Robolectric.buildActivity(BannerDetailActivity.class, bannerIntent).setup().get().findViewById(R.id.web_view);
        assertEquals(PsHomeFragment.bannerUrl, shadowOf(web).getLastLoadedUrl());

        // MainActivityLogic tags each tab's fragment with its index, and home is index 0.
        PsHomeFragment home = (PsHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        home.StartAct("42");
        assertEquals("42", detailShown(PPTVideoActivity01.class, shadowOf(activity).getNextStartedActivity()));

        // With no active network, the refresh must end with the toast checked below and stop
        // refreshing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = activity.findViewById(R.id.mRefreshLayout);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!refresh.isRefreshing());
    }

    @Test
    public void tilesOpenTheirLessonsWithAdsOff() {
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        // tiles and lessons are parallel arrays of 11 items: tiles[i] must open
        // PsVideoDetailsActivity with lessons[i] under "type". ll_shipin_02 and ll_shipin_04 share
        // one lesson.
        int[] tiles = {R.id.ll_shipin_01, R.id.ll_shipin_02, R.id.ll_shipin_04, R.id.ll_shipin_05, R.id.ll_shipin_06,
                R.id.ll_hot_01, R.id.ll_hot_02, R.id.ll_hot_03, R.id.ll_hot_04, R.id.ll_job_01, R.id.ll_job_02};
        String[] lessons = {"PS肖像美容.json", "图层样式详细解析课.json", "图层样式详细解析课.json", "PS从入门到精通.json",
                "PS颜色原理.json", "详细讲解用笔刷绘画.json", "让你成为PS界的高级调色师.json", "Excel2019基本操作入门篇.json",
                "Excel2019数据操作进阶篇.json", "ppt2016入门篇.json", "WORD从入门到精通.json"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertOpened(activity, PsVideoDetailsActivity.class, "type", lessons[i]);
        }
        // ll_shipin_03 is the one tile that opens PptVideoDetailsActivity instead, still under
        // "type".
        activity.findViewById(R.id.ll_shipin_03).performClick();
        assertOpened(activity, PptVideoDetailsActivity.class, "type", "详细讲讲通道与蒙版的应用.json");
    }

    @Test
    public void tilesWithAdsOnWaitForAReadyAd() {
        // C.isStartAD is static and set before the activity is built, so every click below runs
        // with ads on.
        C.isStartAD = true;
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        activity.findViewById(R.id.ll_hot_02).performClick();
        // Before any ad is marked ready, a click shows no dialog and starts nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once setAdReadyForTest(true) marks an ad ready, the same click shows a dialog but still
        // starts nothing until the dialog's positive button is pressed.
        ATRewardVideoAd.setAdReadyForTest(true);
        activity.findViewById(R.id.ll_hot_02).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted before the launch is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the same lesson that ll_hot_02 opens with ads off in the previous test.
        assertOpened(activity, PsVideoDetailsActivity.class, "type", "让你成为PS界的高级调色师.json");
    }
}
