// Stand-in for the messagekit chat UI library (not served here).
package tz.co.hosannahighertech.messagekit.interfaces;

import tz.co.hosannahighertech.messagekit.commons.models.IMessage;

/**
 * Told by MessagesList when a message row is swiped (flung) to the left or to the right.
 */
public abstract class OnMessageGestureListener {
    private final boolean enabled;

    public OnMessageGestureListener(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public abstract void onSwipeLeft(IMessage message);

    public abstract void onSwipeRight(IMessage message);
}
