/*
 * Lists every quote of one category and opens Details at the tapped quote. The quotes come from
 * the asset "<categoryNumber>.xml", parsed once here, and are added to the list in file order. A
 * row's position is therefore the same zero-based index that Details later uses with its own parse
 * of that asset. The category number and name arrive as intent extras and are passed on, the name
 * lower-cased. A banner ad is loaded at startup.
 */
package com.fentetro.we.lovesms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleListItem extends AppCompatActivity {


	List<Quote> quotes = null;
	String categoryName="";
    int categoryNumber = 0;
    String currentQuote="";
    ArrayList<HashMap<String, String>> quoteList;


    private AdView adView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_list_item_view);

        // Initializes the ads library with the app id from resources before the banner request
        // below.
        MobileAds.initialize(this, getString(R.string.app_id));


        // Look up the AdView as a resource and load a request.
        adView = findViewById(R.id.adview);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


		RelativeLayout single_view = findViewById(R.id.single_view);
		// getting intent data
		Intent i = getIntent();
		categoryNumber = i.getIntExtra("category_number", 0);
		// Lower-cased for passing on to Details and re-capitalized only for the title.
		categoryName = i.getStringExtra("category_name").toLowerCase();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(capitalize(categoryName));







        

		single_view.setBackgroundResource(R.drawable.d4);

        final ListView lv = findViewById(R.id.listView1);


        quoteList = new ArrayList<HashMap<String, String>>();



        // If the asset cannot be opened, no adapter or click listener is set and the list stays
        // empty.
        try {

            QuoteParser parser = new QuoteParser();
            InputStream input =  getAssets().open(categoryNumber+ ".xml");
            quotes = parser.parse(input); 
            int quoteCount=quotes.size();
            
            //we now have our list of quotes, 
            // if we call position 5 we sould get this quote
            //by parsing the quote we get out the string 

            for (int j = 0; j < quoteCount; j++) {
                
                currentQuote=quotes.get(j).toString();

                HashMap<String, String> map = new HashMap<String, String>();
                // Capitalizing affects only the list display; Details reloads the raw text from
                // the asset.
                map.put("quote_content", capitalize(currentQuote));
                quoteList.add(map);


            }//end of the for  loop
            


            // Each row binds its single quote_content value to the quote_value text view.
            SimpleAdapter mAdapter = new SimpleAdapter(this,
                    quoteList, R.layout.quote_item, new String[] {
                    "quote_content"}, new int[] {
                    R.id.quote_value });

            lv.setAdapter(mAdapter);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                  // Start Intent with the category details
                  Intent intent =	new Intent(getApplicationContext(), Details.class);
                  intent.putExtra("category", categoryName);
                  // position is the row index, equal to the quote's index in the parsed list;
                  // Details shows it as position+1.
                  intent.putExtra("position", position); 						
                  intent.putExtra("category_number", categoryNumber);

                  startActivity(intent);

              }
          });


		} catch (IOException e) {
			e.printStackTrace();
		}

		
	}//end of onCreate

    /**
     * Upper-cases the first character only; null and empty strings pass through unchanged.
     */
    public String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }


    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen.
        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        finish();

        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean returnValue;

        switch (item.getItemId()) {
            case android.R.id.home:

                // Up behaves like back and is reported as handled.
                onBackPressed();
                finish();

                returnValue=true;

                break;



            default:
                returnValue=super.onOptionsItemSelected(item);
                break;
        }





        return returnValue;
    }



}//end of the activity
