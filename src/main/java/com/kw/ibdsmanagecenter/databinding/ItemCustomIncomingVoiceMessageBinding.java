/*
 * Holds the views of the incoming voice message item layout: a bubble, duration and time texts,
 * and an avatar drawn by ShapeImageView. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, then hand the root to bind. bind checks four
 * child ids in order and throws naming the first one it cannot find. A layout change that drops or
 * renames any of them therefore fails at bind time rather than later, when the view is used.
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

import tz.co.hosannahighertech.messagekit.utils.ShapeImageView;

public final class ItemCustomIncomingVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ShapeImageView messageUserAvatar;

  @NonNull
  public final TextView time;

  private ItemCustomIncomingVoiceMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull TextView duration,
      @NonNull ShapeImageView messageUserAvatar, @NonNull TextView time) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.duration = duration;
    this.messageUserAvatar = messageUserAvatar;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply the parent's layout params. The
    // one-argument overload passes null, so those params are not resolved against any parent.
    View root = inflater.inflate(R.layout.item_custom_incoming_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      // The avatar is looked up as ShapeImageView, so the view with this id must be of that type
      // or a subclass.
      ShapeImageView messageUserAvatar = rootView.findViewById(id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root itself is not looked up by id but cast, so the layout's root element must be a
      // RelativeLayout.
      return new ItemCustomIncomingVoiceMessageBinding((RelativeLayout) rootView, bubble, duration,
          messageUserAvatar, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
