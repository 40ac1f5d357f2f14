/*
 * Subclasses supply only a layout id and initView, and may override the empty initData and
 * setListener. Because setContentView runs first, initView can already find views by id.
 */
package com.dalvitor.common.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Sets the content view from getLayoutId, then runs initView, initData and setListener in that
 * order.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        setListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public void setListener() {
    }
}
