/*
 * Connects one WebView to a WebViewListener and to the activity's results. init installs clients
 * that pass page start, finish, error codes and the host of each navigation to the listener, if
 * one is set. A page's file request is saved in fileCallback and sent out as an activity request
 * with code 554. The activity must then call onFileChosen or cancelFileChooser, which answer the
 * page once and clear the callback. loadUrl reports an empty address through onNoData and loads
 * nothing.
 */
package web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

import helper.PermissionHelper;
import listener.WebViewListener;

/**
 * Loads pages in a WebView, tells the listener how they load, and serves the page's file chooser
 * through the activity's result 554.
 */
public class WebViewController {

    private final WebView webView;
    private final Activity activity;
    private WebViewListener listener;
    /**
     * Holds the page's pending file request between onShowFileChooser and the activity result;
     * null when no chooser is open.
     */
    private ValueCallback<Uri[]> fileCallback;

    public WebViewController(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before loadUrl, or the listener hears nothing about page loads.
     */
    public void init() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null) listener.onError(error.getErrorCode());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (listener != null) listener.onUrlLoading(request.getUrl().getHost());
                // Returning false lets the WebView load the URL itself; the listener only learns
                // the host.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (!PermissionHelper.checkStorage(activity)) {
                    // Returning false tells the WebView no chooser was shown, so the callback is
                    // not stored and nothing is pending.
                    return false;
                }
                fileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // The activity's onActivityResult has to route code 554 back to onFileChosen or
                // cancelFileChooser, or the page waits on its request.
                activity.startActivityForResult(intent, 554);
                return true;
            }
        });
    }

    public void loadUrl(String url) {
        // A null or empty URL never reaches the WebView; the listener's onNoData handles that
        // case.
        if (url == null || url.isEmpty()) {
            if (listener != null) listener.onNoData();
            return;
        }
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    /**
     * Hands the chosen file to the page: by its path where there is one, else by its uri.
     */
    public void onFileChosen(Intent data, String filePath) {
        if (fileCallback == null) {
            return;
        }
        // A path wins over the intent: with a path, the file URI of that path is used; with no
        // path, the intent's data is used; with neither, the page gets null, as on cancel.
        Uri uri = filePath != null ? Uri.fromFile(new File(filePath)) : (data != null ? data.getData() : null);
        fileCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
        // Cleared after one answer, since each WebView file request takes exactly one reply.
        fileCallback = null;
    }

    public void cancelFileChooser() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }
}
