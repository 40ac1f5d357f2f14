/*
 * Hosts the main screen: onCreate builds a MainActivityLogic from the saved state, and later
 * callbacks reach the bottom tab layout and its info list through it. onNewIntent can reselect a
 * tab, onSaveInstanceState hands state to the logic object, and onActivityResult relays results to
 * the attached fragments. Back-key handling uses a two-second double-press window whose final
 * action depends on the static IsStartBack flag. onCreate, onResume and onWindowFocusChanged run
 * inside TraceCompat sections.
 */
package com.dalvitor.app.lly;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.os.TraceCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.common.util.ARouterUtil;

import org.devio.hi.library.aspectj.MethodTrace;
import org.devio.hi.library.util.HiStatusBar;

/**
 * Main page: the bottom tab bar controls the page content.
 */
@Route(path = ARouterUtil.MAIN_ACTIVITY)
public class MainActivityJava extends BaseActivity
        implements MainActivityLogic.ActivityProvider {

    /**
     * Public and static, so any code can switch the back-key behavior: "-1" ends the process on
     * the second press, and any other value only moves the task to the back.
     */
    public static String IsStartBack = "-1";
    public static String bannerContent = "\u68a6\u8c46PS\u6559\u5b66";
    private MainActivityLogic activityLogic;
    private int mFlag = 0;

    @Override
    @MethodTrace
    protected void onCreate(Bundle savedInstanceState) {
        // The section opens before super.onCreate so the whole setup is traced; endSection at the
        // end must stay paired with it.
        TraceCompat.beginSection("MainActivity_onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_java);
        // Must be assigned here, because onNewIntent and onSaveInstanceState use activityLogic
        // without a null check.
        activityLogic = new MainActivityLogic(this, savedInstanceState);
        HiStatusBar.INSTANCE.setStatusBar(this, true, R.color.base_color, true);
        preLoadRN();
        TraceCompat.endSection();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra yields 0, and only 2 acts: it selects index 2 of the info list, so
            // that list needs at least three entries.
            mFlag = intent.getIntExtra("flag", 0);
            if (mFlag == 2) {
                // select the third tab
                activityLogic.getHiTabBottomLayout().
                        defaultSelected(activityLogic.getInfoList().get(2));
            }
        }
    }

    @MethodTrace
    private void preLoadRN() {
        Bundle bundle = new Bundle();
        bundle.putString("routeTo", "/browsing");
    }

    /**
     * Back key: a second press within two seconds exits or moves the task to the back.
     */
    private Long exitTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (null != event && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (IsStartBack.equals("-1")) {
                // exitTime starts at 0, so the first press always exceeds 2000 ms and shows the
                // toast; a second press 1500 ms later gives 1500, which is not over 2000, and
                // takes the else branch.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    AppToastMgr.shortToast(MainActivityJava.this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    // finish alone would leave the process alive; System.exit ends it right away.
                    System.exit(0);
                }
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    AppToastMgr.shortToast(MainActivityJava.this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa");
                    exitTime = System.currentTimeMillis();
                } else {
                    moveTaskToBack(true);
                }
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityLogic.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Relays the result to every fragment the support manager holds, so the fragment that
        // started the request receives it too.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override

    @MethodTrace
    protected void onResume() {
        TraceCompat.beginSection("MainActivity_onResume");
        super.onResume();
        TraceCompat.endSection();
    }

    @MethodTrace
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        TraceCompat.beginSection("MainActivity_onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        TraceCompat.endSection();
    }

}
