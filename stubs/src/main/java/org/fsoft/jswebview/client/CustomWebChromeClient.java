// Stand-in for the jswebview library (org.fsoft.jswebview, not served here).
package org.fsoft.jswebview.client;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page's load progress on a horizontal progress bar and hides the bar when the page
 * reaches 100%.
 */
public class CustomWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private final ProgressBar progressBar;

    public CustomWebChromeClient(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar == null || (activity != null && activity.isFinishing())) {
            return;
        }
        if (newProgress >= 100) {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }
}
