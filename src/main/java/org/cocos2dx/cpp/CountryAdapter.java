/*
 * Shows language names, each with a flag image, as a single-choice RecyclerView list and reports
 * the tapped index. languages and flags are parallel arrays read at the same index, so flags needs
 * at least as many entries as languages, whose length sets the row count. One selected index is
 * kept. A tap moves it, rebinds the old and new rows to swap their backgrounds, then calls the
 * listener. Drawables and colours come through CountrySelectionActivity's static context, which
 * must be set before any row is bound.
 */
package org.cocos2dx.cpp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GoCrazyGames.twinsbabydaycare.R;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.LanguageViewHolder> {

    private String[] languages;
    private int[] flags;
    private OnLanguageClickListener listener;
    /**
     * NO_POSITION until the first tap, so at first every row gets the plain background.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public interface OnLanguageClickListener {
        void onLanguageClick(int position);
    }

    public CountryAdapter(String[] languages, int[] flags, OnLanguageClickListener listener) {
        this.languages = languages;
        this.flags = flags;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new LanguageViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        holder.languageTextView.setText(languages[position]);
        // flags[position] is used as a drawable resource id, so each entry must name an existing
        // image.
        holder.flagImageView.setImageResource(flags[position]);

        // Change background for the selected item
        if (position == selectedPosition) {
            holder.itemView.setBackground(ContextCompat.getDrawable(CountrySelectionActivity.contextlanguage, R.drawable.languageselectionscreen_itemselected)); // Background for selected item
            // Both branches set the same black text colour, so only the background marks the
            // selected row.
            holder.languageTextView.setTextColor(ContextCompat.getColor(CountrySelectionActivity.contextlanguage, R.color.black)); // Text color for selected item
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(CountrySelectionActivity.contextlanguage, R.drawable.languageselectionscreen_item)); // Background for non-selected item
            holder.languageTextView.setTextColor(ContextCompat.getColor(CountrySelectionActivity.contextlanguage, R.color.black)); // Text color for non-selected item
        }

        // Set the item as selected
        holder.itemView.setSelected(selectedPosition == position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeping the previous index lets both the deselected and the newly selected rows
                // be rebound; for example, moving from row 1 to row 3 refreshes rows 1 and 3.
                int previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                // The listener is optional; the highlight still moves when it is null.
                if (listener != null) {
                    listener.onLanguageClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    /**
     * Holds the flag, name and tick views from item_country, looked up once for each created row.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImageView;
        public TextView languageTextView;
        public TextView tickTextView;

        public LanguageViewHolder(@NonNull View itemView, final OnLanguageClickListener listener) {
            super(itemView);
            flagImageView = itemView.findViewById(R.id.image_view_flag);
            languageTextView = itemView.findViewById(R.id.text_view_language);
            tickTextView = itemView.findViewById(R.id.text_view_tick);
        }
    }
}
