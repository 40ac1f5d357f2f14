/*
 * Builds the consent key from a fixed prefix and the running app's version name; for version name
 * V the key is privacy_agreed_V.
 */
package com.dalvitor.common.param;

import android.content.Context;

import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr;

public class SPKeys {

    /**
     * The consent key holds the version name, so an updated app asks again.
     */
    public static String getPrivacyKey(Context context) {
        return "privacy_agreed_" + AppApplicationMgr.getVersionName(context);
    }
}
