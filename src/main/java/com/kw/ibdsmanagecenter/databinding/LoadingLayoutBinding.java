/*
 * Binds the loading layout, giving access to its loading text, its ProgressWheel and the root
 * LinearLayout. The inflate overloads inflate the layout detached, add it to a parent when asked,
 * and pass the root to bind. bind looks up loading_text and then progress_view by id and throws
 * with the name of the first missing id. loadingView is not looked up; it is the root itself, so
 * loadingView and getRoot return the same object.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.third.ProgressWheel;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressWheel progressView;

  private LoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
      @NonNull LinearLayout loadingView, @NonNull ProgressWheel progressView) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // Assigned between the two lookups, but it needs no null check because it is the passed
      // root. Only the two id lookups can fail.
      LinearLayout loadingView = (LinearLayout) rootView;

      id = R.id.progress_view;
      ProgressWheel progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // loadingView and rootView are the same LinearLayout here.
      return new LoadingLayoutBinding((LinearLayout) rootView, loadingText, loadingView,
          progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
