/*
 * Loads PsHomeFragment.bannerUrl into the layout's WebView after making it visible. This initView
 * replaces DetailActivity's, so the page comes from the static field and not from the intent.
 */
package com.dalvitor.app.activity;

import android.view.View;
import android.webkit.WebView;

import com.dalvitor.app.R;
import com.dalvitor.app.fragment.PsHomeFragment;

/**
 * Opens the banner's page in a WebView.
 */
public class BannerDetailActivity extends DetailActivity {

    public BannerDetailActivity() {
        super(null);
    }

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.web_view);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(PsHomeFragment.bannerUrl);
    }
}
