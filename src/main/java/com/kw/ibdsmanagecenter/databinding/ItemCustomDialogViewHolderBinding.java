/*
 * Binds the item_custom_dialog_view_holder layout. Its FrameLayout root has the same dialog-row
 * views as the item_custom_dialog binding, plus an online indicator image and a
 * tv_msg_remind_delete text view. inflate produces the view tree, and bind resolves eleven
 * children by ID in a fixed order and reuses the root as dialogRootLayout. bind returns a binding
 * only when all eleven are found; otherwise it throws an exception naming the first missing ID.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;

import de.hdodenhof.circleimageview.CircleImageView;

import tz.co.hosannahighertech.messagekit.utils.ShapeImageView;

public final class ItemCustomDialogViewHolderBinding implements ViewBinding {
  /**
   * Same object as dialogRootLayout; returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The de.hdodenhof CircleImageView, so the avatar in this layout must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView dialogAvatar;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final TextView dialogDate;

  /**
   * Declared as plain View, so the lookup accepts any view class with this ID.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final FrameLayout dialogDividerContainer;

  @NonNull
  public final TextView dialogLastMessage;

  @NonNull
  public final ShapeImageView dialogLastMessageUserAvatar;

  @NonNull
  public final TextView dialogName;

  /**
   * Filled by bind with the root itself rather than by an ID lookup.
   */
  @NonNull
  public final FrameLayout dialogRootLayout;

  @NonNull
  public final TextView dialogUnreadBubble;

  /**
   * Plain ImageView type; a subclass of ImageView with this ID also passes.
   */
  @NonNull
  public final ImageView onlineIndicator;

  @NonNull
  public final TextView tvMsgRemindDelete;

  /**
   * Private; each child argument comes from a non-null lookup, and the root is passed both as
   * rootView and as dialogRootLayout.
   */
  private ItemCustomDialogViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView dialogAvatar, @NonNull RelativeLayout dialogContainer,
      @NonNull TextView dialogDate, @NonNull View dialogDivider,
      @NonNull FrameLayout dialogDividerContainer, @NonNull TextView dialogLastMessage,
      @NonNull ShapeImageView dialogLastMessageUserAvatar, @NonNull TextView dialogName,
      @NonNull FrameLayout dialogRootLayout, @NonNull TextView dialogUnreadBubble,
      @NonNull ImageView onlineIndicator, @NonNull TextView tvMsgRemindDelete) {
    this.rootView = rootView;
    this.dialogAvatar = dialogAvatar;
    this.dialogContainer = dialogContainer;
    this.dialogDate = dialogDate;
    this.dialogDivider = dialogDivider;
    this.dialogDividerContainer = dialogDividerContainer;
    this.dialogLastMessage = dialogLastMessage;
    this.dialogLastMessageUserAvatar = dialogLastMessageUserAvatar;
    this.dialogName = dialogName;
    this.dialogRootLayout = dialogRootLayout;
    this.dialogUnreadBubble = dialogUnreadBubble;
    this.onlineIndicator = onlineIndicator;
    this.tvMsgRemindDelete = tvMsgRemindDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomDialogViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomDialogViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_custom_dialog_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomDialogViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that was not
    // found.
    missingId: {
      id = R.id.dialogAvatar;
      CircleImageView dialogAvatar = rootView.findViewById(id);
      if (dialogAvatar == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      RelativeLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialogDate;
      TextView dialogDate = rootView.findViewById(id);
      if (dialogDate == null) {
        break missingId;
      }

      id = R.id.dialogDivider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialogDividerContainer;
      FrameLayout dialogDividerContainer = rootView.findViewById(id);
      if (dialogDividerContainer == null) {
        break missingId;
      }

      id = R.id.dialogLastMessage;
      TextView dialogLastMessage = rootView.findViewById(id);
      if (dialogLastMessage == null) {
        break missingId;
      }

      id = R.id.dialogLastMessageUserAvatar;
      ShapeImageView dialogLastMessageUserAvatar = rootView.findViewById(id);
      if (dialogLastMessageUserAvatar == null) {
        break missingId;
      }

      id = R.id.dialogName;
      TextView dialogName = rootView.findViewById(id);
      if (dialogName == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by ID. A root that is not a FrameLayout throws
      // ClassCastException here, before the last three lookups run.
      FrameLayout dialogRootLayout = (FrameLayout) rootView;

      id = R.id.dialogUnreadBubble;
      TextView dialogUnreadBubble = rootView.findViewById(id);
      if (dialogUnreadBubble == null) {
        break missingId;
      }

      id = R.id.onlineIndicator;
      ImageView onlineIndicator = rootView.findViewById(id);
      if (onlineIndicator == null) {
        break missingId;
      }

      // If this view is absent, the message shows the resource name tv_msg_remind_delete, not the
      // field name.
      id = R.id.tv_msg_remind_delete;
      TextView tvMsgRemindDelete = rootView.findViewById(id);
      if (tvMsgRemindDelete == null) {
        break missingId;
      }

      return new ItemCustomDialogViewHolderBinding((FrameLayout) rootView, dialogAvatar,
          dialogContainer, dialogDate, dialogDivider, dialogDividerContainer, dialogLastMessage,
          dialogLastMessageUserAvatar, dialogName, dialogRootLayout, dialogUnreadBubble,
          onlineIndicator, tvMsgRemindDelete);
    }
    // For example, if onlineIndicator is absent, id is R.id.onlineIndicator, tv_msg_remind_delete
    // is never looked up, and only onlineIndicator is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
