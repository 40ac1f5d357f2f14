// Stand-in for the Umeng analytics library, which is not served: setup, a no-op.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context c, String appKey, String channel, int deviceType, String pushSecret) { }

    public static void setLogEnabled(boolean enabled) { }
}
