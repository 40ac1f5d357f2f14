// Stand-in for the AnyThink ad library, which is not served: SDK setup, a no-op.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void setNetworkLogDebug(boolean debug) { }

    public static void integrationChecking(Context context) { }

    public static void init(Context context, String appId, String appKey) { }
}
