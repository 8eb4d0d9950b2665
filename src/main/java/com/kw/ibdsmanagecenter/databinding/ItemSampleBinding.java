/*
 * Binds the sample item layout, whose root is a CardView, exposing a cover image, a title and the
 * card itself. inflate leads to bind, which finds cover and title by id and throws naming the
 * first missing one. The public root field and the private rootView are the same object, because
 * bind casts the passed root to CardView for both. So root is not looked up by id and is never
 * reported missing.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;

public final class ItemSampleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CardView root;

  @NonNull
  public final TextView title;

  private ItemSampleBinding(@NonNull CardView rootView, @NonNull ImageView cover,
      @NonNull CardView root, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSampleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      // Taken from rootView rather than found by id, so it never triggers the missing-view
      // exception. It fails only with a ClassCastException if the root is not a CardView.
      CardView root = (CardView) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Passes the same cast root twice: once as rootView for getRoot and once as the public root
      // field.
      return new ItemSampleBinding((CardView) rootView, cover, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
