/*
 * Robolectric tests for the first category, "Romantic", with six quotes. They cover the quote
 * list, paging in Details by buttons, swipes and the skip dialog, copy and share, the interstitial
 * load count, and QuoteParser's error on bad XML. Details is always reached through
 * Screens.details. The helpers at the bottom drive its views and read its position label and quote
 * text.
 */
package com.fentetro.we.lovesms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    private static final String FIRST = "you are my today and all of my tomorrows.";
    private static final String THIRD = "My heart found its home the day I met you.";
    private static final String FOURTH = "With you, even the quiet moments feel like music.";
    private static final String LAST = "You are the reason I believe in forever.";

    @Test
    public void categoryListsItsQuotesAndOpensDetailsAtTheTappedOne() throws Exception {
        SingleListItem quotes = Screens.tapRow(Screens.start(), R.id.category_list, 0);
        assertEquals("Romantic", quotes.getSupportActionBar().getTitle());
        ListView list = (ListView) quotes.findViewById(R.id.listView1);
        // Six quotes, so Details labels run from "1/6" to "6/6".
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("You are my today and all of my tomorrows.", text(list.getChildAt(0), R.id.quote_value));

        // Tapping row 2 opens Details at that quote; the label is one-based, so it reads "3/6".
        Details details = Screens.tapRow(quotes, R.id.listView1, 2);
        assertScreen(details, "3/6", THIRD);
    }

    @Test
    public void buttonsAndSwipesMoveOneQuoteAndStopAtEitherEnd() throws Exception {
        Details details = Screens.details(0);
        View previous = details.findViewById(R.id.previous_btn);
        View next = details.findViewById(R.id.next_btn);
        View quote = details.findViewById(R.id.sms_details);

        // Previous on the first quote stays at 1/6 and shows the end toast.
        previous.performClick();
        assertScreen(details, "1/6", FIRST);
        assertEquals("End of Scrolling, Scroll Forward Now ", ShadowToast.getTextOfLatestToast());
        // A swipe from x=300 to x=50 is a left fling, which moves forward, so two of them go from
        // 1/6 to 3/6. The reverse swipes come back.
        swipe(quote, 300, 50);
        swipe(quote, 300, 50);
        assertScreen(details, "3/6", THIRD);
        swipe(quote, 50, 300);
        swipe(quote, 50, 300);
        assertScreen(details, "1/6", FIRST);
        // From 1/6, five clicks reach 6/6. The sixth stays there and shows the end toast.
        for (int i = 0; i < 6; i++) {
            next.performClick();
        }
        assertScreen(details, "6/6", LAST);
        assertEquals("Scroll back, You have reached the end of the list", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipShowsTheNumberedQuoteAndRejectsOthersUnchanged() throws Exception {
        Details details = Screens.details(1);
        // Starting at 2/6, entering 3 lands on 4/6, as a zero-based index 3 would.
        skip(details, "3");
        assertScreen(details, "4/6", FOURTH);

        skip(details, "abc");
        assertEquals("Enter a positive number", ShadowToast.getTextOfLatestToast());
        // Entries from 0 to 5 are accepted. Entering 6 is rejected with the list size in the
        // toast, with no space before the number. Text and negatives get the positive-number
        // toast, and none of these moves the screen.
        skip(details, "6");
        assertEquals("Enter Number within the list size of6", ShadowToast.getTextOfLatestToast());
        skip(details, "-1");
        assertEquals("Enter a positive number", ShadowToast.getTextOfLatestToast());
        assertScreen(details, "4/6", FOURTH);

        // Previous after the skips goes to 3/6, so the skip must have set the index the buttons
        // use.
        details.findViewById(R.id.previous_btn).performClick();
        assertScreen(details, "3/6", THIRD);
    }

    @Test
    public void copyAndShareTakeTheCurrentQuote() throws Exception {
        Details details = Screens.details(2);
        details.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put exactly the shown quote, THIRD for index 2, on the clipboard.
        assertEquals(THIRD, clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Quote Copied", ShadowToast.getTextOfLatestToast());

        shadowOf(details).clickMenuItem(R.id.share_quote);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(THIRD, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void everyThirtiethPageChangeLoadsAnInterstitial() throws Exception {
        Details details = Screens.details(0);
        View next = details.findViewById(R.id.next_btn);
        // Index 0 is unused; slots 1 to 61 hold the load count after each page change. The stub
        // InterstitialAd posts onAdLoaded to the main looper, so idle runs it before counting.
        // Loads are expected at changes 1, 31 and 61: the first change and every 30th after it.
        int[] loadsAfter = new int[62];
        for (int change = 1; change <= 61; change++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            loadsAfter[change] = adsLoaded();
        }
        assertEquals(1, loadsAfter[1]);
        assertEquals(1, loadsAfter[30]);
        assertEquals(2, loadsAfter[31]);
        assertEquals(2, loadsAfter[60]);
        assertEquals(3, loadsAfter[61]);
    }

    @Test(expected = IOException.class)
    public void malformedCategoryFileIsAnIOException() throws IOException {
        // The quote element is closed by </quotes>, a mismatched tag.
        new QuoteParser().parse(new ByteArrayInputStream("<quotes><quote>Hi</quotes>".getBytes()));
    }

    /**
     * Counts "onAdLoaded" messages logged under the tag "Details" since the test began.
     */
    private static int adsLoaded() {
        int loaded = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Details")) {
            if (item.msg.equals("onAdLoaded")) {
                loaded++;
            }
        }
        return loaded;
    }

    private static void skip(Details details, String number) {
        details.findViewById(R.id.search).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The appcompat custom frame holds the dialog's view, and its first child is the number
        // field.
        ViewGroup custom = (ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the positive button posted, so the screen shows the result before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP over 40 ms at a fixed y=100. A 250 px travel in 40 ms is about 6250
        // px/s, fast enough for GestureDetector to report a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static void assertScreen(Details details, String label, String quote) {
        // Both views are looked up from the decor view and must match together: the label and the
        // quote text.
        assertEquals(label, text(details.getWindow().getDecorView(), R.id.position));
        assertEquals(quote, text(details.getWindow().getDecorView(), R.id.sms_details));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
