/*
 * Shows one quote at a time from a category's XML asset and lets the user page through it by
 * swipes, next and previous buttons or a typed number, then copy, share or save the shown quote.
 * The zero-based field position is the shared cursor: every navigation path sets it first and then
 * calls loadQuote and countQuotes. Those two methods re-parse the asset named after categoryNumber
 * and, as a side effect, refresh the quotes, quoteCount and currentQuote fields. The label shows
 * position+1 over the count. Each swipe or button step also feeds maybeShowAd, which counts views
 * and triggers a full-screen ad on a fixed cycle.
 */
package com.fentetro.we.lovesms;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fentetro.we.lovesms.database.FavoritesDatabase;
import com.fentetro.we.lovesms.database.model.FavoriteEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Details extends AppCompatActivity {




    /**
     * Fetched again on each copyText call; clipData holds the last clip placed on the clipboard.
     */
    private ClipboardManager clipboardManager;
    private ClipData clipData;


    /**
     * positionView shows the one-based index over the total, e.g. "3/40" when position is 2 and
     * the asset holds 40 quotes; smsDetailsView shows the quote text.
     */
    private TextView positionView, smsDetailsView;
    private ImageView previousButton, nextButton, skipButton, copyButton;

    /**
     * Cache written by loadQuote, countQuotes and the skip dialog. Each call re-parses an asset
     * and replaces these values, so they always describe the most recent parse.
     */
    List<Quote> quotes = null;
    int quoteCount = 0;
    String currentQuote = "";
    /**
     * Zero-based index into quotes; the paging handlers keep it within 0..quoteCount-1 by clamping
     * at either end.
     */
    int position = 0;
    int categoryNumber = 0;
    private String categoryName;
    private String pendingText = "";



    private InterstitialAd interstitialAd;
    int viewCounter = 0;//keep track of how many times detail screen has been seen
    private AdView adView;


    /**
     * Receives the shown quote when the add-to-favorites menu item is picked.
     */
    private FavoritesDatabase favoritesDatabase;
    private List<FavoriteEntry> favorites = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);

        favoritesDatabase = new FavoritesDatabase(this);


        adView = findViewById(R.id.adview);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        Intent i = getIntent();

        Bundle extras = i.getExtras();
        // With no extras, position and categoryNumber stay 0 and categoryName stays null, which
        // capitalize returns unchanged for the title.
        if ( extras != null ) {

            if (extras.getBoolean("category_number", false)) {

                position = i.getIntExtra("position", 0);
                categoryNumber = i.getIntExtra("category_number", 0);
                // The name is lower-cased here and re-capitalized only for the title; the quotes
                // themselves are loaded by categoryNumber, not by this name.
                categoryName = i.getStringExtra("category").toLowerCase();

            } else {


                position = i.getIntExtra("position", 0);
                categoryNumber = i.getIntExtra("category_number", 0);
                categoryName = i.getStringExtra("category").toLowerCase();


            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(capitalize(categoryName));

        RelativeLayout details_lay = findViewById(R.id.details_lay);


        details_lay.setBackgroundResource(R.drawable.d3);

        positionView = findViewById(R.id.position);
        smsDetailsView = findViewById(R.id.sms_details);
        // Lets a quote longer than the view scroll inside the TextView instead of being cut off.
        smsDetailsView.setMovementMethod (new ScrollingMovementMethod());


        // loadQuote reads position as taken from the intent; the count in the label comes from a
        // second parse of the same asset.
        currentQuote=loadQuote(categoryNumber);
        positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
        smsDetailsView.setText(currentQuote);








        // Horizontal swipes page like the buttons: right goes back and left goes forward, and both
        // end with maybeShowAd so swipes count toward the ad cycle.
        smsDetailsView.setOnTouchListener(new OnSwipeTouchListener(Details.this) {

            @Override
            public void onSwipeRight() {
                // Decrement first, then test: from position 0 this gives -1, which the else branch
                // clamps back to 0, reloading the first quote and showing a toast.
                position--;
                if(position>=0){
                    currentQuote=loadQuote(categoryNumber);
                    positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
                    smsDetailsView.setText(currentQuote);

                }

                else{
                    position =0;
                    currentQuote=loadQuote(categoryNumber);
                    positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
                    smsDetailsView.setText(currentQuote);

                    Toast.makeText(getApplicationContext(), "End of Scrolling, Scroll Forward Now ", Toast.LENGTH_SHORT).show();

                }

                maybeShowAd();




            }
            @Override
            public void onSwipeLeft() {

                // Example with 40 quotes: at position 39 this makes 40, which fails the bound
                // check, so the else branch sets 39 again and shows the end-of-list toast.
                position++;

                if(position<countQuotes(categoryNumber)){

                    currentQuote=loadQuote(categoryNumber);
                    positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
                    smsDetailsView.setText(currentQuote);
                    smsDetailsView.setMovementMethod (new ScrollingMovementMethod());}

                else{
                    position = countQuotes(categoryNumber)-1;
                    currentQuote=loadQuote(categoryNumber);
                    positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
                    smsDetailsView.setText(currentQuote);
                    smsDetailsView.setMovementMethod (new ScrollingMovementMethod());
                    Toast.makeText(getApplicationContext(), "Scroll back, You have reached the end of the list", Toast.LENGTH_SHORT).show();

                }

                maybeShowAd();



            }
            @Override
            public void onSwipeTop() {

                // Vertical swipes leave position unchanged and only reinstall the scrolling
                // movement method.
                smsDetailsView.setMovementMethod (new ScrollingMovementMethod());
            }


            @Override
            public void onSwipeBottom() {

                smsDetailsView.setMovementMethod (new ScrollingMovementMethod());
            }

        });



        // The next button repeats the left-swipe logic step for step, including the clamp at the
        // last quote.
        nextButton = findViewById(R.id.next_btn);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                position++;

                if(position<countQuotes(categoryNumber)){

                    currentQuote=loadQuote(categoryNumber);
                    positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
                    smsDetailsView.setText(currentQuote);
                    smsDetailsView.setMovementMethod (new ScrollingMovementMethod());}

                else{
                    position = countQuotes(categoryNumber)-1;
                    currentQuote=loadQuote(categoryNumber);
                    positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
                    smsDetailsView.setText(currentQuote);
                    smsDetailsView.setMovementMethod (new ScrollingMovementMethod());
                    Toast.makeText(getApplicationContext(), "Scroll back, You have reached the end of the list", Toast.LENGTH_SHORT).show();

                }
                maybeShowAd();
            }

        });

        // The previous button repeats the right-swipe logic, clamping at index 0.
        previousButton = findViewById(R.id.previous_btn);
        previousButton.setVisibility(View.VISIBLE);
        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                position--;

                if(position>=0){
                    currentQuote=loadQuote(categoryNumber);
                    positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
                    smsDetailsView.setText(currentQuote);

                }

                else{
                    position =0;
                    currentQuote=loadQuote(categoryNumber);
                    positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));
                    smsDetailsView.setText(currentQuote);

                    Toast.makeText(getApplicationContext(), "End of Scrolling, Scroll Forward Now ", Toast.LENGTH_SHORT).show();

                }

                maybeShowAd();
            }

        });



        // Opens a dialog for jumping straight to a quote number typed by the user.
        skipButton = findViewById(R.id.search);
        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {




                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Details.this);
                builder.setTitle("Skip to a number");

                final EditText input = new EditText(Details.this);

                // The phone keypad limits typing to dial characters, but some of them are still
                // rejected by Integer.valueOf, and the catch below handles that.
                input.setInputType(InputType.TYPE_CLASS_PHONE );
                builder.setView(input);

                builder.setPositiveButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A rejected number leaves position, label and quote as they were.
                        int previousPosition=position;
                        try {
                            // The typed number is used directly as the zero-based index: entering
                            // 3 shows quotes.get(3) and the label reads "4/N". Because the
                            // exception is thrown before the assignment, position stays untouched
                            // on unparsable input.
                            position=Integer.valueOf(input.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "Enter a positive number", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // quoteCount comes from the most recent parse, which onCreate has already
                        // performed for this category.
                        if(position>=quoteCount   ){
                            Toast.makeText(getApplicationContext(), "Enter Number within the list size of"+quoteCount , Toast.LENGTH_SHORT).show();
                            position=previousPosition;
                        }else if(position< 0 ){
                            Toast.makeText(getApplicationContext(), "Enter a positive number", Toast.LENGTH_SHORT).show();
                            position=previousPosition;

                        }else{



                            // Loads by categoryNumber first, so currentQuote is set even if the
                            // name-based asset below cannot be opened.
                            currentQuote=loadQuote(categoryNumber);




                            // A second parse, this time of the asset named after categoryName.
                            // When it opens, its list replaces quotes, quoteCount and
                            // currentQuote; otherwise the stack trace is printed and the quote
                            // loaded above is kept.
                            try {
                                QuoteParser parser = new QuoteParser();
                                InputStream input =  getAssets().open(categoryName+ ".xml");
                                quotes = parser.parse(input);
                                quoteCount=quotes.size();


                                currentQuote=quotes.get(position).toString();


                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            positionView.setText(Integer.toString(position+1)+"/"+countQuotes(categoryNumber));

                            smsDetailsView.setText(currentQuote);


                        }







                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the dialog without touching position.
                        dialog.cancel();
                    }
                });

                builder.show();
            }
        });


        copyButton = findViewById(R.id.copy);
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reloads the quote at the current position instead of reading the TextView, so
                // what is copied is quotes.get(position) from a fresh parse.
                String quote=loadQuote(categoryNumber);

                copyText(quote);
            }
        });
    }//end of onCreate




    /**
     * Places the quote on the system clipboard as plain text under the label "text", replacing the
     * previous primary clip, then confirms with a toast.
     */
    public void copyText(String quote) {



        clipboardManager = (ClipboardManager) this.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipData = ClipData.newPlainText("text", quote);
        clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(getApplicationContext(), "Quote Copied", Toast.LENGTH_SHORT).show();



    }

    /**
     * The parameter only selects the asset "<categoryNumber>.xml"; the quote is taken at the field
     * position. On IOException the previous currentQuote is returned unchanged. A position outside
     * 0..size-1 makes quotes.get throw, which is why the paging handlers clamp before calling.
     */
    public String loadQuote(int categoryNumber) {


        try {
            QuoteParser parser_too = new QuoteParser();
            InputStream input =  getAssets().open(categoryNumber+ ".xml");
            quotes = parser_too.parse(input);
            quoteCount=quotes.size();

            //we now have our list of quotes,
            // if we call position 5 we sould get this quote
            //by parsing the quote we get out the string

            currentQuote=quotes.get(position).toString();


        } catch (IOException e) {
            e.printStackTrace();
        }

        return currentQuote;
    }

    /**
     * Hands the text to whichever app handles ACTION_SEND with the text/plain type.
     */
    public void shareText(String currentQuoteText) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,currentQuoteText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);


    }

    /**
     * Re-parses the whole asset just to get its size. On IOException it returns the last stored
     * quoteCount, which is 0 if no parse has succeeded yet.
     */
    public int countQuotes(int categoryNumber) {

        try {
            QuoteParser parser = new QuoteParser();
            InputStream input =  getAssets().open(categoryNumber+ ".xml");
            quotes = parser.parse(input);
            quoteCount=quotes.size();


        } catch (IOException e) {
            e.printStackTrace();
        }


        return quoteCount;
    }
    /**
     * Upper-cases only the first character and leaves the rest as is: "sad love" becomes "Sad
     * love". Null or empty input is returned unchanged.
     */
    public String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
    /**
     * Builds a new InterstitialAd on every call and shows it from onAdLoaded, so the ad appears as
     * soon as it arrives. The ad unit id comes from the string resource interstitial_full_screen.
     */
    public void loadInterstitialAd(){

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId (getString(R.string.interstitial_full_screen));


        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Details", "onAdLoaded");
                interstitialAd.show();
            }
        });

    }


    /**
     * The counter starts at 0 and is tested before it is incremented, so ad loads are triggered on
     * calls 1, 31, 61 and so on; every other call only counts.
     */
    public void maybeShowAd(){

        //load an interstitial on the first view and then on every 30th view


        if(viewCounter%30==0){
            viewCounter++;
            loadInterstitialAd();
        }else{
            viewCounter++;
        }



    }
    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen instead of popping to the screen that
        // launched it.
        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        finish();

        return;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.top_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){



            // Saves the quote at the current position, freshly re-parsed, into the favorites
            // database.
            case R.id.add_to_favs:



                String quote=loadQuote(categoryNumber);


                favoritesDatabase.insertFavorite(quote);

                Toast.makeText(getApplicationContext(), "Added to Favorites", Toast.LENGTH_SHORT).show();


                break;

            case R.id.share_quote:

                // Shares the freshly loaded quote at position rather than the text currently
                // shown.
                String quoteToShare=loadQuote(categoryNumber);
                shareText(quoteToShare);

                break;

            // The up arrow behaves like back.
            case android.R.id.home:

                onBackPressed();
                finish();
                break;



        }//end of switch


        // Every item, including ids not matched above, is reported as handled.
        return true;
    }// end of onOptionsSelected Method
}
