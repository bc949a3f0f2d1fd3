package com.norritec.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.tormetro.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebviewTest {

    private static ActivityController<Activity_webview> start(boolean asset, String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_webview.class)
                .putExtra(Activity_webview.EXTRA_ASSET, asset)
                .putExtra(Activity_webview.EXTRA_HTML_IN_ASSET, page)
                .putExtra(Activity_webview.EXTRA_HTML_IN_ASSET_DARK, "b.html")
                .putExtra(Activity_webview.EXTRA_TITLE, "Help");
        // setup() runs create, start and resume, so the page is already loaded when the test reads
        // it.
        return Robolectric.buildActivity(Activity_webview.class, intent).setup();
    }

    private static String loaded(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void assetPageWithTitleAndResult() {
        ActivityController<Activity_webview> c = start(true, "a.html");
        Activity_webview a = c.get();
        assertEquals("file:///android_asset/a.html", loaded(a));
        assertEquals("Help", a.getSupportActionBar().getTitle().toString());
        a.finish();
        // Finishing the screen reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void nightModeLoadsTheDarkAsset() {
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals("file:///android_asset/b.html", loaded(start(true, "a.html").get()));
    }

    @Test
    public void addressGetsHttpUnlessItHasIt() {
        assertEquals("http://example.org/page", loaded(start(false, "example.org/page").get()));
        assertEquals("https://example.org/", loaded(start(false, "https://example.org/").get()));
    }
}
