/*
 * Lists recommended apps from resource arrays and offers a button that leaves the app for the home
 * screen. Names, package ids and icons are joined by index into maps that a SimpleAdapter binds to
 * each row. A row tap reads the id back from the row's text view and opens its store page. Back
 * and up both lead to MainActivity.
 */
package com.fentetro.we.lovesms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ExitApp extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_list_layout);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        ArrayList<HashMap<String, String>> appList = new ArrayList<HashMap<String, String>>();

        // Both arrays are read with the same index, so recommended_apps_url needs at least as many
        // entries as recommended_apps.
        String[] appNames = getResources().getStringArray(R.array.recommended_apps);
        String[] appUrls = getResources().getStringArray(R.array.recommended_apps_url);


       ListView lv = findViewById(R.id.category_list);

        int[] icons = getResources().getIntArray(R.array.reommended_apps_icon);

        // The resource array read above is replaced by these four drawables, so the loop can only
        // index up to four names without going out of bounds.
        icons = new int[]{
                R.drawable.awesome,
                R.drawable.adult,
                R.drawable.girlfriend,
                R.drawable.student

        };//end oficons



        for (int i = 0; i < appNames.length; i++) { 

            // Lower-casing followed by capitalize turns "BEST APP" into "Best app".
            String name_text=appNames[i].toLowerCase();

            String app_url=appUrls[i].toLowerCase();


            HashMap<String, String> map = new HashMap<String, String>();
            map.put("app_name", capitalize(name_text));
            map.put("url_link", app_url);
            // The icon is stored as its resource id in decimal text; when binding a string to an
            // ImageView, SimpleAdapter parses it back into a resource id.
            map.put("cat_img", Integer.toString(icons[i]));
            appList.add(map);

            Log.d("JOJO", " HAPA ni "+name_text);


        }//end of the for  loop






        SimpleAdapter mAdapter = new SimpleAdapter(this,
                appList, R.layout.exit_content_item, new String[] {
                "app_name", "url_link", "cat_img"}, new int[] {
                R.id.app_name, R.id.url_link, R.id.icon_img });

        lv.setAdapter(mAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The package id is taken from the row's visible text, which the adapter filled
                // from url_link, and is appended to the store details address.
                TextView url = view.findViewById(R.id.url_link);
                String url_text = url.getText()
                        .toString();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="+ url_text)));



            }
        });



        Button exit_btn = findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {



                exitToHome();


            }
        });

    }//end of on create method


    public String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }


    /**
     * Finishes this activity, then starts the launcher home screen in a new task, which sends the
     * app to the background.
     */
    public void exitToHome(){
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Starts MainActivity without finishing this one; the up handler below adds the finish
        // call.
        Intent intent= new Intent(this,MainActivity.class);
        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean returnValue;

        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                finish();

                returnValue=true;

                break;



            default:
                // Items other than up fall through to the default handling.
                returnValue=super.onOptionsItemSelected(item);
                break;
        }





        return returnValue;
    }


}//end of the activity class
