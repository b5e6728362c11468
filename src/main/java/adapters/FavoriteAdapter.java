/*
 * Binds one stored Favorite per row, showing its id, which is the entry's title, and revealing the
 * delete button. The shown context and activity are not used. Delete taps reach the listener
 * through RowAdapter.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

import favorite.Favorite;

/**
 * Lists the favorites by their entry's title, each with a delete button.
 */
public class FavoriteAdapter extends RowAdapter<Favorite> {

    public FavoriteAdapter(Context context, Activity activity, List<Favorite> favorites) {
        super(favorites);
    }

    @Override
    void bind(Holder holder, Favorite favorite) {
        holder.title.setText(favorite.getId());
        holder.deleteButton.setVisibility(View.VISIBLE);
    }
}
