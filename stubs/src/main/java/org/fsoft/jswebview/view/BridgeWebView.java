// Stand-in for the jswebview library (org.fsoft.jswebview, not served here).
package org.fsoft.jswebview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.fsoft.jswebview.bridge.CallBackFunction;
import org.fsoft.jswebview.jsweb.JavaCallHandler;
import org.fsoft.jswebview.jsweb.JsHandler;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way JavaScript bridge.
 *
 * <p>Page to native: the page calls {@code window.JsBridge.callHandler(handlerName, data,
 * callbackId)}. The JsHandler registered for that name runs on the main thread; its
 * CallBackFunction answers the page by running
 * {@code javascript:jsBridgeOnResponse("callbackId","data")}. Names nobody registered are ignored.
 *
 * <p>Native to page: {@link #callHandler} and {@link #send} run
 * {@code javascript:jsBridgeOnRequest("handlerName","data","callbackId")} (handlerName is
 * {@code null} for send, meaning the page's default handler). Requests made before the first page
 * has finished loading wait and are run from onPageFinished. The page answers with
 * {@code window.JsBridge.sendResponse(callbackId, data)}.
 */
public class BridgeWebView extends WebView {
    /** Name of the Java object the page sees as {@code window.JsBridge}. */
    public static final String BRIDGE_NAME = "JsBridge";
    /** Page function that receives native answers: {@code (callbackId, data)}. */
    public static final String JS_RESPONSE_FUNCTION = "jsBridgeOnResponse";
    /** Page function that receives native requests: {@code (handlerName, data, callbackId)}. */
    public static final String JS_REQUEST_FUNCTION = "jsBridgeOnRequest";

    public interface OnTelClickListener {
        void phoneCall(String url);
    }

    public interface OnPageFinishedListener {
        void pageFinished(String url);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, JsHandler> jsHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> pendingAnswers = new HashMap<>();
    private final List<String> waitingScripts = new ArrayList<>();
    private boolean pageReady;
    private int lastCallbackId;
    private OnTelClickListener onTelClickListener;
    private OnPageFinishedListener onPageFinishedListener;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new BridgeWebViewClient());
        addJavascriptInterface(new JavascriptBridge(), BRIDGE_NAME);
    }

    public void setOnTelClickListener(OnTelClickListener listener) {
        onTelClickListener = listener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        onPageFinishedListener = listener;
    }

    /** Registers {@code handler} under each of {@code names}, for the page to call. */
    public void registerHandlers(List<String> names, JsHandler handler) {
        runOnMain(() -> {
            for (String name : names) {
                jsHandlers.put(name, handler);
            }
        });
    }

    /** Asks the page's handler {@code handlerName}; its answer goes to {@code handler}. */
    public void callHandler(String handlerName, String data, JavaCallHandler handler) {
        CallBackFunction answer = handler == null ? null
                : response -> handler.onNativeHandler(handlerName, response);
        request(handlerName, data, answer);
    }

    /** Sends {@code data} to the page's default handler; its answer goes to {@code callBack}. */
    public void send(String data, CallBackFunction callBack) {
        request(null, data, callBack);
    }

    private void request(String handlerName, String data, CallBackFunction answer) {
        runOnMain(() -> {
            String callbackId = null;
            if (answer != null) {
                callbackId = "native_" + (++lastCallbackId);
                pendingAnswers.put(callbackId, answer);
            }
            String script = "javascript:" + JS_REQUEST_FUNCTION + "(" + quote(handlerName) + ","
                    + quote(data) + "," + quote(callbackId) + ")";
            if (pageReady) {
                loadUrl(script);
            } else {
                waitingScripts.add(script);
            }
        });
    }

    private void dispatchToNative(String handlerName, String data, String callbackId) {
        JsHandler handler = handlerName == null ? null : jsHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.onJsHandler(handlerName, data, response -> {
            if (TextUtils.isEmpty(callbackId)) {
                return;
            }
            String script = "javascript:" + JS_RESPONSE_FUNCTION + "(" + quote(callbackId) + ","
                    + quote(response) + ")";
            runOnMain(() -> loadUrl(script));
        });
    }

    private void runOnMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            mainHandler.post(work);
        }
    }

    private static String quote(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }

    private static boolean isScript(String url) {
        return url != null && url.regionMatches(true, 0, "javascript:", 0, 11);
    }

    /** The object the page calls as {@code window.JsBridge}. */
    public final class JavascriptBridge {
        private JavascriptBridge() {
        }

        /** The page calls the native handler {@code handlerName}; the answer goes to callbackId. */
        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackId) {
            runOnMain(() -> dispatchToNative(handlerName, data, callbackId));
        }

        /** The page answers a native callHandler/send request. */
        @JavascriptInterface
        public void sendResponse(String callbackId, String data) {
            runOnMain(() -> {
                CallBackFunction answer = pendingAnswers.remove(callbackId);
                if (answer != null) {
                    answer.onCallBack(data);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.regionMatches(true, 0, "tel:", 0, 4)) {
                // A WebView cannot load tel: urls; the listener (if any) dials instead.
                if (onTelClickListener != null) {
                    onTelClickListener.phoneCall(url);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!isScript(url)) {
                pageReady = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isScript(url)) {
                return;
            }
            pageReady = true;
            List<String> scripts = new ArrayList<>(waitingScripts);
            waitingScripts.clear();
            for (String script : scripts) {
                loadUrl(script);
            }
            if (onPageFinishedListener != null) {
                onPageFinishedListener.pageFinished(url);
            }
        }
    }
}
