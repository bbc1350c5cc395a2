/*
 * Shows paged SpreadsheetRow entries as two-line rows, with the incoming message as the title and
 * the reply as the subtitle, using one generated TwoTextBinding per holder. Identity is the row id
 * and content changes are judged by equals, so Paging rebinds only rows whose data differ. The
 * rows have no click handling.
 */
package app.lists;

import model.SpreadsheetRow;

import app.binding.TwoTextBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingDataAdapter;

public class SimpleTextAdapter extends PagingDataAdapter<SpreadsheetRow, SimpleTextAdapter.SimpleTextViewHolder> {

    private static final DiffUtil.ItemCallback<SpreadsheetRow> diffCallback = new DiffUtil.ItemCallback<SpreadsheetRow>() {
        @Override
        public boolean areItemsTheSame(@NonNull SpreadsheetRow oldItem, @NonNull SpreadsheetRow newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull SpreadsheetRow oldItem, @NonNull SpreadsheetRow newItem) {
            return oldItem.equals(newItem);
        }
    };

    public SimpleTextAdapter() {
        // The shared static callback is handed to PagingDataAdapter, which uses it to work out
        // updates whenever new PagingData is submitted.
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(SimpleTextViewHolder holder, int position) {
        SpreadsheetRow unitItem = getItem(position);
        holder.binding.titleText.setText(unitItem.getIncomingMessage());
        holder.binding.subtitleText.setText(unitItem.getReplyMessage());
    }

    @Override
    public SimpleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TwoTextBinding binding = TwoTextBinding.inflateInto(LayoutInflater.from(parent.getContext()), parent, false);
        return new SimpleTextViewHolder(binding);
    }

    public class SimpleTextViewHolder extends RecyclerView.ViewHolder {

        /**
         * The binding is kept from construction, so binding a row sets text without looking the
         * views up again.
         */
        TwoTextBinding binding;

        public SimpleTextViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
