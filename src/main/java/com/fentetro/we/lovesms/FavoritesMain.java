/*
 * Shows the saved favorites in a RecyclerView and deletes one after the user taps it and confirms.
 * The list is read from FavoritesDatabase once in onCreate and shared by reference with
 * FavoritesAdapter. A removal must therefore update both the database and this list before the
 * adapter is notified. Whether the empty-state text is shown depends on the database count, not
 * the list size.
 */
package com.fentetro.we.lovesms;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fentetro.we.lovesms.adapter.FavoritesAdapter;
import com.fentetro.we.lovesms.database.FavoritesDatabase;
import com.fentetro.we.lovesms.database.model.FavoriteEntry;
import com.fentetro.we.lovesms.utils.RecyclerTouchListener;
import com.fentetro.we.lovesms.utils.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class FavoritesMain extends AppCompatActivity {


    private FavoritesAdapter adapter;
    private FavoritesDatabase favoritesDatabase;
    /**
     * This is the same list instance the adapter displays; changing it without a notify call
     * leaves the RecyclerView out of step.
     */
    private List<FavoriteEntry> favorites = new ArrayList<>();
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Favorites");

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_notes_view);

        favoritesDatabase = new FavoritesDatabase(this);
        // Read once, so favorites saved elsewhere while this screen is open appear only when the
        // activity is created again.
        favorites.addAll(favoritesDatabase.getAllFavorites());






        adapter = new FavoritesAdapter(this, favorites);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new SpacingDecoration(this, LinearLayoutManager.VERTICAL, 16));

        recyclerView.setAdapter(adapter);

        // Called after setup so an empty database shows the placeholder at once.
        updateEmptyView();

        // Selecting an item offers to delete it from the favorites
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new RecyclerTouchListener.OnRecyclerClickListener() {

            @Override
            public void onClick(View view, int position) {
                confirmDelete(position);
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View v, final int pos) {

            }
        }));
    }

    /**
     * The dialog has one entry, so which is 0 exactly when the user picks it; dismissing the
     * dialog deletes nothing.
     */
    private void confirmDelete(final int position) {
        CharSequence categories[] = new CharSequence[]{"Delete From Favorite"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setItems(categories, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    removeFavorite(position);
                }

            }
        });
        builder.show();
    }



    /**
     * Deleting a favorite
     */
    private void removeFavorite(int position) {
        // The entry must be fetched before favorites.remove below; in the other order, the
        // database call would receive the next item or hit an index error.
        favoritesDatabase.deleteFavorite(favorites.get(position));

        // removing the favorite from the list
        favorites.remove(position);
        // Notifying just the removed row, rather than refreshing everything, lets
        // DefaultItemAnimator animate it out and keeps the later positions valid.
        adapter.notifyItemRemoved(position);


        updateEmptyView();
    }
    /**
     * Updating the empty view status whether we have data in the recycler view or not
     */
    private void updateEmptyView() {
        // Counts rows in the database rather than in the list, so each delete costs a query.
        if (favoritesDatabase.getFavoritesCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen rather than returning to the previous
        // one.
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

                // Up behaves like back.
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




}
