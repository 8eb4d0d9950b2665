/*
 * Binds the loading progress layout, exposing a message TextView and an ImageView under a
 * LinearLayout root. Each inflate overload inflates the layout detached, attaches it on request
 * and calls bind, which looks up id_tv_loadingmsg and then loadingImageView. Both must be present;
 * otherwise bind throws a NullPointerException naming the first missing id. Because the
 * constructor is private and reached only from bind, no instance holds a null field.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;

public final class LoadingProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTvLoadingmsg;

  @NonNull
  public final ImageView loadingImageView;

  private LoadingProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvLoadingmsg,
      @NonNull ImageView loadingImageView) {
    this.rootView = rootView;
    this.idTvLoadingmsg = idTvLoadingmsg;
    this.loadingImageView = loadingImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_tv_loadingmsg;
      // Looked up first, so when both views are absent the exception names id_tv_loadingmsg.
      TextView idTvLoadingmsg = rootView.findViewById(id);
      if (idTvLoadingmsg == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      ImageView loadingImageView = rootView.findViewById(id);
      if (loadingImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be a LinearLayout or a
      // subclass.
      return new LoadingProgressBinding((LinearLayout) rootView, idTvLoadingmsg, loadingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name. For example, when only the image is absent, the message is
    // "Missing required view with ID: " followed by the package-qualified loadingImageView name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
