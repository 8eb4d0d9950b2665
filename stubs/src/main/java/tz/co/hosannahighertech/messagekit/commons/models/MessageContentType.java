// Stand-in for the messagekit chat UI library (not served here).
package tz.co.hosannahighertech.messagekit.commons.models;

import androidx.annotation.Nullable;

/**
 * Marks a message with content other than text.
 */
public interface MessageContentType extends IMessage {

    /**
     * A message shown as a picture when its url is not null.
     */
    interface Image extends IMessage {
        @Nullable
        String getImageUrl();
    }
}
