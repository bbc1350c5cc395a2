package com.mibemex.whatsauto;

import app.ui.LocaleHelper;

import app.lists.LinkListAdapter;

import models.TutorialItem;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists video tutorials from a string array, with a single title row on top.
 */
public class VideoTutorialsActivity extends AppCompatActivity {
    private LinkListAdapter adapter;
    private RecyclerView recyclerView;
    private Context context = this;

    private void setupRecyclerView() {
        this.recyclerView = this.findViewById(R.id.recyclerView);
    }

    private ArrayList<TutorialItem> buildTutorialItems() {
        ArrayList<TutorialItem> itemList = new ArrayList<>();
        // Note that the title row is built with setHeader(false) and each tutorial row with
        // setHeader(true); the adapter reads this flag as the code sets it.
        itemList.add((new TutorialItem()).setHeader(false).setHeaderTitle(this.getString(R.string.tutorials_header)));
        String[] titles = this.getResources().getStringArray(R.array.video_tutorial_titles);
        String[] titleArray = titles;
        int count = titles.length;

        // An empty title array gives a list holding only the title row.
        for (int index = 0; index < count; ++index) {
            String title = titleArray[index];
            itemList.add((new TutorialItem()).setHeader(true).setTitle(title));
        }

        return itemList;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_tutorials);
        this.getSupportActionBar().x(R.string.video_tutorials);
        this.getSupportActionBar().s(true);
        this.setupRecyclerView();
        this.adapter = new LinkListAdapter(this.context, this.buildTutorialItems());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is the value of android.R.id.home, the toolbar Up button.
        if (item.getItemId() == 16908332) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
