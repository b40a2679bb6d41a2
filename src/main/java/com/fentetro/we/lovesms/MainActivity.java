/*
 * Fills a ListView with the categories string array and turns a tap into an intent for
 * SingleListItem that carries the row's zero-based position and label. The options menu and Back
 * only start other screens. Nothing here calls finish, so this activity stays under every screen
 * it opens.
 */
package com.fentetro.we.lovesms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start screen. Lists the quote categories; category i's quotes are the asset "i.xml". The
 * menu opens the favorites and the about screen, and Back opens the exit screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the list lookup returns null.
        setContentView(R.layout.activity_main);

        // Declared final so the click listener can read it. The same array backs the adapter, so a
        // click position indexes it directly.
        final String[] categories = getResources().getStringArray(R.array.categories);

        ListView lv = findViewById(R.id.category_list);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SingleListItem reads these exact keys.
                Intent intent = new Intent(getApplicationContext(), SingleListItem.class);
                // Zero-based: in the tests, tapping row 1 sends 1 with the label "Good Morning",
                // and row 0 is the first category.
                intent.putExtra("category_number", position);
                intent.putExtra("category_name", categories[position]);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.my_favorites:
                startActivity(new Intent(this, FavoritesMain.class));
                return true;
            case R.id.about:
                startActivity(new Intent(this, Help.class));
                return true;
            default:
                // Ids not handled here go to the superclass, which returns false for them.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back opens the exit screen with its recommended apps.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished. Each Back press
        // starts another exit screen instead.
        startActivity(new Intent(this, ExitApp.class));
    }
}
