/*
 * Robolectric tests for the favorites flow. They reach FavoritesMain through the start screen's
 * menu and add quotes either through the Details menu or straight into FavoritesDatabase. They
 * check the list rows, the empty view, and the rows left in the database after deleting through
 * the dialog a tap opens.
 */
package com.fentetro.we.lovesms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fentetro.we.lovesms.database.FavoritesDatabase;
import com.fentetro.we.lovesms.database.model.FavoriteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void addedQuotesAreListedAndNoneShowsTheEmptyView() throws Exception {
        FavoritesMain favorites = Screens.fromMenu("My Favorites");
        // The empty view is expected to show here, so the test relies on the database starting
        // with no rows.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_notes_view).getVisibility());

        for (int quote = 1; quote <= 2; quote++) {
            // Adds quotes at index 1 and then index 2 of the first category, each from its own
            // Details screen.
            shadowOf(Screens.details(quote)).clickMenuItem(R.id.add_to_favs);
            assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        }

        // A fresh screen is built after the adds, so it reads the two new rows from the database.
        favorites = Screens.fromMenu("My Favorites");
        assertEquals(View.GONE, favorites.findViewById(R.id.empty_notes_view).getVisibility());
        assertEquals(2, rows(favorites).getAdapter().getItemCount());
        // Row 0 holds the first quote added, index 1 of the category, because favorites are listed
        // oldest first.
        assertEquals("Every love song I hear is about you.",
                ((TextView) rows(favorites).getChildAt(0).findViewById(R.id.favorite_quote)).getText().toString());
    }

    @Test
    public void tappingAFavoriteOffersToDeleteItFromDatabaseAndList() throws Exception {
        // Rows are inserted before the screen opens, so the screen's first load shows all three.
        FavoritesDatabase database = new FavoritesDatabase(RuntimeEnvironment.getApplication());
        database.insertFavorite("one");
        database.insertFavorite("two");
        database.insertFavorite("three");
        FavoritesMain favorites = Screens.fromMenu("My Favorites");

        // Deletes "two". The adapter count and the database must both shrink, and the remaining
        // order must hold.
        delete(favorites, 1);
        assertEquals(2, rows(favorites).getAdapter().getItemCount());
        List<String> left = new ArrayList<>();
        for (FavoriteEntry entry : database.getAllFavorites()) {
            left.add(entry.getQuote());
        }
        assertEquals("[one, three]", left.toString());
        assertEquals(View.GONE, favorites.findViewById(R.id.empty_notes_view).getVisibility());

        // After the first delete the rows are [one, three]. Deleting row 0 twice removes both, and
        // the empty view then returns.
        delete(favorites, 0);
        delete(favorites, 0);
        assertEquals(0, database.getFavoritesCount());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_notes_view).getVisibility());
    }

    private static RecyclerView rows(FavoritesMain favorites) {
        return (RecyclerView) favorites.findViewById(R.id.recycler_view);
    }

    private static void delete(FavoritesMain favorites, int row) {
        // Runs pending main-looper work so the list reflects the last change before a child is
        // picked.
        shadowOf(Looper.getMainLooper()).idle();
        View child = rows(favorites).getChildAt(row);
        // Touches the vertical centre of the row, 10 px in from the left edge, so
        // findChildViewUnder hits that row.
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows(favorites).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The UP comes 50 ms after the DOWN, well under the long-press timeout, so
        // RecyclerTouchListener reports a tap rather than a long press.
        rows(favorites).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete From Favorite", dialog.getListView().getAdapter().getItem(0).toString());
        // Chooses the first item, checked just above to be the delete option.
        dialog.getListView().performItemClick(null, 0, 0);
    }
}
