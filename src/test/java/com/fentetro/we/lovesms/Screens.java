/*
 * Test helpers that build activities with Robolectric and chain them. A screen's started intent is
 * popped with getNextStartedActivity and used to build the next screen, so each test reaches a
 * screen through the same intents the app sends.
 */
package com.fentetro.we.lovesms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

/**
 * Walks the app as a person would: from the start screen, through the rows and menus that open
 * each screen.
 */
final class Screens {

    private Screens() {
    }

    static MainActivity start() {
        // setup drives the activity through create, start, resume and visible, so its views are
        // laid out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Creates the screen that {@code from} started last, with the intent that started it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Pops the intent; if nothing was started it is null, and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast to T is unchecked: a wrong T fails only where the caller assigns the result.
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T tapRow(Activity from, int listId, int row) throws ClassNotFoundException {
        shadowOf((ListView) from.findViewById(listId)).performItemClick(row);
        return next(from);
    }

    /** Chooses the item of the start screen's options menu that carries this title. */
    static <T extends Activity> T fromMenu(String title) throws ClassNotFoundException {
        MainActivity main = start();
        RoboMenu menu = new RoboMenu(main);
        // Filling a RoboMenu through onCreateOptionsMenu inflates main_menu without needing an
        // action bar.
        main.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Every item with this title is selected. With no match nothing is started, and next
            // then fails.
            if (item.getTitle().toString().equals(title)) {
                main.onOptionsItemSelected(item);
            }
        }
        return next(main);
    }

    /** Details at quote {@code quote} of the first category, opened through its quote list. */
    static Details details(int quote) throws ClassNotFoundException {
        // Row 0 is the first category, so quote is an index into its six quotes.
        SingleListItem quotes = tapRow(start(), R.id.category_list, 0);
        return tapRow(quotes, R.id.listView1, quote);
    }
}
