// Stand-in for the jswebview library (org.fsoft.jswebview, not served here).
package org.fsoft.jswebview.jsweb;

import org.fsoft.jswebview.bridge.CallBackFunction;

/**
 * Native handler the page calls by name. {@code jsHandler.onCallBack(data)} answers the page.
 */
public interface JsHandler {
    void onJsHandler(String fun, String jsResponseData, CallBackFunction jsHandler);
}
