/*
 * Base activity that hosts a WebView with a progress bar and a load-error layout, and loads either
 * a URL or an HTML string into it. A subclass calls setupWebView or initLayoutParams after its
 * layout is set, fills url or html, and then calls registerNetworkReceiver to start loading. Page
 * events go through webViewClient and chromeClient, which toggle the progress bar, error layout
 * and image loading and call the onPageLoaded and onUrlLoading hooks. The pause, resume,
 * save-state and destroy overrides forward to the WebView, so setupWebView must have run before
 * onResume.
 */
package dranonor.travel.passenger.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import dranonor.travel.passenger.R;

/**
 * WebView容器
 */
public class BaseWebView extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HTML = "html";

    /**
     * Appended to the default user agent with no separator, so an agent "abc" becomes "abchealth".
     * With an empty default, the agent is just "health".
     */
    protected static final String USER_AGENT_SUFFIX = "health";
    private static final String TAG = "BaseWebView";

    protected LinearLayout loadErrorLayout;
    protected WebView webView;
    protected ProgressBar progressBar;

    /**
     * These are the two sources registerNetworkReceiver loads. When both are set, the URL load is
     * issued first and the HTML load last.
     */
    protected String url;
    protected String html;

    /**
     * Optional. When it is set, it receives an empty message with what = 0 after each finished
     * page load.
     */
    private Handler pageHandler;

    protected void setHandler(Handler pageHandler) {
        this.pageHandler = pageHandler;
    }

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar keeps its last value, because onPageFinished hides the bar instead.
            if (newProgress != 100) {
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The subclass hook runs before the progress bar is hidden and the WebView is shown.
            onPageLoaded(webView, url);
            progressBar.setVisibility(View.GONE);
            BaseWebView.this.webView.setVisibility(View.VISIBLE);
            // Turns back on the image loading that onPageStarted switched off, so the finished
            // page's images now load.
            BaseWebView.this.webView.getSettings().setLoadsImagesAutomatically(true);
            // Only sends message 0 to pageHandler, and only when both webView and pageHandler are
            // non-null.
            unregisterNetworkReceiver();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            // Image loading stays off while the page is loading and is restored in onPageFinished.
            BaseWebView.this.webView.getSettings().setLoadsImagesAutomatically(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The hook sees every navigation, tel: links included, before this class handles it.
            onUrlLoading(view, url);
            // tel: links go out to an ACTION_VIEW activity. Every other URL is loaded in this same
            // WebView. Returning true stops the WebView's own handling, so the URL is not loaded a
            // second time.
            if(url.startsWith("tel:")){//拨打电话
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }else {
                WebView webView = BaseWebView.this.webView;
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode,
                                    String description, String failingUrl) {
            // Blanks the WebView with an empty document, which also applies loadHtml's layout,
            // text-size and scale settings, and then swaps it for the error layout.
            loadHtml("<html></html>");
            loadErrorLayout.setVisibility(View.VISIBLE);
            BaseWebView.this.webView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler,
                                       SslError e) {
            // Any certificate error aborts that load; there is no path that proceeds.
            handler.cancel();
        }
    };

    private void unregisterNetworkReceiver() {
        if (webView != null && pageHandler != null) {
            pageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Does nothing here; a subclass can override it to react to taps on the error layout.
     */
    public void loadErrorOnclick(View view) {
    }

    /**
     * Looks up views in the activity's own view tree, so it must run after setContentView.
     */
    protected void initLayoutParams() {
        setupWebView(null);
    }

    /**
     * Given a root, the three views are looked up inside it instead of in the activity. The layout
     * must contain web_view, because the settings calls below dereference webView directly.
     */
    protected void setupWebView(View root) {
        if (root != null) {
            webView = root.findViewById(R.id.web_view);
            loadErrorLayout = root.findViewById(R.id.load_error_layout);
            progressBar = root.findViewById(R.id.webview_progress);
        } else {
            webView = findViewById(R.id.web_view);
            loadErrorLayout = findViewById(R.id.load_error_layout);
            progressBar = findViewById(R.id.webview_progress);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE sends every load to the network and ignores cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);

        String userAgentString = webView.getSettings().getUserAgentString();
        if (!TextUtils.isEmpty(userAgentString)) {
            userAgentString += USER_AGENT_SUFFIX;
        } else {
            userAgentString = USER_AGENT_SUFFIX;
        }
        webView.getSettings().setUserAgentString(userAgentString);

        // Must be on for page scripts to run, including calls into the NativeObject bridge that
        // H5Activity adds.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        //如果是5.0及以上版本则加入此行代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, compatibility mode lets a secure page load some insecure
            // sub-resources that would otherwise be blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Picks what to load from url and html, hiding the error layout before each real load. When
     * neither is set, an empty document is loaded so the WebView is not left showing stale
     * content.
     */
    protected void registerNetworkReceiver() {
        if (!TextUtils.isEmpty(url)) {
            loadErrorLayout.setVisibility(View.GONE);
            loadUrl(url);
        }
        if (!TextUtils.isEmpty(html)) {
            loadErrorLayout.setVisibility(View.GONE);
            loadHtml(html);
        }
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
            loadHtml("<html></html>");
        }
    }

    /**
     * Null or empty URLs, and calls made before setupWebView, are ignored. Cookies are enabled
     * before the load, and the same URL is passed to SensorsDataAutoTrackHelper.loadUrl2.
     */
    protected void loadUrl(String url) {
        if (webView != null) {
            if (!TextUtils.isEmpty(url)) {
                initCookies(this, url);
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }
    }

    /**
     * Every HTML load forces single-column layout, the largest text size and a 100% initial scale.
     * These override anything set earlier through setLayoutAlgorithm2 or setInitialScale, and an
     * empty html string still gets the settings but no load.
     */
    protected void loadHtml(String html) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //根据窗口的设定，自适应字体的显示效果，并放到最大，取值有smaller、normal、larger、largest
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

        webView.setInitialScale(100);

        if (webView != null) {
            if (!TextUtils.isEmpty(html)) {
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, html, "text/html", "utf-8", null);
            }
        }
    }

    protected void onPageLoaded(View view, String url) {
    }

    protected void onUrlLoading(WebView view, String url) {
    }

    /**
     * This setter and the ones below do nothing before setupWebView assigns webView, and nothing
     * after onDestroy clears it.
     */
    protected void setInitialScale(int scale) {
        if (webView != null) {
            webView.setInitialScale(scale);
        }
    }

    protected void setUseWideViewPort2(boolean use) {
        if (webView != null) {
            webView.getSettings().setUseWideViewPort(use);
        }
    }

    protected void setLoadWithOverviewMode2(boolean overview) {
        if (webView != null) {
            webView.getSettings().setLoadWithOverviewMode(overview);
        }
    }

    protected void setBuiltInZoomControls2(boolean zoom) {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(zoom);
        }
    }

    protected void setLayoutAlgorithm2(WebSettings.LayoutAlgorithm layoutAlgorithm) {
        if (webView != null) {
            webView.getSettings().setLayoutAlgorithm(layoutAlgorithm);
        }
    }

    @SuppressLint("NewApi")
    protected void setDisplayZoomControls2(boolean zoom) {
        // setDisplayZoomControls exists only from API 11, hence the version check. @SuppressLint
        // silences the lint warning that the check already covers.
        if ((webView != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
            webView.getSettings().setDisplayZoomControls(zoom);
        }
    }

    /**
     * 为WebView初始化cookie
     */
    protected void initCookies(Context context, String url) {
        // Creates the legacy sync manager and turns on cookie acceptance app-wide through the
        // shared CookieManager before each URL load.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }

    protected void setCacheMode2(int cacheMode) {
        if (webView != null) {
            webView.getSettings().setCacheMode(cacheMode);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field set to null before the superclass runs. After
        // that, the setters and loadUrl become no-ops.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // No null check: these three overrides assume setupWebView ran during onCreate.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the WebView's back/forward state in the same bundle the activity saves.
        webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

}
