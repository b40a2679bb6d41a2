/*
 * Checks the start screen's three categories, the extras a tap sends to SingleListItem, and which
 * screen each menu item and Back opens.
 */
package com.fentetro.we.lovesms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startScreenListsCategoriesAndOpensEachScreen() throws Exception {
        MainActivity main = Screens.start();
        ListView categories = (ListView) main.findViewById(R.id.category_list);
        assertEquals(3, categories.getAdapter().getCount());

        shadowOf(categories).performItemClick(1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleListItem.class.getName(), intent.getComponent().getClassName());
        // Row 1 must send category_number 1; -1 is only the default if the extra is missing.
        assertEquals(1, intent.getIntExtra("category_number", -1));
        assertEquals("Good Morning", intent.getStringExtra("category_name"));

        // fromMenu builds its own MainActivity, so it leaves main's queue of started intents
        // untouched.
        assertEquals(FavoritesMain.class, Screens.fromMenu("My Favorites").getClass());
        assertEquals(Help.class, Screens.fromMenu("About").getClass());

        main.onBackPressed();
        // Screens.next pops the intent that onBackPressed queued on main.
        assertEquals(ExitApp.class, Screens.next(main).getClass());
    }
}
