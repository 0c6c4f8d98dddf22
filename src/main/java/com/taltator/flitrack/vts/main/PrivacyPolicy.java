/*
 * Opens the privacy policy page whose address the session holds, inside this screen and under the
 * shared toolbar.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.zivotrack.vts.R;

/**
 * The privacy policy page in a WebView; its links open in the same view.
 */
public class PrivacyPolicy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setupToolbar();
        setupActionBar();
        setToolbarTitle(getString(R.string.PRIVACY_POLICY));
        WebView webView = findViewById(R.id.web_privacy_policy);
        webView.setWebViewClient(new WebViewClient());
        // The address is read from the session each time the screen opens, so it follows whatever
        // the session holds then.
        webView.loadUrl(getSession().getPrivacyPolicyUrl());
    }
}
