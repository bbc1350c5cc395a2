/*
 * Lists video tutorials in a vertical RecyclerView: a header row, then one link row for each title
 * in a string-array resource, all handed to LinkListAdapter.
 */
package com.mibemex.whatsauto;

import app.ui.LocaleHelper;

import app.lists.LinkListAdapter;

import app.models.LinkItem;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VideoTutorialsActivity extends AppCompatActivity {
    private LinkListAdapter adapter;
    private RecyclerView recyclerView;
    private Context context = this;

    /**
     * Only looks the view up, so it has to run after setContentView; onCreate sets the layout
     * manager and the adapter.
     */
    private void setupRecyclerView() {
        this.recyclerView = this.findViewById(R.id.recyclerView);
    }

    private ArrayList<LinkItem> buildTutorialItems() {
        ArrayList<LinkItem> itemList = new ArrayList<>();
        // A text row on top, then one link row per tutorial video.
        itemList.add(new LinkItem(this.getString(R.string.tutorials_header), false));
        String[] titles = this.getResources().getStringArray(R.array.video_tutorial_titles);
        String[] titleArray = titles;
        // An empty array yields a list that holds only the header row.
        int count = titles.length;

        for (int index = 0; index < count; ++index) {
            String title = titleArray[index];
            itemList.add(new LinkItem(title, true));
        }

        return itemList;
    }

    /**
     * Uses the context returned by LocaleHelper.wrap as this activity's base context.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_tutorials);
        // Requires an action bar from the activity theme, since getSupportActionBar returns null
        // when there is none.
        this.getSupportActionBar().setTitle(R.string.video_tutorials);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setupRecyclerView();
        // The item list is built once here, and nothing in this activity changes it afterward.
        this.adapter = new LinkListAdapter(this.context, this.buildTutorialItems());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on this one item id and still passes every item to the superclass.
        if (item.getItemId() == 16908332) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
