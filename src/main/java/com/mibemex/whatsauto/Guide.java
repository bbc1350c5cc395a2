/*
 * Tutorial screen that shows one string from the tutorial array per click, stacking each as a
 * numbered step card in a container. pageIndex counts the pages added so far; addPage increments
 * it and relabels the button to finish after the last page. The next click after that closes the
 * activity, as does the home-up button.
 */
package com.mibemex.whatsauto;

import app.ui.LocaleHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Guide extends AppCompatActivity implements View.OnClickListener {

    LinearLayout container;
    String[] pages;
    Button nextButton;
    int pageIndex = 0;
    Context context = this;

    @Override
    protected void attachBaseContext(Context base) {super.attachBaseContext(LocaleHelper.wrap(base));}

    private void addPage(String info) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View ele = inflater.inflate(R.layout.instructions, null, false);
        TextView textViewHeader = ele.findViewById(R.id.textview_header);
        // Reads pageIndex before it is incremented, so the first page is labelled step 1.
        textViewHeader.setText(getString(R.string.text_step,pageIndex+1));
        TextView textViewInfo = ele.findViewById(R.id.textview_info);
        textViewInfo.setText(info);

        container.addView(ele);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.fadeoutin);
        ele.startAnimation(animation);
        // After this step, pageIndex equals the number of pages shown and the index of the next
        // string.
        pageIndex++;

        // The last page has just been added
        if (pageIndex == pages.length) nextButton.setText(getString(R.string.finish));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        getSupportActionBar().setTitle(getString(R.string.how_it_works));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        container = findViewById(R.id.content);
        nextButton = findViewById(R.id.next);
        pages = getResources().getStringArray(R.array.tutorial);

        nextButton.setOnClickListener(this);
        // The first step is shown at once, without a click.
        addPage(pages[pageIndex]);
    }

    @Override
    public void onClick(View p1) {
        switch(p1.getId()) {
            case R.id.next:
                // With three strings, clicks add steps 2 and 3, and the fourth click finishes.
                if (pageIndex < pages.length) addPage(pages[pageIndex]);
                else finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing still passes the item to super and returns its result.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
