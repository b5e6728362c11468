/*
 * Binds each contents entry's title into the shared row layout; the message line and delete button
 * keep the layout's own state.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import model.FavoriteItem;

/**
 * Lists entries by their title.
 */
public class ItemAdapter extends RowAdapter<FavoriteItem> {

    public ItemAdapter(Context context, Activity activity, List<FavoriteItem> items) {
        super(items);
    }

    @Override
    void bind(Holder holder, FavoriteItem item) {
        holder.title.setText(item.getTitle());
    }
}
