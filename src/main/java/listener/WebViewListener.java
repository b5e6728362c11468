/*
 * Each method is one page event, which the implementing screen shows.
 */
package listener;

/**
 * What WebViewController tells its screen about the page.
 */
public interface WebViewListener {

    void onPageStarted();

    void onError(int errCode);

    void onPageFinished();

    void onUrlLoading(String host);

    void onNoData();

}
