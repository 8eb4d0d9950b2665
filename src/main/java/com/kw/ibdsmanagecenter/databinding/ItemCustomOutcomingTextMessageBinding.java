/*
 * Binds the outgoing text message item layout, giving typed access to its bubble container,
 * message text and time text. Callers get an instance from inflate, or they call bind on a root
 * they inflated themselves. inflate inflates the layout detached, adds it to the parent only when
 * asked, and then calls bind. bind resolves the three ids in a fixed order and either returns a
 * full binding or throws a NullPointerException naming the first id absent from the tree. Unlike
 * the incoming text binding, it has no avatar or online indicator field.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;

public final class ItemCustomOutcomingTextMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  private ItemCustomOutcomingTextMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull TextView messageText,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached and its layout
    // params are left to whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_outcoming_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingTextMessageBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout root is a RelativeLayout; a different root type would fail
      // here with a ClassCastException.
      return new ItemCustomOutcomingTextMessageBinding((RelativeLayout) rootView, bubble,
          messageText, messageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch a specific exception type must catch
    // that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
