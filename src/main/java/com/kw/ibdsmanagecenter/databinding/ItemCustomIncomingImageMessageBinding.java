/*
 * Binds the item_custom_incoming_image_message layout, a RelativeLayout root holding a masked
 * image, a time text view, the sender's circular avatar and an online indicator. The inflate
 * overloads create the view tree and pass its root to bind. bind finds the four children by ID in
 * order and builds the binding, or throws with the resource name of the first one not found.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.kw.ibdsmanagecenter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCustomIncomingImageMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * PorterShapeImageView from the shapeimageview library; the view with the ID image must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PorterShapeImageView image;

  @NonNull
  public final TextView messageTime;

  /**
   * The de.hdodenhof CircleImageView, so the avatar view in this layout must be of that class.
   */
  @NonNull
  public final CircleImageView messageUserAvatar;

  @NonNull
  public final ImageView onlineIndicator;

  /**
   * Private; reached only from bind after all four lookups succeed.
   */
  private ItemCustomIncomingImageMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull PorterShapeImageView image, @NonNull TextView messageTime,
      @NonNull CircleImageView messageUserAvatar, @NonNull ImageView onlineIndicator) {
    this.rootView = rootView;
    this.image = image;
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
  public static ItemCustomIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params to the inflater; with attachToParent true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_custom_incoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingImageMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.image;
      PorterShapeImageView image = rootView.findViewById(id);
      if (image == null) {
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

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemCustomIncomingImageMessageBinding((RelativeLayout) rootView, image, messageTime,
          messageUserAvatar, onlineIndicator);
    }
    // For example, if image and messageTime resolve but messageUserAvatar does not, id is
    // R.id.messageUserAvatar here and onlineIndicator is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
