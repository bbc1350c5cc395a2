/*
 * Shows the saved direct-message history as a list of numbers with relative times. The history is
 * loaded from the database helper at construction, and every add and clear is written through to
 * it. A tap on a row hands the row's displayed number to the click listener.
 */
package com.mibemex.whatsauto;

import app.ui.DatabaseHelper;
import app.ui.DirectLog;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class RecentNumberAdapter extends RecyclerView.Adapter<RecentNumberAdapter.RecentNumberViewHolder> {

    private ArrayList<DirectLog> recentItems;
    private DatabaseHelper preferences;
    private Context context;
    private OnRecentNumberClickListener listener;

    public RecentNumberAdapter(Context context, OnRecentNumberClickListener clickListener) {
        this.context = context;
        this.listener = clickListener;
        this.preferences = DatabaseHelper.getInstance(context);

        // A null result from the database becomes an empty list, so the rest of the adapter never
        // checks for null.
        recentItems = preferences.getDirectLogs();

        if (recentItems == null) {
            recentItems = new ArrayList<DirectLog>();
        }
    }

    /**
     * A new entry goes to the top of the shown list and into storage, and notifyItemInserted(0)
     * animates only that row.
     */
    public void addRecentItem(DirectLog item) {
        recentItems.add(0, item);
        notifyItemInserted(0);
        preferences.insertDirectLog(item);
    }

    /**
     * Empties both the shown list and the stored logs.
     */
    public void clearRecentItems() {
        recentItems.clear();
        notifyDataSetChanged();
        preferences.clearDirectLogs();
    }

    @Override
    public RecentNumberViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recent_number, viewGroup, false);
        return new RecentNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentNumberViewHolder recentNumberViewHolder, int i) {
        DirectLog item = recentItems.get(i);
        recentNumberViewHolder.numberText.setText(item.getNumber());
        // The time is rendered relative to now, e.g. "5 minutes ago", so it only refreshes when
        // the row is rebound.
        recentNumberViewHolder.timeText.setText(DateUtils.getRelativeTimeSpanString(item.getTime()));
    }

    @Override
    public int getItemCount() {
        return recentItems.size();
    }
    
    public class RecentNumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView numberText;
        TextView timeText;
        View itemView;

        public RecentNumberViewHolder(View itemView) {
            super(itemView);
            // This itemView field shadows the base class field and points at the child with id
            // itemView, which is the view that takes taps.
            this.itemView = itemView.findViewById(R.id.itemView);
            numberText = itemView.findViewById(R.id.numberText);
            timeText = itemView.findViewById(R.id.timeText);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.itemView) {
                // The text is passed exactly as shown, i.e. the stored number string including any
                // dial code and space it was saved with.
                String numberWithCode = numberText.getText().toString();
                listener.onNumberSelected(numberWithCode);
            }
        }
    }
    
    interface OnRecentNumberClickListener {

        void onNumberSelected(String fullPhoneNumber);
    }
}
