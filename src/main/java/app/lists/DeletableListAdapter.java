/*
 * Shows contact rows with a name and an initial, and passes the row's ContactItem to a
 * DatabaseHelper when its delete icon is tapped. The adapter extends M_2 and gives it a DiffUtil
 * callback, so that callback decides row identity and change detection instead of list positions.
 * Each holder sets up its delete click once, when it is created, so a click acts on whatever item
 * the holder is showing at that moment.
 */
package app.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

import A0.M_2;

import app.ui.ContactItem;
import app.ui.DatabaseHelper;

public class DeletableListAdapter extends M_2<ContactItem, DeletableListAdapter.DeletableViewHolder> {

    /**
     * Rows are treated as the same item when their names match, so two contacts with equal names
     * count as one row during diffing. Content equality then uses ContactItem.equals.
     */
    private static DiffUtil.ItemCallback<ContactItem> diffCallback = new DiffUtil.ItemCallback<ContactItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ContactItem oldItem, @NonNull ContactItem newItem) {
            return oldItem.getName().equals(newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ContactItem oldItem, @NonNull ContactItem newItem) {
            return oldItem.equals(newItem);
        }
    };
    private DatabaseHelper listener;

    public DeletableListAdapter(DatabaseHelper listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DeletableViewHolder holder, int position) {

        ContactItem item = N(position);
        // When the item is null, the holder keeps the text from its previous binding.
        if (item != null) {
            holder.titleText.setText(item.getName());
            holder.subtitleText.setText(item.getInitial());
        }

    }

    @Override
    public DeletableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit, parent, false);
        return new DeletableViewHolder(view);
    }

    public class DeletableViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, subtitleText;
        private ImageView deleteButton;

        public DeletableViewHolder(View view) {
            super(view);

            subtitleText = view.findViewById(R.id.title);
            titleText = view.findViewById(R.id.titleText);
            deleteButton = view.findViewById(R.id.delete);

            // The listener is attached once per holder rather than on every bind, because holders
            // are recycled across positions.
            deleteButton.setOnClickListener(v -> onDeleteClick(v));
        }

        private void onDeleteClick(View v) {
            try {
                ContactItem item = N(j());
                listener.deleteContact(item);
                P();
            } catch (Exception e) {
            }
        }
    }
}
