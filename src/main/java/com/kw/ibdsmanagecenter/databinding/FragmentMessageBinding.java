/*
 * Binds the fragment_message layout, whose ConstraintLayout root holds a DialogsList and a
 * LoadingLayout. Both inflate overloads feed into bind. bind looks up the two children by ID and
 * either returns a binding with both set or throws an exception naming the first absent ID.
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
import com.kw.ibdsmanagecenter.third.LoadingLayout;

import tz.co.hosannahighertech.messagekit.dialogs.DialogsList;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogsList dialogsList;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Reached only from bind, once both lookups have returned non-null views.
   */
  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogsList dialogsList, @NonNull LoadingLayout loadingLayout) {
    this.rootView = rootView;
    this.dialogsList = dialogsList;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialogsList;
      DialogsList dialogsList = rootView.findViewById(id);
      if (dialogsList == null) {
        break missingId;
      }

      // The layout ID is loading_layout while the field is loadingLayout; if this view is absent,
      // the error message shows the resource name, not the field name.
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMessageBinding((ConstraintLayout) rootView, dialogsList, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
