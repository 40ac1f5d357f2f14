/*
 * Registers the default header and footer factories on SmartRefreshLayout itself, so they apply to
 * every such layout created afterwards. Each lambda builds a new Classics view from that layout's
 * context.
 */
package com.dalvitor.common.manager;

import android.app.Application;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * App-wide set-up that the third-party views need before any screen opens.
 */
public class ThirdLibManager {

    public static void init(Application application) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
