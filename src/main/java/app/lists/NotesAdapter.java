/*
 * Shows paged Note items as cards with a long-press multi-select mode driven by SelectionCallback.
 * A long press starts the support action mode and selects that card. While selectionMode is on,
 * taps toggle selection; otherwise a tap opens AddNotesActivity with the note. selectedPositions
 * is shared with SelectionCallback and DeleteSelectedTask, and the action mode title shows its
 * size. Deletes run on executor and report back through handler, which finishes the action mode on
 * the main thread.
 */
package app.lists;

import app.binding.ItemCardBinding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mibemex.whatsauto.AddNotesActivity;
import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import entity.Note;

public class NotesAdapter extends androidx.paging.PagingDataAdapter<Note, NotesAdapter.NoteViewHolder> {

    /**
     * areItemsTheSame matches by getId; areContentsTheSame compares with equals.
     */
    private static DiffUtil.ItemCallback<Note> DIFF_CALLBACK = new DiffUtil.ItemCallback<Note>() {
        @Override
        public boolean areContentsTheSame(Note oldItem, Note newItem) {
            return oldItem.equals(newItem);
        }
        @Override
        public boolean areItemsTheSame(Note oldItem, Note newItem) {
            return oldItem.getId() == (newItem.getId());
        }
    };
    Context context;
    private FragmentManager fragmentManager;
    /**
     * Set and cleared by SelectionCallback when the action mode is created and destroyed.
     */
    boolean selectionMode = false;
    ActionMode actionMode;
    /**
     * Holds adapter positions, not note ids, so entries refer to the current list snapshot; values
     * are boxed Integers, which matters when removing them.
     */
    ArrayList<Integer> selectedPositions;
    public ActionMode.Callback actionModeCallback = new SelectionCallback(this);
    /**
     * Created lazily by SelectionCallback on the first confirmed delete, together with database.
     */
    ExecutorService executor;
    /**
     * Bound to the main looper so the action mode is finished on the UI thread after the
     * background delete; a message whose obj is null is ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ActionMode actionMode = (ActionMode)msg.obj;
            if(actionMode != null)
            {
                actionMode.finish();
            }
            return false;
        }
    });
    Database2 database;
    private boolean nightMode;
    public NotesAdapter(Context context, FragmentManager fragmentManager)
    {
        super(DIFF_CALLBACK);
        this.context = context;
        this.fragmentManager = fragmentManager;
        selectedPositions = new ArrayList<>();
        // The night flag is read once at construction and is not re-read on later binds.
        nightMode =
                (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
    }
    /**
     * Picks a colour resource from night mode and selection. Night uses background_grey when
     * selected and background otherwise; day uses secondary_background when selected and white
     * otherwise.
     */
    private void setCardColor(MaterialCardView cardView, boolean selected)
    {
        int color;
        if(nightMode) {
            color = selected ? R.color.background_grey : R.color.background;
        }
        else
        {
            color = selected ? R.color.secondary_background : android.R.color.white;
        }
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, color));
    }
    private void toggleSelection(MaterialCardView cardView, int position)
    {
        if(selectedPositions.contains(position))
        {
            setCardColor(cardView, false);
            // indexOf followed by remove(int) removes the element holding this position;
            // remove(position) would pick the remove(int index) overload and drop the element at
            // that index instead.
            selectedPositions.remove(selectedPositions.indexOf(position));
        }
        else
        {
            setCardColor(cardView, true);
            selectedPositions.add(position);
        }
        // Without an active action mode, only the colour and the list change.
        if(actionMode == null)
        {
            return;
        }
        int noOfSelectedItems = selectedPositions.size();
        // Deselecting the last card ends the action mode, whose destroy callback clears the
        // selection state. For example, with 2 selected, one tap sets the title to "1" and the
        // next tap finishes the mode.
        if(noOfSelectedItems == 0)
        {
            actionMode.finish();
        }
        else
        {
            actionMode.setTitle(String.valueOf(noOfSelectedItems));
        }
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Note item = getItem(position);
        holder.binding.titleView.setText(item.getTitle());
        holder.binding.subtitleView.setText(item.getSubtitle());
        // Highlight needs selectionMode as well, so positions left in the list never colour a row
        // once the mode has ended.
        setCardColor(holder.binding.cardView, selectedPositions.contains(position) && selectionMode);
    }
    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCardBinding binding = ItemCardBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new NoteViewHolder(binding);
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder
    {
        ItemCardBinding binding;

        public NoteViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.iconView.setOnClickListener(this::onShareClick);
            this.binding.cardView.setOnLongClickListener(this::onItemLongClick);
            this.binding.cardView.setOnClickListener(this::onItemClick);
        }

        private void onShareClick(View v)
        {
            // Sends the note title as plain text with ACTION_SEND to whichever app handles it.
            Note note = getItem(getAbsoluteAdapterPosition());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, note.getTitle());
            context.startActivity(intent);
        }
        private boolean onItemLongClick(View v)
        {
            if(!selectionMode)
            {
                // The cast requires the adapter to be built with an AppCompatActivity context, not
                // an application context.
                AppCompatActivity activity = (AppCompatActivity)context;
                activity.startSupportActionMode(actionModeCallback);
                // Set selected color
                toggleSelection((MaterialCardView) v,getBindingAdapterPosition());
                return true;
            }
            // The long press is consumed only when it starts selection mode.
            return false;
        }
        private void onItemClick(View v)
        {
            if(selectionMode)
            {
                // Set selected color
                toggleSelection((MaterialCardView) v, getBindingAdapterPosition());
            }
            else
            {
                Intent intent = new Intent(context, AddNotesActivity.class);
                // Passing the Note as an extra requires it to be Parcelable or Serializable for a
                // putExtra overload to apply.
                intent.putExtra(Intent.EXTRA_STREAM, getItem(getBindingAdapterPosition()));
                context.startActivity(intent);
            }
        }
    }
}
