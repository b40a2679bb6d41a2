/*
 * Binds FavoriteEntry rows to favorite_item views for a RecyclerView. onCreateViewHolder inflates
 * the layout with the stored context, ViewHolder finds the favorite_quote TextView once per view,
 * and onBindViewHolder sets that view's text from the entry at the given position.
 */
package com.fentetro.we.lovesms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.we.lovesms.R;
import com.fentetro.we.lovesms.database.model.FavoriteEntry;

import java.util.List;

/**
 * Shows the quote of each favorite. It keeps the list it is given, so the caller's changes to
 * that list show once it notifies the adapter.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    private final Context context;
    private final List<FavoriteEntry> favorites;

    public FavoritesAdapter(Context context, List<FavoriteEntry> favorites) {
        this.context = context;
        // The reference is kept, not copied. Adapter positions are indices into this list, and a
        // removal must be followed by a notify call before the next bind.
        this.favorites = favorites;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView quote;

        ViewHolder(View view) {
            super(view);
            quote = view.findViewById(R.id.favorite_quote);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies layout params. attachToRoot is false because RecyclerView adds
        // the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the quote is shown. The id stays in the entry for deletion.
        holder.quote.setText(favorites.get(position).getQuote());
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }
}
