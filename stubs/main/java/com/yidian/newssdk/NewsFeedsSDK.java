// Stand-in for the Yidian news feed library, which is not served: an SDK builder.
package com.yidian.newssdk;

import android.content.Context;

public class NewsFeedsSDK {
    public static class Builder {
        /**
         * Setters here drop their values, which the library's builder keeps.
         */
        public Builder setAppId(String appId) { return this; }

        public Builder setAppKey(String appKey) { return this; }

        public Builder setContext(Context context) { return this; }

        public Builder setDebugEnabled(boolean enabled) { return this; }

        public NewsFeedsSDK build() { return new NewsFeedsSDK(); }
    }
}
