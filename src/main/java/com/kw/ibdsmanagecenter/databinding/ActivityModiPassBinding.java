/*
 * Gives typed, non-null references to the views of one layout: a ConstraintLayout root holding
 * three text fields, two images, a button and a LoadingLayout. Both inflate methods build the view
 * tree and pass it to bind, and callers may also call bind on a tree they inflated themselves.
 * bind looks up each required view in a fixed order and builds the holder only if all of them are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.third.LoadingLayout;

public final class ActivityModiPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comLogo;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ImageView modiBackImage;

  @NonNull
  public final Button modiPassBtn;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText newPasswordConfirm;

  @NonNull
  public final EditText oldPassword;

  private ActivityModiPassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView comLogo,
      @NonNull LoadingLayout loadingLayout, @NonNull ImageView modiBackImage,
      @NonNull Button modiPassBtn, @NonNull EditText newPassword,
      @NonNull EditText newPasswordConfirm, @NonNull EditText oldPassword) {
    this.rootView = rootView;
    this.comLogo = comLogo;
    this.loadingLayout = loadingLayout;
    this.modiBackImage = modiBackImage;
    this.modiPassBtn = modiPassBtn;
    this.newPassword = newPassword;
    this.newPasswordConfirm = newPasswordConfirm;
    this.oldPassword = oldPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModiPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for, so layout
    // attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent, while parent still supplies layout parameters. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_modi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModiPassBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.com_logo;
      ImageView comLogo = (ImageView) rootView.findViewById(id);
      if (comLogo == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = (LoadingLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.modi_back_image;
      ImageView modiBackImage = (ImageView) rootView.findViewById(id);
      if (modiBackImage == null) {
        break missingId;
      }

      id = R.id.modi_pass_btn;
      Button modiPassBtn = (Button) rootView.findViewById(id);
      if (modiPassBtn == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = (EditText) rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_confirm;
      EditText newPasswordConfirm = (EditText) rootView.findViewById(id);
      if (newPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = (EditText) rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even after
      // every lookup has succeeded.
      return new ActivityModiPassBinding((ConstraintLayout) rootView, comLogo, loadingLayout,
          modiBackImage, modiPassBtn, newPassword, newPasswordConfirm, oldPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
