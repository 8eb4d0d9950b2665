/*
 * Binds the outgoing image message item layout, exposing its masked image view and its time text.
 * The inflate overloads and bind share one path: inflate without attaching, add to the parent on
 * request, then bind, which resolves the two child ids in order. If either id is missing from the
 * inflated tree, bind throws a NullPointerException carrying that id's resource name instead of
 * returning a partly filled binding.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.kw.ibdsmanagecenter.R;

public final class ItemCustomOutcomingImageMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PorterShapeImageView image;

  @NonNull
  public final TextView messageTime;

  private ItemCustomOutcomingImageMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull PorterShapeImageView image, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.image = image;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the caller must pass a non-null parent, since the root is added to
   * it with addView after inflation.
   */
  @NonNull
  public static ItemCustomOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_outcoming_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingImageMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      // Checked first, so when both views are absent the error names image, not messageTime.
      PorterShapeImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      return new ItemCustomOutcomingImageMessageBinding((RelativeLayout) rootView, image,
          messageTime);
    }
    // getResourceName turns the numeric id back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
