// Stand-in for the Umeng analytics library, which is not served: page tracking, a no-op.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) { }
}
