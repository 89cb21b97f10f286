/*
 * Shows an array of age labels as a single-choice RecyclerView list and reports taps by row index.
 * The adapter keeps one selected index. A tap moves that index, asks RecyclerView to rebind the
 * old and new rows so their backgrounds swap, then passes the index to the listener. Backgrounds
 * are loaded through the static context held by AgeSelectionActivity, so that context must be set
 * before any row is bound.
 */
package org.cocos2dx.cpp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GoCrazyGames.twinsbabydaycare.R;

public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.AgeViewHolder> {

    private String[] ages;
    private OnAgeClickListener listener;
    /**
     * Index of the highlighted row. It stays NO_POSITION until the first tap, so no row matches it
     * and every row starts with the plain background.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public interface OnAgeClickListener {
        void onAgeClick(int position);
    }

    /**
     * Keeps a reference to the array itself, whose length sets getItemCount and whose entries are
     * read at bind time.
     */
    public AgeAdapter(String[] ages, OnAgeClickListener listener) {
        this.ages = ages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_age, parent, false);
        return new AgeViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AgeViewHolder holder, int position) {
        holder.ageTextView.setText(ages[position]);

        // Change background for the selected item
        if (position == selectedPosition) {
            holder.itemView.setBackground(ContextCompat.getDrawable(AgeSelectionActivity.contextage, R.drawable.languageselectionscreen_itemselected)); // Background for selected item
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(AgeSelectionActivity.contextage, R.drawable.languageselectionscreen_item)); // Background for non-selected item
        }

        // Set the item as selected
        holder.itemView.setSelected(selectedPosition == position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the old index first lets both rows be refreshed. For example, moving from
                // row 2 to row 4 rebinds row 2 with the plain background and row 4 with the
                // selected one.
                int previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);

                // The listener is optional; the highlight still moves when it is null.
                if (listener != null) {
                    listener.onAgeClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ages.length;
    }

    /**
     * Caches the row's text views, looked up once by id in item_age, so binding does not search
     * the view tree each time.
     */
    public static class AgeViewHolder extends RecyclerView.ViewHolder {
        public TextView ageTextView;
        public TextView tickTextView;

        public AgeViewHolder(@NonNull View itemView, final OnAgeClickListener listener) {
            super(itemView);
            ageTextView = itemView.findViewById(R.id.age_view_language);
            tickTextView = itemView.findViewById(R.id.age_view_tick);
        }
    }
}
