package com.mibemex.whatsauto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.mibemex.whatsauto.R;

/**
 * The "not working?" checks: each row a problem whose answer opens under it on a tap, animated on
 * the list it is given.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private final String[] questions;
    private final String[] answers;
    private final boolean[] expanded;
    private final RecyclerView recyclerView;

    public ItemAdapter(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        questions = context.getResources().getStringArray(R.array.not_working_questions);
        answers = context.getResources().getStringArray(R.array.not_working_answers);
        expanded = new boolean[questions.length];
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_not_working, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.questionText.setText(questions[position]);
        holder.answerText.setText(answers[position]);
        holder.answerText.setVisibility(expanded[position] ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return questions.length;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView questionText;
        final TextView answerText;

        ItemViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.question);
            answerText = itemView.findViewById(R.id.answer);
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                expanded[position] = !expanded[position];
                TransitionManager.beginDelayedTransition(recyclerView);
                notifyItemChanged(position);
            });
        }
    }
}
