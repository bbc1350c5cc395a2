/*
 * Lists saved spreadsheet records as cards that show the name and how long ago the record's
 * timestamp was. Tapping a card opens ViewSpreadsheetDataActivity for that sheet, and the badge
 * opens a menu to view, sync or delete it. Sync queues a one-time SheetSyncWorker under a unique
 * work name. Delete first asks for confirmation, then removes the sheet through DatabaseHelper and
 * the record through Database2 on an IO thread.
 */
package app.lists;

import app.binding.CardItemBinding;

import app.model.Record;

import androidx.paging.PagingDataAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import app.ui.DatabaseHelper;

import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.ViewSpreadsheetDataActivity;
import com.mibemex.whatsauto.Worker.SheetSyncWorker;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SheetListAdapter extends PagingDataAdapter<Record, SheetListAdapter.SheetViewHolder> {

    /**
     * Records match by id and skip rebinding when equals also holds.
     */
    private static final DiffUtil.ItemCallback<Record> diffCallback = new DiffUtil.ItemCallback<Record>() {
        @Override
        public boolean areItemsTheSame(Record oldItem, Record newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(Record oldItem, Record newItem) {
            return oldItem.equals(newItem);
        }
    };

    public SheetListAdapter() {
        super(diffCallback);
    }

    @Override
    public SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SheetViewHolder(binding);
    }

    @Override

    public void onBindViewHolder(SheetViewHolder holder, int position) {
        Record record = getItem(position);
        holder.binding.subtitle.setText(record.getName());
        // The time label is computed against the clock at bind time, so it only changes when the
        // row is bound again.
        holder.binding.title.setText(formatTimestamp(holder.binding.getRoot().getContext(), record.getTimestamp()));
    }

    private String formatTimestamp(Context context, long timestamp) {
        // Produces an abbreviated relative span, such as "5 min. ago" for a timestamp five minutes
        // back. The span is placed after the localized label as "label: span".
        String date = DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL).toString();
        String last = context.getString(R.string.last);
        return String.format("%s: %s", last, date);
    }

    public class SheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
        CardItemBinding binding;
        private PopupMenu popupMenu;

        public SheetViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Both the card body and the badge report to this holder, which tells them apart by
            // view id.
            binding.content.setOnClickListener(this);
            this.binding.badge.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.content) {
                // The position is read at tap time, so the card opens the sheet it shows now.
                Record record = getItem(getAdapterPosition());
                Intent intent = new Intent(v.getContext(), ViewSpreadsheetDataActivity.class);
                intent.putExtra(ViewSpreadsheetDataActivity.EXTRA_SPREADSHEET_NAME, record.getName());
                intent.putExtra(ViewSpreadsheetDataActivity.EXTRA_SPREADSHEET_ID, record.getSheetId());
                v.getContext().startActivity(intent);
            }

            if (v.getId() == R.id.badge) {
                // The popup is built once per holder on the first badge tap and reused after that.
                if (popupMenu == null) {
                    popupMenu = new PopupMenu(v.getContext(), v);
                    popupMenu.inflate(R.menu.sheet_menu);
                    popupMenu.setOnMenuItemClickListener(this);
                }

                popupMenu.show();
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            // Any exception while handling a menu choice, including a failed lookup of the row's
            // item, ends in an error toast.
            try {
                Record record = getItem(getBindingAdapterPosition());
                int itemId = item.getItemId();
                if (itemId == R.id.menu_sync) {
                    requestSync(record);
                } else if (itemId == R.id.menu_view) {
                    // Uses the same extras as a card tap, so both paths open the same screen for
                    // the sheet.
                    Intent intent1 = new Intent(itemView.getContext(), ViewSpreadsheetDataActivity.class);
                    intent1.putExtra(ViewSpreadsheetDataActivity.EXTRA_SPREADSHEET_ID, record.getSheetId());
                    intent1.putExtra(ViewSpreadsheetDataActivity.EXTRA_SPREADSHEET_NAME, record.getName());
                    itemView.getContext().startActivity(intent1);
                } else if (itemId == R.id.menu_delete) {
                    confirmDelete(record);
                }
            } catch (Exception e) {
                Toast.makeText(itemView.getContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }

            return false;
        }

        private void confirmDelete(final Record record) {
            String name = record.getName();

            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext(), R.style.AppAlertDialog);
            builder.setTitle(R.string.delete);
            // The message is the localized question text, then the sheet name, then a question
            // mark.
            builder.setMessage(String.format("%s %s?", itemView.getContext().getString(R.string.are_you_sure), name));

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removes the spreadsheet from both stores off the main thread
                    Completable.fromAction(() -> {
                        // Both deletes run in order on one IO thread. blockingAwait makes the
                        // second finish inside this action, so the Completable completes only
                        // after both stores are cleared.
                        DatabaseHelper.getInstance(itemView.getContext()).deleteSpreadsheet(record.getSheetId());
                        Database2.getInstance(itemView.getContext()).getReplyCountDao().delete(record).blockingAwait();
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
            });
            // A null listener lets No simply dismiss the dialog.
            builder.setNegativeButton(R.string.no, null);
            builder.show();
        }

        /**
         * Builds a one-time sync job that carries the sheet's id and name under the input keys
         * sheet_id and sheet_name.
         */
        private void requestSync(Record record) {
            WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> requestBuilder = new OneTimeWorkRequest.Builder(SheetSyncWorker.class);
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putString("sheet_id", record.getSheetId());
            dataBuilder.putString("sheet_name", record.getName());
            requestBuilder.setInputData(dataBuilder.build());
            // All syncs share the unique name sync_sheet. APPEND_OR_REPLACE queues a new request
            // after any unfinished one, or starts a fresh chain if the earlier work failed or was
            // cancelled, so syncs for different sheets run one after another.
            WorkManager.getInstance(itemView.getContext()).enqueueUniqueWork("sync_sheet", ExistingWorkPolicy.APPEND_OR_REPLACE, requestBuilder.build());
        }
    }

}
