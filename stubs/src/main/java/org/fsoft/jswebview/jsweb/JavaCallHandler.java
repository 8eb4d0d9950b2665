// Stand-in for the jswebview library (org.fsoft.jswebview, not served here).
package org.fsoft.jswebview.jsweb;

/**
 * Receives the page's answer to a native {@code callHandler(fun, data, handler)} request.
 */
public interface JavaCallHandler {
    void onNativeHandler(String fun, String jsResponseData);
}
