/*
 * Shows one web page in a WebView, chosen by intent extras: either a file under the app's assets,
 * with a second file picked when the app is in dark mode, or a web address. onCreate reads the
 * extras into the fields below, loads the page and sets the title. It then calls applyEdgeToEdge
 * last, which reads the same title field for the action bar and pads the toolbar and scroll view
 * by the system-bar insets.
 */
package com.norritec.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.tormetro.R;
import app.tormetro.support.DarkModeHelper;
import app.tormetro.support.ScreenUtils;

public class Activity_webview extends AppCompatActivity {
    Context context = this;
    /**
     * Keys a caller uses to put the asset names, the title and the asset-or-web flag into the
     * starting intent; a missing string extra falls back to an empty string and a missing flag to
     * false.
     */
    public static String EXTRA_HTML_IN_ASSET = "HTML_IN_ASSET";
    public static String EXTRA_HTML_IN_ASSET_DARK = "HTML_IN_ASSET_DARK";
    public static String EXTRA_TITLE = "TITLE";
    public static String EXTRA_ASSET = "ASSET";
    String htmlAssetName = "";
    String htmlAssetDarkName = "";
    String title = "";
    boolean fromAsset; // from asset if true; from http if false

    /**
     * Needs the title field already read from the extras, so onCreate calls it after that step.
     * Both listeners return the insets unchanged, so they still reach other views.
     */
    public void applyEdgeToEdge() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        View toolbar = findViewById(R.id.toolbar);
        View scrollView = findViewById(R.id.scrollView);

        // Apply top padding to toolbar
        if (toolbar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // The top inset replaces the toolbar's top padding rather than adding to it,
                    // so repeated dispatches leave the same padding.
                    int topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                    v.setPadding(v.getPaddingLeft(), topInset, v.getPaddingRight(), v.getPaddingBottom());
                    return insets;
                }
            });
        }

        // Apply bottom padding to scrollView
        if (scrollView != null) {
            // The inset is added to the layout's own padding, so repeated dispatches don't add up.
            final int scrollPadding = scrollView.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(scrollView, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    int bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), scrollPadding + bottomInset);
                    return insets;
                }
            });
        }

        // Force transparent navigation bar and status bar
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));

        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Light appearance draws the bar icons dark, and both bars are set this way whether or not
        // dark mode is on.
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        // setNavigationBarContrastEnforced exists only from API 29, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Lock non-tablet devices to portrait orientation
        if(!ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The caller gets RESULT_OK however the page turns out.
        setResult(RESULT_OK);

        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setAllowFileAccess(true);

        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // Without extras the fields keep their defaults: empty names and title, and fromAsset
        // false, so the web branch below runs.
        if (b != null) {
            htmlAssetName = b.getString(EXTRA_HTML_IN_ASSET);
            htmlAssetDarkName = b.getString(EXTRA_HTML_IN_ASSET_DARK);
            if (htmlAssetName == null) htmlAssetName = "";
            if (htmlAssetDarkName == null) htmlAssetDarkName = "";

            title = b.getString(EXTRA_TITLE);
            if (title == null) title = "";
            fromAsset = b.getBoolean(EXTRA_ASSET);
        }

        if (fromAsset == true) {
            if (!DarkModeHelper.isDarkMode(this)) {
                webview.loadUrl("file:///android_asset/" + htmlAssetName);
            } else {
                webview.loadUrl("file:///android_asset/" + htmlAssetDarkName);
            }
        } else {
            if (!htmlAssetName.startsWith("http")) {
                htmlAssetName = "http://" + htmlAssetName;
            }
            webview.loadUrl(htmlAssetName);
        }

        setTitle(title);

        applyEdgeToEdge();
    }
}
