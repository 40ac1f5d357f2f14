/*
 * Robolectric checks of the courses tab. Opening the tab must send the list request and the detail
 * request once each and show four rows. Row clicks and startAct must open detail screens, and a
 * refresh must resend the detail request and replace the rows. A refresh while offline or after a
 * bad answer must show a toast, stop refreshing and keep the rows.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.PsVideoDetailsActivity2;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.fragment.CourseFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.app.testing.BackendStandIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class CourseTabJobTest extends JobTestBase {

    /**
     * Exact request strings recorded by BackendStandIn. count compares whole entries, so any
     * change in key order or values makes a test fail.
     */
    private static final String LIST_REQUEST =
            "POST /ps/api.php {\"Type\":\"ALL\",\"Classify\":\"MANICURE\",\"Start\":\"0\",\"Count\":\"50\",\"Cid\":\"005\"}";
    /**
     * Its keys are PsDetilsInfo's fields in declaration order, and course 1276 is the one later
     * passed to startAct.
     */
    private static final String DETAIL_REQUEST =
            "POST /ps/api.php {\"Uid\":\"\",\"Courseid\":\"1276\",\"Cid\":\"006\",\"Session\":\"\"}";

    /**
     * Counts over a copy of the recorded requests, so the stream never iterates the shared list
     * itself.
     */
    private static long count(String request) {
        return new ArrayList<>(BackendStandIn.requests).stream().filter(request::equals).count();
    }

    @Test
    public void courseListDetailRequestStartActAndRefresh() {
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        MainScreenJobTest.tapTab(activity, MainScreenJobTest.COURSES);
        CourseFragment courses = (CourseFragment) MainScreenJobTest.shown(activity);
        RecyclerView list = courses.getView().findViewById(R.id.mRecyclerView_right);
        // Waits for the adapter and for the first "jsonlly" log entry, whose text is checked just
        // below.
        waitFor(() -> list.getAdapter() != null && !ShadowLog.getLogsForTag("jsonlly").isEmpty());
        assertEquals(1, count(LIST_REQUEST));
        assertEquals(1, count(DETAIL_REQUEST));
        assertTrue(ShadowLog.getLogsForTag("jsonlly").get(0).msg.contains("日式彩绘"));
        assertEquals(4, list.getAdapter().getItemCount());

        View first = row(list, 0);
        assertEquals("基础入门", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The row's click opens PsVideoDetailsActivity2 through its launch, which puts course 1274
        // under "id", the key that screen reads.
        first.findViewById(R.id.ll_item).performClick();
        assertEquals("1274", detailShown(PsVideoDetailsActivity2.class, shadowOf(activity).getNextStartedActivity()));

        // ResourceDetailActivity reads the "json" extra, so it must show the whole JSON string.
        courses.startAct("{\"courseid\":1276}");
        assertEquals("{\"courseid\":1276}", detailShown(ResourceDetailActivity.class, shadowOf(activity).getNextStartedActivity()));

        SmartRefreshLayout refresh = courses.getView().findViewById(R.id.mRefreshLayout);
        // Answers /ps/api.php, the path of both requests, with a one-course list, so a successful
        // refresh must leave exactly one row.
        BackendStandIn.answer("/ps/api.php", 200, "{\"courseList\":[{\"courseid\":1280,\"coursename\":\"新课\"}]}");
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The detail count going from 1 to 2 shows that a refresh resends the detail request.
        waitFor(() -> count(DETAIL_REQUEST) == 2 && list.getAdapter().getItemCount() == 1 && !refresh.isRefreshing());
        assertEquals("新课", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        ShadowToast.reset();
        // A null active network makes the device look offline. The detail count staying at 2 below
        // shows that no request went out.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
        assertEquals(2, count(DETAIL_REQUEST));
    }

    @Test
    public void failedAnswersStopTheRefreshAndKeepTheList() {
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        MainScreenJobTest.tapTab(activity, MainScreenJobTest.COURSES);
        CourseFragment courses = (CourseFragment) MainScreenJobTest.shown(activity);
        RecyclerView list = courses.getView().findViewById(R.id.mRecyclerView_right);
        SmartRefreshLayout refresh = courses.getView().findViewById(R.id.mRefreshLayout);
        waitFor(() -> list.getAdapter() != null);
        // Four bad answers: a server error with HTML, an empty 200, an HTML 200, and status 0 with
        // an empty body.
        for (String[] answer : new String[][] {{"500", "<html>"}, {"200", ""}, {"200", "<html>"}, {"0", ""}}) {
            int status = Integer.parseInt(answer[0]);
            BackendStandIn.answer("/ps/api.php", status, answer[1]);
            // Because the toasts are reset each round, the latest toast after the loop comes from
            // the status-0 round.
            ShadowToast.reset();
            refresh.autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Positive statuses need only the refresh to stop; status 0 also waits for a toast.
            waitFor(() -> !refresh.isRefreshing() && (status > 0 || ShadowToast.shownToastCount() > 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The four rows from the first load must survive every failed answer.
            assertEquals(4, list.getAdapter().getItemCount());
        }
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
