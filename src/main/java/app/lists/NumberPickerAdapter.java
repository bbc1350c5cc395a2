/*
 * Offers count radio rows labeled 1 to count, with one of them checked. selectedIndex is
 * zero-based, while the labels and the number passed to the listener are one-based. A tap moves
 * the check, refreshes the previously checked row and reports the new number.
 */
package app.lists;

import app.binding.RadioItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class NumberPickerAdapter extends RecyclerView.Adapter<NumberPickerAdapter.NumberViewHolder> {

    private Context context;
    /**
     * Zero-based index of the checked row. The constructor's value is taken as given.
     */
    private int selectedIndex;
    private int count;
    private OnNumberSelectedListener listener;

    public NumberPickerAdapter(Context context, int count, int selectedIndex) {
        this.context = context;
        this.count = count;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public NumberPickerAdapter.NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NumberViewHolder(RadioItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(NumberPickerAdapter.NumberViewHolder holder, int position) {
        // Only the row at selectedIndex is bound as checked, which is how a refreshed old row
        // loses its check.
        holder.binding.radio.setChecked(position == this.selectedIndex);
        // Position 0 shows "1" and position 4 shows "5".
        holder.binding.radio.setText(String.valueOf(position + 1));
    }

    public void setListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public interface OnNumberSelectedListener {
        void onSelected(int number);
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RadioItemBinding binding;

        public NumberViewHolder(RadioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the radio button reacts to taps.
            binding.radio.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on a row whose change is still pending layout has no position to select.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Checked at once so the tapped row updates without waiting for a rebind.
            binding.radio.setChecked(true);
            int prev = selectedIndex;
            selectedIndex = getBindingAdapterPosition();
            // Refreshes the previously selected row so it gets unchecked
            NumberPickerAdapter.this.notifyItemChanged(prev);
            // The listener must be set before the first tap. Tapping the third row stores index 2
            // and reports 3.
            listener.onSelected(selectedIndex + 1);
        }
    }
}
