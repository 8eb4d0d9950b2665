/*
 * Binds a RelativeLayout root holding a MessageInput and a MessagesList from the messagekit
 * library. The inflate methods build the tree and hand it to bind. bind looks up the input first,
 * then the list, and builds the holder only when both are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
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

import tz.co.hosannahighertech.messagekit.messages.MessageInput;
import tz.co.hosannahighertech.messagekit.messages.MessagesList;

public final class ActivityStyledMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final MessagesList messagesList;

  private ActivityStyledMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageInput input, @NonNull MessagesList messagesList) {
    this.rootView = rootView;
    this.input = input;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStyledMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStyledMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout's own root comes back. attachToParent then
    // adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_styled_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStyledMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because input is searched first, a layout lacking both views reports only input's id.
      id = R.id.input;
      MessageInput input = (MessageInput) rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.messagesList;
      MessagesList messagesList = (MessagesList) rootView.findViewById(id);
      if (messagesList == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new ActivityStyledMessagesBinding((RelativeLayout) rootView, input, messagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
