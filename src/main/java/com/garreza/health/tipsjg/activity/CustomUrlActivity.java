/*
 * Screen that shows the URL from its intent in a WebView with a titled toolbar, pull-to-refresh
 * and an ad requested as loading begins. onCreate reads the extras, builds the views and web
 * controller, starts loading, then wires the refresh gesture. The controller's listener drives the
 * loading, no-data and refresh indicators. File-chooser and permission results are routed back to
 * the controller. When opened with the from_push extra set, leaving starts the main screen in a
 * cleared task instead of only finishing.
 */
package com.garreza.health.tipsjg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garreza.health.tipsjg.R;

import base.BaseActivity;
import utils.AdsHelper;
import helper.FilePathResolver;
import helper.PermissionHelper;
import utils.SocialShare;
import listener.WebViewListener;
import web.WebViewController;

public class CustomUrlActivity extends BaseActivity {

    private String title;
    private String url;
    private Activity activity;
    private Context appContext;

    private WebViewController webController;
    private WebView webView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Set from the from_push extra; decides whether leaving restarts the main screen.
     */
    private boolean fromPush = false;

    /**
     * Shared by back and the toolbar home button. With fromPush, MainActivity starts with NEW_TASK
     * and CLEAR_TASK, so the existing task is cleared first; in every case this activity then
     * finishes.
     */
    private void exitToMain() {
        if (fromPush) {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        finish();
    }

    private void startLoading() {
        webController.loadUrl(url);
        AdsHelper.showAd(this, new AdsHelper.Callback() {
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * With no intent, title and url stay null and fromPush stays false. This must run before
     * setupWebView, which passes activity to the controller.
     */
    private void readIntentExtras() {
        activity = this;
        appContext = getApplicationContext();
        Intent i = getIntent();
        if (i != null) {
            title = i.getStringExtra("title");
            url = i.getStringExtra("url");
            fromPush = i.getBooleanExtra("from_push", false);
        }
    }

    /**
     * The layout is inflated first because every lookup after it, including those inside
     * setupWebView, depends on it.
     */
    private void initViews() {
        setContentView(R.layout.activity_custom_url);
        refreshLayout = findViewById(R.id.swipe_refresh);
        setupWebView();
        findLoadingViews();
        setupToolbar(true);
        setTitleText(title);
        enableHomeButton();
    }

    /**
     * Must run after initViews, since refreshLayout is only assigned there.
     */
    public void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPage();
            }
        });
    }

    /**
     * Relies on readIntentExtras having set activity, or the controller receives null.
     */
    public void setupWebView() {
        webView = findViewById(R.id.web_view);
        webController = new WebViewController(webView, activity);
        webController.init();
        webController.setListener(new WebViewListener() {
            @Override
            public void onPageStarted() {
                showLoading();
            }

            @Override
            public void onError(int errCode) {
                // An error hides the indicators but leaves a running refresh spinner on; only
                // onPageFinished stops it.
                hideLoadingAndNoData();
            }

            @Override
            public void onPageFinished() {
                hideLoadingAndNoData();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onUrlLoading(String host) {
            }

            @Override
            public void onNoData() {
                showNoData();
            }
        });
    }

    /**
     * Reached from the swipe gesture, when the spinner is already on, and from direct calls, when
     * it may be off. The check turns it on only in the second case, and onPageFinished turns it
     * off.
     */
    public void reloadPage() {
        webController.reload();
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 554 is handled on success. Its data is resolved to a file path and
        // passed to the controller, or a failure message is shown if the controller is missing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 554) {
                String filePath = FilePathResolver.getPath(this, data);
                if (webController != null) {
                    webController.onFileChosen(data, filePath);
                } else {
                    SocialShare.showMessage(appContext, getString(R.string.failed));
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (webController != null) {
                webController.cancelFileChooser();
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitToMain();
    }

    /**
     * The order matters: extras set activity and url, the views build the controller that loading
     * uses, and the refresh listener needs refreshLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
        startLoading();
        setupRefreshListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                exitToMain();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionHelper.hasResults(grantResults)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webController.reload();
                }
            } else {
                SocialShare.showMessage(activity, getString(R.string.permission_not_granted));
            }
        }
    }


}
