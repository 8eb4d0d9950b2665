/*
 * Collects the twenty views of one layout into final, non-null fields of a single holder: an
 * action bar, two switches, six ConstraintLayout rows, an image, a LoadingLayout and nine text
 * views. Views reach bind either through the inflate methods or from a caller's own tree. bind
 * finds each view by id in a fixed order and builds the holder only when all twenty exist. A
 * missing view ends the search at once and becomes a NullPointerException whose message carries
 * the resource name of that id.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.third.LoadingLayout;
import com.lwkandroid.widget.ComActionBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable through getRoot. It is the very view given to bind, not a
   * new object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComActionBar actionBar;

  /**
   * appSwitch and smsSwitch are platform Switch widgets. Their checked state is read from and
   * written to the views themselves, and the holder stores only references.
   */
  @NonNull
  public final Switch appSwitch;

  /**
   * If the root itself carried one of the cl* ids, findViewById would return the root, because it
   * checks the view it is called on before its descendants.
   */
  @NonNull
  public final ConstraintLayout clAgreement;

  @NonNull
  public final ConstraintLayout clAppNotify;

  @NonNull
  public final ConstraintLayout clCancellation;

  @NonNull
  public final ConstraintLayout clClearCache;

  @NonNull
  public final ConstraintLayout clPolicy;

  @NonNull
  public final ConstraintLayout clSmsNotify;

  @NonNull
  public final ImageView ivClearCacheRight;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView smsDesc;

  @NonNull
  public final Switch smsSwitch;

  @NonNull
  public final TextView smsTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvAppNotifyTitle;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvClearCacheRight;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Parameters come in the same order as the lookups in bind. Because every view is required, a
   * constructed binding never holds a null field.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComActionBar actionBar, @NonNull Switch appSwitch,
      @NonNull ConstraintLayout clAgreement, @NonNull ConstraintLayout clAppNotify,
      @NonNull ConstraintLayout clCancellation, @NonNull ConstraintLayout clClearCache,
      @NonNull ConstraintLayout clPolicy, @NonNull ConstraintLayout clSmsNotify,
      @NonNull ImageView ivClearCacheRight, @NonNull LoadingLayout loadingLayout,
      @NonNull TextView smsDesc, @NonNull Switch smsSwitch, @NonNull TextView smsTitle,
      @NonNull TextView tvAgreement, @NonNull TextView tvAppDesc, @NonNull TextView tvAppNotifyTitle,
      @NonNull TextView tvCancellation, @NonNull TextView tvClearCache,
      @NonNull TextView tvClearCacheRight, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appSwitch = appSwitch;
    this.clAgreement = clAgreement;
    this.clAppNotify = clAppNotify;
    this.clCancellation = clCancellation;
    this.clClearCache = clClearCache;
    this.clPolicy = clPolicy;
    this.clSmsNotify = clSmsNotify;
    this.ivClearCacheRight = ivClearCacheRight;
    this.loadingLayout = loadingLayout;
    this.smsDesc = smsDesc;
    this.smsSwitch = smsSwitch;
    this.smsTitle = smsTitle;
    this.tvAgreement = tvAgreement;
    this.tvAppDesc = tvAppDesc;
    this.tvAppNotifyTitle = tvAppNotifyTitle;
    this.tvCancellation = tvCancellation;
    this.tvClearCache = tvClearCache;
    this.tvClearCacheRight = tvClearCacheRight;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the layout's root have nothing to resolve against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of parent.
    // Attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Example: if cl_policy is absent, the six earlier lookups succeed and id is left at
    // R.id.cl_policy. The break then skips the remaining thirteen lookups and the return.
    missingId: {
      id = R.id.actionBar;
      // findViewById returns the first match in rootView or its descendants. A view with this id
      // but of another type fails the cast with ClassCastException rather than reaching the null
      // check.
      ComActionBar actionBar = (ComActionBar) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_switch;
      Switch appSwitch = (Switch) rootView.findViewById(id);
      if (appSwitch == null) {
        break missingId;
      }

      id = R.id.cl_agreement;
      ConstraintLayout clAgreement = (ConstraintLayout) rootView.findViewById(id);
      if (clAgreement == null) {
        break missingId;
      }

      id = R.id.cl_app_notify;
      ConstraintLayout clAppNotify = (ConstraintLayout) rootView.findViewById(id);
      if (clAppNotify == null) {
        break missingId;
      }

      id = R.id.cl_cancellation;
      ConstraintLayout clCancellation = (ConstraintLayout) rootView.findViewById(id);
      if (clCancellation == null) {
        break missingId;
      }

      id = R.id.cl_clear_cache;
      ConstraintLayout clClearCache = (ConstraintLayout) rootView.findViewById(id);
      if (clClearCache == null) {
        break missingId;
      }

      id = R.id.cl_policy;
      ConstraintLayout clPolicy = (ConstraintLayout) rootView.findViewById(id);
      if (clPolicy == null) {
        break missingId;
      }

      id = R.id.cl_sms_notify;
      ConstraintLayout clSmsNotify = (ConstraintLayout) rootView.findViewById(id);
      if (clSmsNotify == null) {
        break missingId;
      }

      id = R.id.iv_clear_cache_right;
      ImageView ivClearCacheRight = (ImageView) rootView.findViewById(id);
      if (ivClearCacheRight == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = (LoadingLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.sms_desc;
      TextView smsDesc = (TextView) rootView.findViewById(id);
      if (smsDesc == null) {
        break missingId;
      }

      id = R.id.sms_switch;
      Switch smsSwitch = (Switch) rootView.findViewById(id);
      if (smsSwitch == null) {
        break missingId;
      }

      id = R.id.sms_title;
      TextView smsTitle = (TextView) rootView.findViewById(id);
      if (smsTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      TextView tvAppDesc = (TextView) rootView.findViewById(id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_app_notify_title;
      TextView tvAppNotifyTitle = (TextView) rootView.findViewById(id);
      if (tvAppNotifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = (TextView) rootView.findViewById(id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = (TextView) rootView.findViewById(id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache_right;
      TextView tvClearCacheRight = (TextView) rootView.findViewById(id);
      if (tvClearCacheRight == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      // Last of the twenty lookups. Getting past this check means every required view was found.
      TextView tvPolicy = (TextView) rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new ActivitySettingBinding((ConstraintLayout) rootView, actionBar, appSwitch,
          clAgreement, clAppNotify, clCancellation, clClearCache, clPolicy, clSmsNotify,
          ivClearCacheRight, loadingLayout, smsDesc, smsSwitch, smsTitle, tvAgreement, tvAppDesc,
          tvAppNotifyTitle, tvCancellation, tvClearCache, tvClearCacheRight, tvPolicy);
    }
    // Reached only through a break. getResourceName turns the integer id into its full name of the
    // form package:id/entry, such as one ending in id/cl_policy in the case traced above, and that
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
