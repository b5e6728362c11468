/*
 * Base of the app's list adapters. It inflates one item_row per item and lets each subclass fill
 * the Holder's views in bind. It sends taps on the row and on its delete button to one optional
 * listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.health.tipsjg.R;

import java.util.List;

import listener.OnItemClickListener;

/**
 * The app's lists: one row per item of the list it was given, a tap on the row or on its delete
 * button goes to the listener with the row's position.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        final View container;
        final TextView title;
        final TextView message;
        final View deleteButton;

        Holder(View view) {
            super(view);
            container = view.findViewById(R.id.lyt_container);
            title = view.findViewById(R.id.title);
            message = view.findViewById(R.id.message);
            deleteButton = view.findViewById(R.id.btn_delete);
        }
    }

    /**
     * Held as given, not copied; callers change this list and then call refresh.
     */
    private final List<T> items;
    private OnItemClickListener listener;

    RowAdapter(List<T> items) {
        this.items = items;
    }

    abstract void bind(Holder holder, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder, items.get(position));
        View.OnClickListener click = v -> {
            // The position is read at tap time, so a row that moved since binding reports its
            // current index; during a layout change it can be NO_POSITION (-1).
            if (listener != null) listener.onItemClick(holder.getAdapterPosition(), v);
        };
        holder.container.setOnClickListener(click);
        // Both views share one handler, so the listener tells a delete from an open by the view it
        // receives.
        holder.deleteButton.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
