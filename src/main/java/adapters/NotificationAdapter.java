/*
 * Binds a stored notification's title and message into the shared row. It makes the message line
 * visible, since other lists leave it as the layout sets it.
 */
package adapters;

import android.app.Activity;
import android.view.View;

import java.util.List;

import notification.NotificationItem;

/**
 * Lists the notifications with their message.
 */
public class NotificationAdapter extends RowAdapter<NotificationItem> {

    public NotificationAdapter(Activity activity, List<NotificationItem> notifications) {
        super(notifications);
    }

    @Override
    void bind(Holder holder, NotificationItem item) {
        holder.title.setText(item.getTitle());
        holder.message.setText(item.getMessage());
        holder.message.setVisibility(View.VISIBLE);
    }
}
