/*
 * Lists TitleItem titles. On a tap it publishes the tapped item through the status value of a
 * SettingsViewModel scoped to the activity, so anything observing that view model sees the choice.
 * setItems replaces the list and redraws all rows.
 */
package app.lists;

import app.model.TitleItem;
import app.viewmodel.SettingsViewModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    private ArrayList<TitleItem> items;
    private Context context;
    /**
     * Obtained from the fragment's activity, so every fragment of that activity gets the same
     * instance.
     */
    SettingsViewModel viewModel;

    public ItemListAdapter(Fragment fragment) {
        // The fragment must be attached when the adapter is built, because both the context and
        // the activity are read here once.
        this.context = fragment.getContext();
        this.viewModel = new ViewModelProvider(fragment.getActivity()).get(SettingsViewModel.class);
        this.items = new ArrayList<>();
    }

    @Override
    public ItemListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_title, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemListAdapter.ItemViewHolder holder, int position) {
        TitleItem item = items.get(position);
        holder.title.setText(item.getTitle());
    }

    public void setItems(ArrayList<TitleItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null because its size is read directly. The constructor starts it
        // empty.
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View container;

        public ItemViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.content);
            title = itemView.findViewById(R.id.title);

            // Only the container view with id content takes the tap, not the whole row.
            container.setOnClickListener(v -> selectItem(v));
        }

        /**
         * The item is looked up at the row's current adapter position when tapped, so a row moved
         * since binding still reports its own item.
         */
        private void selectItem(View view) {
            items.get(getAdapterPosition()).getId();
            items.get(getAdapterPosition()).getTitle();
            // Publishes the tapped item to the shared view model
            viewModel.getStatus().setValue(items.get(getAdapterPosition()));
        }
    }
}
