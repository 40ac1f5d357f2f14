/*
 * Adds nothing to FragmentActivity, and it is a different class from
 * com.dalvitor.common.base.BaseActivity.
 */
package com.dalvitor.app.lly;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
