/*
 * Robolectric tests that tap rows of the About and exit screens. openedPage reads back the
 * ACTION_VIEW intent each tap starts and returns its data URI. They also check the exit screen's
 * app rows and the home intent its exit button starts.
 */
package com.fentetro.we.lovesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndExitTest {

    @Test
    public void aboutLinksOpenTheirPagesAndTheStore() throws Exception {
        Help help = Screens.fromMenu("About");
        assertEquals("About", help.getSupportActionBar().getTitle());
        // Rows 0 and 1 open the pages held in the dev_facebook and dev_twitter string resources.
        assertEquals(help.getString(R.string.dev_facebook), openedPage(help, R.id.about_list, 0));
        assertEquals(help.getString(R.string.dev_twitter), openedPage(help, R.id.about_list, 1));
        // With Robolectric's activity checking off, the market URI is started even though nothing
        // handles it.
        assertEquals("market://details?id=com.fentetro.we.lovesms", openedPage(help, R.id.about_list, 2));

        String storePage = "http://play.google.com/store/apps/details?id=com.fentetro.we.lovesms";
        // A fake browser entry makes only the http store intent resolvable.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(help.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), browser);
        // With checkActivities on, starting an intent that resolves to nothing throws
        // ActivityNotFoundException. Row 2 is then expected to end on the http page.
        shadowOf(help.getApplication()).checkActivities(true);
        assertEquals(storePage, openedPage(help, R.id.about_list, 2));
    }

    @Test
    public void exitListsRecommendedAppsOpensTheirStorePagesAndExits() throws Exception {
        MainActivity main = Screens.start();
        main.onBackPressed();
        ExitApp exit = Screens.next(main);
        ListView apps = (ListView) exit.findViewById(R.id.category_list);
        // Four recommended apps. Row 2 is checked for its name, its package text and its icon
        // resource.
        assertEquals(4, apps.getAdapter().getCount());
        assertEquals("Girlfriend messages", ((TextView) apps.getChildAt(2).findViewById(R.id.app_name)).getText().toString());
        assertEquals("com.example.girlfriendmessages", ((TextView) apps.getChildAt(2).findViewById(R.id.url_link)).getText().toString());
        ImageView icon = (ImageView) apps.getChildAt(2).findViewById(R.id.icon_img);
        assertEquals(R.drawable.girlfriend, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Exit rows are expected to open the http store page for the row's package, not a market
        // URI.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.girlfriendmessages", openedPage(exit, R.id.category_list, 2));

        exit.findViewById(R.id.exit_btn).performClick();
        // The exit button must both finish the screen and start the launcher's home intent.
        assertTrue(exit.isFinishing());
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    private static String openedPage(android.app.Activity screen, int listId, int row) {
        ListView list = (ListView) screen.findViewById(listId);
        shadowOf(list).performItemClick(row);
        // getNextStartedActivity removes the intent from the queue, so each call sees only what
        // this tap started. If the tap started nothing, it returns null.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
