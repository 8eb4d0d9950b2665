// Stand-in for the jswebview library (org.fsoft.jswebview, not served here).
package org.fsoft.jswebview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.fsoft.jswebview.bridge.CallBackFunction;
import org.fsoft.jswebview.jsweb.JavaCallHandler;
import org.fsoft.jswebview.jsweb.JsHandler;

import java.util.ArrayList;

/**
 * A thin horizontal progress bar above a {@link BridgeWebView}; a host that wants the bar to follow
 * the page's load progress sets a CustomWebChromeClient on the web view.
 */
public class ProgressBarWebView extends LinearLayout {
    private final ProgressBar progressBar;
    private final BridgeWebView webView;

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        webView = new BridgeWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void registerHandlers(ArrayList<String> names, JsHandler handler) {
        webView.registerHandlers(names, handler);
    }

    public void callHandler(String handlerName, String data, JavaCallHandler handler) {
        webView.callHandler(handlerName, data, handler);
    }

    public void send(String data, CallBackFunction callBack) {
        webView.send(data, callBack);
    }
}
