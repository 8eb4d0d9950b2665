/*
 * Wraps the views of the incoming text message item layout in one object, so callers reach them
 * through fields instead of id lookups. A caller either inflates the layout through one of the
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each child by id in a fixed order and builds the object only when all five are
 * found. Otherwise it throws with the resource name of the first absent id. The root is cast to
 * RelativeLayout, so the layout must have that root type.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCustomIncomingTextMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final ImageView onlineIndicator;

  private ItemCustomIncomingTextMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull CircleImageView messageUserAvatar, @NonNull ImageView onlineIndicator) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.onlineIndicator = onlineIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params. Attaching is done
    // below by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_incoming_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingTextMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      CircleImageView messageUserAvatar = rootView.findViewById(id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.onlineIndicator;
      ImageView onlineIndicator = rootView.findViewById(id);
      if (onlineIndicator == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new ItemCustomIncomingTextMessageBinding((RelativeLayout) rootView, bubble,
          messageText, messageTime, messageUserAvatar, onlineIndicator);
    }
    // id still holds the value set just before the failing lookup. For example, if messageTime is
    // absent it is R.id.messageTime, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
