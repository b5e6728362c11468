/*
 * Exercises CustomUrlActivity, the in-app web page, through Robolectric shadows of its WebView and
 * activity, and also drives the interstitial helpers. Each test builds the page with open, which
 * supplies the title, url and from_push extras. The page's own WebViewClient and WebChromeClient
 * are then called directly, the way a browser would call them, because ShadowWebView loads
 * nothing. The ad test depends on f10 failing or refusing every load, and on r80 keeping one
 * report list for the whole process.
 */
package com.garreza.health.tipsjg;

import static com.garreza.health.tipsjg.MainScreenTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garreza.health.tipsjg.activity.CustomUrlActivity;
import com.garreza.health.tipsjg.activity.MainActivity;
import com.google.android.gms.internal.ads.r80;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ads.interstitial.AdLoadCallback;
import ads.interstitial.LoadAdTask;
import com.google.android.gms.internal.ads.f10;
import request.AdInfoProvider;
import utils.AdsHelper;

public class WebPageTest extends AppTest {

    /**
     * The title is always "Privacy policy". from_push decides where back leads, and a null url
     * arrives as a missing extra.
     */
    private CustomUrlActivity open(String url, boolean fromPush) {
        Intent intent = new Intent().putExtra("title", "Privacy policy").putExtra("url", url).putExtra("from_push", fromPush);
        return Robolectric.buildActivity(CustomUrlActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsReloadsAndLeaves() {
        CustomUrlActivity page = open("https://example.com/privacy", false);
        WebView webView = page.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        assertEquals("Privacy policy", page.getSupportActionBar().getTitle());
        assertEquals("https://example.com/privacy", web.getLastLoadedUrl());
        // The client is called as WebView would call it when a load starts, and the page must then
        // show its loading view.
        web.getWebViewClient().onPageStarted(webView, "https://example.com/privacy", null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.loadingView).getVisibility());
        // reloadPage must both start the refresh spinner and call WebView.reload exactly once; the
        // later onPageFinished call must clear the loading view and the spinner together.
        page.reloadPage();
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh);
        assertTrue(refresh.isRefreshing());
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(webView, "https://example.com/privacy");
        assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
        assertFalse(refresh.isRefreshing());
        // Without from_push, back only finishes the page and starts nothing. The page opened below
        // from a push with no url shows its no-data view, and back there opens MainActivity
        // instead.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());

        CustomUrlActivity empty = open(null, true);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noDataView).getVisibility());
        empty.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(empty));
    }

    @Test
    public void fileChooserAsksPermissionThenHandsTheFileOrNothing() {
        CustomUrlActivity page = open("https://example.com/form", false);
        WebView webView = page.findViewById(R.id.web_view);
        ShadowActivity activity = shadowOf(page);
        List<Uri[]> given = new ArrayList<>();
        // Without READ_EXTERNAL_STORAGE, the chooser returns false, so WebView holds no pending
        // callback, and the page asks for the permission instead.
        assertFalse(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, given::add, null));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, activity.getLastRequestedPermission().requestedPermissions[0]);
        // A denial for request code 1 only shows the toast; the grant that follows makes the page
        // reload once, so the form can be used again.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once the permission is held, the chooser returns true and starts a picker for result
        // with request code 554. A picked file reaches the callback as a one-element Uri array.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, given::add, null));
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        assertEquals(554, picker.requestCode);
        activity.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.txt")));
        assertArrayEquals(new Uri[]{Uri.parse("file:///sdcard/a.txt")}, given.get(0));

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, given::add, null);
        // A cancelled pick must still answer the callback, with null, because WebView opens no new
        // chooser while one is left unanswered.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(given.get(1));
    }

    @Test
    public void interstitialLoadFailsWithoutServerAndMisuseIsReported() {
        List<String> ended = new ArrayList<>();
        Activity activity = open("https://example.com", false);
        AdsHelper.loadInterstitial(activity, () -> ended.add("load ended"));
        AdsHelper.showAd(activity, () -> ended.add("shown"));
        // Nothing is idled between the calls, so each callback must already have run, in this
        // order, by the time its helper returns.
        assertEquals(List.of("load ended", "shown"), ended);

        // An empty ad unit id makes f10 throw IllegalStateException. LoadAdTask must catch it and
        // call neither callback, so the list stays at two, and must report it to r80.
        new LoadAdTask(activity, "", new AdInfoProvider(null), new AdLoadCallback() {
            @Override
            public void onAdLoaded(f10 ad) {
                ended.add("ad");
            }

            @Override
            public void onAdFailedToLoad(String error) {
                ended.add(error);
            }
        }).run();
        assertEquals(2, ended.size());
        // r80.c hands back one process-wide instance whose list is never cleared, so only its
        // newest entry can be relied on.
        List<String> reports = r80.c(activity).reports();
        assertTrue(reports.get(reports.size() - 1).startsWith("InterstitialAd.load: "));
    }
}
