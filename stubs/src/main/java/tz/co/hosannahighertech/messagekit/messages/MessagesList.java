// Stand-in for the messagekit chat UI library (not served here).
package tz.co.hosannahighertech.messagekit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tz.co.hosannahighertech.messagekit.interfaces.OnMessageGestureListener;

/**
 * The messages of a chat, usable from XML. Reverse layout: the newest message (position 0) is at
 * the bottom. A horizontal fling on a row is reported to the OnMessageGestureListener.
 */
public class MessagesList extends RecyclerView {

    @Nullable
    private MessagesListAdapter<?> messagesAdapter;
    @Nullable
    private OnMessageGestureListener gestureListener;
    private final GestureDetector swipeDetector;

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(@Nullable MotionEvent down, @NonNull MotionEvent up,
                                   float velocityX, float velocityY) {
                return onSwipe(down, up, velocityX, velocityY);
            }
        });
        swipeDetector.setIsLongpressEnabled(false);
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
                swipeDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setAdapter(MessagesListAdapter adapter, OnMessageGestureListener gestures) {
        super.setAdapter(adapter);
        this.messagesAdapter = adapter;
        this.gestureListener = gestures;
    }

    private boolean onSwipe(@Nullable MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        if (down == null || gestureListener == null || !gestureListener.isEnabled()
                || messagesAdapter == null) {
            return false;
        }
        float dx = up.getX() - down.getX();
        float dy = up.getY() - down.getY();
        if (Math.abs(dx) <= Math.abs(dy) || Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        View row = findChildViewUnder(down.getX(), down.getY());
        int position = row == null ? NO_POSITION : getChildAdapterPosition(row);
        if (position == NO_POSITION || position >= messagesAdapter.getItemCount()) {
            return false;
        }
        if (dx < 0) {
            gestureListener.onSwipeLeft(messagesAdapter.getMessage(position));
        } else {
            gestureListener.onSwipeRight(messagesAdapter.getMessage(position));
        }
        return true;
    }
}
