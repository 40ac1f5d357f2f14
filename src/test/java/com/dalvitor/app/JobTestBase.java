/*
 * Base for the job tests: it starts BackendStandIn before each test and puts back static state
 * after it. waitFor, row and detailShown let a test wait out network answers, read one list row
 * without a layout pass, and follow an intent to a screen's detail text.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.testing.BackendStandIn;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each job test runs the app as Android starts it (Robolectric creates MyApplication from the
 * manifest), with the backend stand-in running and the app's bases pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    @After
    public void resetStaticState() {
        // Static fields survive from one test to the next, so a flag left set here would change
        // the splash path of the next test.
        C.isStartAD = false;
        ATRewardVideoAd.setAdReadyForTest(false);
        // ARouter's destroy acts only in debug mode, so openDebug comes first; after that the next
        // test's app start can init ARouter again.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Runs the main looper until the condition holds, while network answers arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        // 250 rounds with a 20 ms sleep give the 5 s limit; each round runs the posted work before
        // it checks.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 5 s");
    }

    /** Binds the row at position of a list and returns its view. */
    protected static View row(RecyclerView list, int position) {
        // View type 0 suits adapters with a single row type; binding by hand gives the row without
        // the list being laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Checks that intent opens screen, starts it, and returns the value that it shows. */
    protected static String detailShown(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        TextView detail = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.tv_detail);
        return detail.getText().toString();
    }
}
