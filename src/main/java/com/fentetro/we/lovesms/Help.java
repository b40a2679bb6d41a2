/*
 * Builds an about screen whose three list rows map, by row index, to outside links. Rows 0 and 1
 * view web pages whose addresses come from string resources, and row 2 opens this app's store
 * listing. The up button and back both return to MainActivity.
 */
package com.fentetro.we.lovesms;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * About screen with a short list of links that open outside the app.
 */
public class Help extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        getSupportActionBar().setTitle(R.string.about_title);

        final PackageManager pm = getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        ListView about_list = findViewById(R.id.about_list);



        // The order of this array matches the case numbers in the click handler: 0, 1, 2.
        String[] social_platforms = {"Facebook", "Twitter", "Rate App"};

        ArrayList<String> socialList = new ArrayList<String>(Arrays.asList(social_platforms));


        // simple_list_item_1 shows each label as a single text row, in the same order as
        // socialList.
        ArrayAdapter<String> aboutAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, socialList);

        about_list.setAdapter(aboutAdapter);


        about_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Any position other than 0, 1 or 2 matches no case and does nothing, so a fourth
                // label would need its own case.
                switch (position){


                    case 0:

                        // The resource string is parsed as a URI, and ACTION_VIEW lets the system
                        // pick whichever app handles that link.
                        Uri page = Uri.parse(getString(R.string.dev_facebook));

                        Intent exploreAppsIntent = new Intent(Intent.ACTION_VIEW,
                                page);



                        // Only case 2 catches ActivityNotFoundException around its startActivity
                        // call.
                        startActivity(exploreAppsIntent);

                        break;

                    case 1:
                        Uri page1 = Uri.parse(getString(R.string.dev_twitter));

                        Intent exploreAppsIntent1 = new Intent(Intent.ACTION_VIEW,
                                page1);



                        startActivity(exploreAppsIntent1);
                        break;

                    case 2:




                        // Tries the market: scheme first so a store app handles the link.
                        Uri marketUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                        // Opens the store in its own task without keeping it in history, so
                        // leaving the store returns here.
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            // Falls back to the web store page when no app handles market: links.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }



                        break;

                }

            }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean returnValue;

        switch (item.getItemId()) {
            case android.R.id.home:

                // onBackPressed already starts MainActivity and finishes this screen before the
                // finish call below.
                onBackPressed();
                finish();

                returnValue=true;

                break;



            default:
                // Every other item goes to the superclass, and its handled flag is returned
                // unchanged.
                returnValue=super.onOptionsItemSelected(item);
                break;
        }





        return returnValue;
    }



    /**
     * Back always opens MainActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        // A new MainActivity is started with no intent flags.
        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        finish();

        return;
    }


}
