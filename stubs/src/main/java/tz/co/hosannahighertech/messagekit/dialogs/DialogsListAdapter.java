// Stand-in for the messagekit chat UI library (not served here).
package tz.co.hosannahighertech.messagekit.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tz.co.hosannahighertech.messagekit.R;
import tz.co.hosannahighertech.messagekit.commons.ImageLoader;
import tz.co.hosannahighertech.messagekit.commons.models.IDialog;
import tz.co.hosannahighertech.messagekit.commons.models.IMessage;

/**
 * One row per conversation: its name, the text of its last message and its unread count (hidden
 * when 0). The photo shows only when an ImageLoader is given. A tap on a row tells the listener.
 */
public class DialogsListAdapter<DIALOG extends IDialog>
        extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder> {

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    private final List<DIALOG> items = new ArrayList<>();
    @Nullable
    private final ImageLoader imageLoader;
    @Nullable
    private OnDialogClickListener<DIALOG> onDialogClickListener;

    public DialogsListAdapter(@Nullable ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setItems(List<DIALOG> dialogs) {
        items.clear();
        if (dialogs != null) {
            items.addAll(dialogs);
        }
        notifyDataSetChanged();
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> listener) {
        this.onDialogClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public DialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.messagekit_item_dialog, parent, false);
        DialogViewHolder holder = new DialogViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onDialogClickListener != null && position != RecyclerView.NO_POSITION) {
                onDialogClickListener.onDialogClick(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DialogViewHolder holder, int position) {
        IDialog<?> dialog = items.get(position);
        holder.name.setText(dialog.getDialogName());
        IMessage last = dialog.getLastMessage();
        holder.lastMessage.setText(last == null ? "" : last.getText());
        int unread = dialog.getUnreadCount();
        holder.unreadBubble.setText(String.valueOf(unread));
        holder.unreadBubble.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        if (imageLoader != null) {
            holder.avatar.setVisibility(View.VISIBLE);
            imageLoader.loadImage(holder.avatar, dialog.getDialogPhoto(), null);
        } else {
            holder.avatar.setVisibility(View.GONE);
        }
    }

    public static class DialogViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView lastMessage;
        final TextView unreadBubble;

        DialogViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.dialogAvatar);
            name = itemView.findViewById(R.id.dialogName);
            lastMessage = itemView.findViewById(R.id.dialogLastMessage);
            unreadBubble = itemView.findViewById(R.id.dialogUnreadBubble);
        }
    }
}
