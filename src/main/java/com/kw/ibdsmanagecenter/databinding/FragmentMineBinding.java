/*
 * Gives typed access to the fragment_mine layout: a ScrollView root containing an action bar, two
 * card views, an image, a loading layout, a circular profile image and four text views. The static
 * inflate methods inflate the layout and pass the result to bind. bind checks ten IDs in a fixed
 * order and stops at the first one that is not found, so the exception names that view and ignores
 * any later ones. A successful call wraps the root and all ten views in one object with final
 * fields.
 */
package com.kw.ibdsmanagecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.kw.ibdsmanagecenter.R;
import com.kw.ibdsmanagecenter.third.CircleImageView;
import com.kw.ibdsmanagecenter.third.LoadingLayout;
import com.lwkandroid.widget.ComActionBar;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComActionBar actionBar;

  @NonNull
  public final CardView actionCardview;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvModiPass;

  @NonNull
  public final TextView tvReadManual;

  /**
   * Private; each argument comes from a successful lookup in bind.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ComActionBar actionBar,
      @NonNull CardView actionCardview, @NonNull CardView cardview, @NonNull ImageView imageView3,
      @NonNull LoadingLayout loadingLayout, @NonNull TextView nameLabel,
      @NonNull CircleImageView profileImage, @NonNull TextView tvLogout,
      @NonNull TextView tvModiPass, @NonNull TextView tvReadManual) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionCardview = actionCardview;
    this.cardview = cardview;
    this.imageView3 = imageView3;
    this.loadingLayout = loadingLayout;
    this.nameLabel = nameLabel;
    this.profileImage = profileImage;
    this.tvLogout = tvLogout;
    this.tvModiPass = tvModiPass;
    this.tvReadManual = tvReadManual;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params here; when attachToParent is true, parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path, with
    // id still set to the ID that failed.
    missingId: {
      id = R.id.actionBar;
      // findViewById is generic, so if the view with this ID is of another class, the assignment
      // throws ClassCastException rather than taking the missing-ID path.
      ComActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_cardview;
      CardView actionCardview = rootView.findViewById(id);
      if (actionCardview == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      // CircleImageView and LoadingLayout here are the classes from the app's third package, so
      // the layout must use those classes for these assignments to succeed.
      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_modi_pass;
      TextView tvModiPass = rootView.findViewById(id);
      if (tvModiPass == null) {
        break missingId;
      }

      id = R.id.tv_read_manual;
      TextView tvReadManual = rootView.findViewById(id);
      if (tvReadManual == null) {
        break missingId;
      }

      // Casting to ScrollView fails with ClassCastException if the layout root is another type.
      return new FragmentMineBinding((ScrollView) rootView, actionBar, actionCardview, cardview,
          imageView3, loadingLayout, nameLabel, profileImage, tvLogout, tvModiPass, tvReadManual);
    }
    // For example, if every lookup up to name_label succeeds and profile_image is absent, id
    // equals R.id.profile_image here, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
