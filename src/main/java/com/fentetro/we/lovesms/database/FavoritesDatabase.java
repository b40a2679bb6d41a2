/*
 * An SQLiteOpenHelper that creates the favorites table the first time the database is opened. It
 * offers insert, list, count and delete by row id. Each method fetches the database through
 * getWritableDatabase or getReadableDatabase, which the helper opens once and reuses; nothing here
 * closes it.
 */
package com.fentetro.we.lovesms.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fentetro.we.lovesms.database.model.FavoriteEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favorite quotes in one table, favorites(id, quote).
 */
public class FavoritesDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favorites_db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "favorites";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_QUOTE = "quote";

    public FavoritesDatabase(Context context) {
        // A null factory gives the default cursors. The version must rise for onUpgrade to run.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, so ascending id is insertion order, which
        // getAllFavorites relies on. quote has no unique constraint, so the same text can be
        // stored twice as separate rows.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_QUOTE + " TEXT)");
    }

    /**
     * Version 1 is the only schema, so there is nothing to upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertFavorite(String quote) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_QUOTE, quote);
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Returns every favorite, oldest first.
     */
    public List<FavoriteEntry> getAllFavorites() {
        List<FavoriteEntry> favorites = new ArrayList<>();
        // Columns are requested as id, then quote, which is why the loop reads index 0 as the id
        // and index 1 as the text.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{COLUMN_ID, COLUMN_QUOTE},
                null, null, null, null, COLUMN_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                favorites.add(new FavoriteEntry(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            // The cursor is closed even if building an entry throws.
            cursor.close();
        }
        return favorites;
    }

    public int getFavoritesCount() {
        // queryNumEntries returns a long, narrowed here to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NAME);
    }

    public void deleteFavorite(FavoriteEntry favorite) {
        // Matches only the row id: deleting one of two identical quotes removes just that row, and
        // an id with no row deletes nothing. For example, after "one", "two", "three", deleting
        // the entry for "two" leaves [one, three].
        getWritableDatabase().delete(TABLE_NAME, COLUMN_ID + " = ?",
                new String[]{String.valueOf(favorite.getId())});
    }
}
