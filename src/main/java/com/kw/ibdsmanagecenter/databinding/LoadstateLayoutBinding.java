/*
 * Binds the load state layout, exposing an image and a text, plus the root LinearLayout under the
 * name stateRetry. inflate leads to bind, which finds load_state_img and load_state_tv by id in
 * that order and throws naming the first missing one. stateRetry is the root itself rather than a
 * child. Any listener set on stateRetry is therefore set on the whole layout that getRoot returns.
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

public final class LoadstateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadStateImg;

  @NonNull
  public final TextView loadStateTv;

  /**
   * Same object as rootView; see the cast in bind.
   */
  @NonNull
  public final LinearLayout stateRetry;

  private LoadstateLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadStateImg,
      @NonNull TextView loadStateTv, @NonNull LinearLayout stateRetry) {
    this.rootView = rootView;
    this.loadStateImg = loadStateImg;
    this.loadStateTv = loadStateTv;
    this.stateRetry = stateRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadstateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadstateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loadstate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadstateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.load_state_img;
      ImageView loadStateImg = rootView.findViewById(id);
      if (loadStateImg == null) {
        break missingId;
      }

      id = R.id.load_state_tv;
      TextView loadStateTv = rootView.findViewById(id);
      if (loadStateTv == null) {
        break missingId;
      }

      // Set after both lookups succeed. It is the passed root, so it cannot be missing and is not
      // checked.
      LinearLayout stateRetry = (LinearLayout) rootView;

      return new LoadstateLayoutBinding((LinearLayout) rootView, loadStateImg, loadStateTv,
          stateRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only load_state_img or load_state_tv can be named here, since stateRetry is never looked up
    // by id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
