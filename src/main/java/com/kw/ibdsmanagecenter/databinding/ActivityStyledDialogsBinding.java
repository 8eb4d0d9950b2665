/*
 * Binds a layout whose RelativeLayout root contains one DialogsList from the messagekit library.
 * Inflation always ends in bind, which finds that list by id and returns a holder with both
 * references, or throws a NullPointerException carrying the missing id's resource name.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;

import tz.co.hosannahighertech.messagekit.dialogs.DialogsList;

public final class ActivityStyledDialogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DialogsList dialogsList;

  private ActivityStyledDialogsBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogsList dialogsList) {
    this.rootView = rootView;
    this.dialogsList = dialogsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStyledDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStyledDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. The view is added to it separately, after
    // inflation, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_styled_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStyledDialogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogsList;
      // A view with this id that is not a DialogsList fails the cast with ClassCastException
      // instead of producing the missing-view error.
      DialogsList dialogsList = (DialogsList) rootView.findViewById(id);
      if (dialogsList == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new ActivityStyledDialogsBinding((RelativeLayout) rootView, dialogsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
