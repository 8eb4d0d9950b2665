// Stand-in for the messagekit chat UI library (not served here).
package tz.co.hosannahighertech.messagekit.commons;

import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Puts the picture at url into imageView; the lists call it for avatars and image messages.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload);
}
