/*
 * Binds the fragment_workplace layout, whose ConstraintLayout root holds a ProgressBarWebView and
 * a ProgressView. inflate builds the view tree and hands its root to bind. bind resolves the web
 * view first and then the loading view, and throws with the resource name of whichever is missing
 * first.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.third.ProgressView;

import org.fsoft.jswebview.view.ProgressBarWebView;

public final class FragmentWorkplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBarWebView progressWebview;

  @NonNull
  public final ProgressView webviewLoading;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private FragmentWorkplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarWebView progressWebview, @NonNull ProgressView webviewLoading) {
    this.rootView = rootView;
    this.progressWebview = progressWebview;
    this.webviewLoading = webviewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only for layout params; when attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_workplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkplaceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If progress_webview is missing, webview_loading is never looked up and the message names
      // progress_webview.
      id = R.id.progress_webview;
      ProgressBarWebView progressWebview = rootView.findViewById(id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.webview_loading;
      ProgressView webviewLoading = rootView.findViewById(id);
      if (webviewLoading == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentWorkplaceBinding((ConstraintLayout) rootView, progressWebview,
          webviewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
