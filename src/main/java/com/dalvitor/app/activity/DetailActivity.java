/*
 * Subclasses differ only in the extra key they hand to the constructor. BaseActivity inflates
 * activity_detail, then initView copies the intent string stored under that key into tv_detail.
 * launch always writes its id under "id".
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseActivity;

/**
 * The shared detail screen: shows the value that it is handed under its sender's key.
 */
public abstract class DetailActivity extends BaseActivity {

    /**
     * A missing extra yields null, which TextView shows as empty text.
     */
    private final String key;

    protected DetailActivity(String key) {
        this.key = key;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        TextView tvDetail = findViewById(R.id.tv_detail);
        tvDetail.setText(getIntent().getStringExtra(key));
    }

    /** Opens screen with id under "id". */
    static void launch(Context context, Class<? extends DetailActivity> screen, String id) {
        context.startActivity(new Intent(context, screen).putExtra("id", id));
    }
}
