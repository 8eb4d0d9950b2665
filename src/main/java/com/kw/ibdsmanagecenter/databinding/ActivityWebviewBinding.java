/*
 * Holds the ConstraintLayout root of a layout and the ProgressBarWebView inside it. Both inflate
 * methods delegate to bind, which finds the web view by id and returns the holder, or throws a
 * NullPointerException naming the missing id.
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

import org.fsoft.jswebview.view.ProgressBarWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBarWebView pWebview;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarWebView pWebview) {
    this.rootView = rootView;
    this.pWebview = pWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against and are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.p_webview;
      // findViewById searches rootView and its descendants. A match of another type throws
      // ClassCastException here.
      ProgressBarWebView pWebview = (ProgressBarWebView) rootView.findViewById(id);
      if (pWebview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((ConstraintLayout) rootView, pWebview);
    }
    // Reached only when the lookup above returned null, so id still holds R.id.p_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
