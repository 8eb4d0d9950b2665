// Stand-in for the messagekit chat UI library (not served here).
package tz.co.hosannahighertech.messagekit.messages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import tz.co.hosannahighertech.messagekit.R;

/**
 * The chat's input bar, usable from XML: an attachment button (+), the text field and a send
 * button (发送).
 */
public class MessageInput extends LinearLayout {

    public interface InputListener {
        /**
         * @return true when the input was taken, so the field is cleared
         */
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    public interface TypingListener {
        void onStartTyping();

        void onStopTyping();
    }

    /** Typing is over after this long without a change. */
    private static final long TYPING_PAUSE_MS = 1500;

    private final EditText messageInput;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopTyping = this::stopTyping;
    private boolean typing;
    @Nullable
    private InputListener inputListener;
    @Nullable
    private AttachmentsListener attachmentsListener;
    @Nullable
    private TypingListener typingListener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.messagekit_view_message_input, this);
        messageInput = findViewById(R.id.messageInput);
        Button sendButton = findViewById(R.id.messageSendButton);
        Button attachmentButton = findViewById(R.id.attachmentButton);

        sendButton.setOnClickListener(v -> submit());
        attachmentButton.setOnClickListener(v -> {
            if (attachmentsListener != null) {
                attachmentsListener.onAddAttachments();
            }
        });
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextEdited(s);
            }
        });
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    public void setAttachmentsListener(AttachmentsListener listener) {
        this.attachmentsListener = listener;
    }

    public void setTypingListener(TypingListener listener) {
        this.typingListener = listener;
    }

    private void submit() {
        CharSequence text = messageInput.getText();
        if (text.toString().trim().isEmpty() || inputListener == null) {
            return;
        }
        if (inputListener.onSubmit(text.toString())) {
            messageInput.setText("");
        }
    }

    private void onTextEdited(CharSequence text) {
        handler.removeCallbacks(stopTyping);
        if (text.length() == 0) {
            stopTyping();
            return;
        }
        if (!typing) {
            typing = true;
            if (typingListener != null) {
                typingListener.onStartTyping();
            }
        }
        handler.postDelayed(stopTyping, TYPING_PAUSE_MS);
    }

    private void stopTyping() {
        if (typing) {
            typing = false;
            if (typingListener != null) {
                typingListener.onStopTyping();
            }
        }
    }
}
