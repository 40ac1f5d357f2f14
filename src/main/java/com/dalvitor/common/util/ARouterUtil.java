/*
 * Navigates through ARouter's singleton to MAIN_ACTIVITY, which has to equal the path registered
 * on the main activity.
 */
package com.dalvitor.common.util;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterUtil {

    public static final String MAIN_ACTIVITY = "/app/MainActivityJava";

    /**
     * Opens the main screen.
     */
    public static void toMainActivity() {
        ARouter.getInstance().build(MAIN_ACTIVITY).navigation();
    }
}
