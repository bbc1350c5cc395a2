/*
 * Pages StatusEntry rows into a list of single-line texts through Paging's PagingDataAdapter. When
 * a row is tapped, it reports that row's full text to a SelectionListener. Rows are matched by id
 * and compared for content with isSameItem when new pages or a refresh arrive.
 */
package app.lists;

import model.StatusEntry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

import androidx.paging.PagingDataAdapter;

public class SelectableTextAdapter extends PagingDataAdapter<StatusEntry, SelectableTextAdapter.SelectableViewHolder> {

    private SelectionListener listener;

    private static final DiffUtil.ItemCallback<StatusEntry> diffCallback = new DiffUtil.ItemCallback<StatusEntry>() {
        @Override
        public boolean areItemsTheSame(@NonNull StatusEntry oldItem, @NonNull StatusEntry newItem) {
            // Identity is decided by id, so an entry whose text changes keeps its row and is only
            // rebound.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull StatusEntry oldItem, @NonNull StatusEntry newItem) {
            return oldItem.isSameItem(newItem);
        }
    };

    public SelectableTextAdapter(SelectionListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        // Reading through getItem also tells Paging which position is being accessed, and that is
        // what prompts it to load more pages.
        StatusEntry item = getItem(position);
        holder.labelText.setText(item.getText());
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_text_layout, parent, false);
        return new SelectableViewHolder(v);
    }

    public interface SelectionListener {
        void onItemSelected(String fullText);
    }

    public class SelectableViewHolder extends RecyclerView.ViewHolder {

        TextView labelText;
        View rowView;

        public SelectableViewHolder(View itemView) {

            super(itemView);

            labelText = (TextView) itemView.findViewById(R.id.text);
            rowView = itemView.findViewById(R.id.rowView);

            // The listener is attached to the inner rowView rather than the holder's root, so only
            // taps on that view select a row. The position is resolved at tap time because the
            // holder may have been rebound since creation.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatusEntry model = getItem(getBindingAdapterPosition());
                    listener.onItemSelected(model.getText());
                }
            });
        }
    }
}
