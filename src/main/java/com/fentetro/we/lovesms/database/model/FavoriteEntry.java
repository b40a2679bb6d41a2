/*
 * An immutable pair of a favorites row id and its quote text, built by
 * FavoritesDatabase.getAllFavorites. deleteFavorite matches on the id alone.
 */
package com.fentetro.we.lovesms.database.model;

/**
 * One stored favorite: its row id and its quote.
 */
public class FavoriteEntry {

    private final long id;
    private final String quote;

    public FavoriteEntry(long id, String quote) {
        this.id = id;
        this.quote = quote;
    }

    public long getId() {
        return id;
    }

    public String getQuote() {
        return quote;
    }
}
