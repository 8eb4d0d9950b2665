package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.third.CircleImageView;

/**
 * A view binding for the module Badge layout.
 */
public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CircleImageView in the layout; a plain ImageView with this id makes the cast in
   * bind() throw ClassCastException.
   */
  @NonNull
  public final CircleImageView msgTip;

  private BadgeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView msgTip) {
    this.rootView = rootView;
    this.msgTip = msgTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates BadgeBinding and applies it as binding for provided layout resource {@code
   * R.layout.badge}.
   */
  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates BadgeBinding and applies it as binding for provided layout resource {@code
   * R.layout.badge}.
   */
  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds BadgeBinding to view tree starting from provided root view.
   */
  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the exception below can name it.
    missingId: {
      id = R.id.msg_tip;
      CircleImageView msgTip = (CircleImageView) rootView.findViewById(id);
      if (msgTip == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new BadgeBinding((ConstraintLayout) rootView, msgTip);
    }
    // Only one id is checked, so this message can only name msg_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
