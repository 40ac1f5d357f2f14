/*
 * Runs one search session in SearchActivity, opened by the intent that the main screen's search
 * tab starts. The session covers a keyword typed with spaces, an empty keyword, a keyword with no
 * match, clearing the field, a refresh with no network, and leaving. Each search is checked
 * through the request line BackendStandIn recorded, whose index follows the order of the searches,
 * and through the grid, the placeholder and the toasts.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.PptDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.app.testing.BackendStandIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchJobTest extends JobTestBase {

    /**
     * Expected lines add the keyword, an empty cid, page 1, size 50 and a trailing space to this
     * prefix.
     */
    private static final String SEARCH = "GET /api/article/list?keyword=";

    @Test
    public void searchShowsGridOrPlaceholder() {
        MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        MainScreenJobTest.tapTab(main, MainScreenJobTest.SEARCH);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The screen sends one request as it opens; clearing the record lets the searches below
        // start at index 0.
        waitFor(() -> BackendStandIn.requests.size() == 1);
        BackendStandIn.requests.clear();
        EditText input = search.findViewById(R.id.et_sousuo);
        RecyclerView grid = search.findViewById(R.id.mRecyclerView);
        View placeholder = search.findViewById(R.id.ll_zwsj);

        // The button search must send this keyword trimmed, as "商务", while the keyboard search
        // further down keeps the leading space of " 不存在".
        input.setText("  商务 ");
        search.findViewById(R.id.tv_sousuo).performClick();
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(SEARCH + "商务&cid=&page=1&size=50 ", BackendStandIn.requests.get(0));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        View cell = row(grid, 0);
        assertEquals("商务简约", ((TextView) cell.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("下载量：12", ((TextView) cell.findViewById(R.id.clicknum)).getText().toString());
        cell.findViewById(R.id.clItem).performClick();
        assertEquals("a1", detailShown(PptDetailActivity.class, shadowOf(search).getNextStartedActivity()));

        // Both the keyboard action and the button fire with the field empty, yet only one request
        // is recorded, since index 2 below holds the next keyword.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.findViewById(R.id.tv_sousuo).performClick();
        waitFor(() -> BackendStandIn.requests.size() == 2 && grid.getAdapter().getItemCount() == 5);
        assertEquals(SEARCH + "&cid=&page=1&size=50 ", BackendStandIn.requests.get(1));

        input.setText(" 不存在");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals(SEARCH + " 不存在&cid=&page=1&size=50 ", BackendStandIn.requests.get(2));
        assertEquals("抱歉,没有搜索到PPT模板！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, grid.getVisibility());

        search.findViewById(R.id.iv_delete).performClick();
        assertEquals("", input.getText().toString());

        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = search.findViewById(R.id.mRefreshLayout);
        refresh.autoRefresh();
        // idleFor moves the paused looper clock on by 3 s, so the delayed work of the refresh
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());

        search.findViewById(R.id.iv_back).performClick();
        assertTrue(search.isFinishing());
    }
}
