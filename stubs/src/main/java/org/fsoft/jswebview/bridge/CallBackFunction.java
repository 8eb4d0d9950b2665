// Stand-in for the jswebview library (org.fsoft.jswebview, not served here).
package org.fsoft.jswebview.bridge;

/**
 * Receives one answer: either native code answering a page's call, or the page answering a
 * {@code send} from native code.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
