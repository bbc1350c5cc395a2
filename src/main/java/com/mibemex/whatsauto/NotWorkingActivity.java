/*
 * Shows a screen whose action bar carries a back arrow and a title from a string resource, above a
 * vertical list filled by ItemAdapter. onCreate inflates the view binding, makes its root the
 * content view, then sets up the action bar and the list.
 */
package com.mibemex.whatsauto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mibemex.whatsauto.databinding.NotWorkingActivityBinding;
import com.mibemex.whatsauto.adapter.ItemAdapter;

public class NotWorkingActivity  extends AppCompatActivity {

    /**
     * Holds the activity itself, used for inflation, the layout manager and the adapter.
     */
    private Context context=this;
    private NotWorkingActivityBinding binding;


    private void setupRecyclerView(){
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ItemAdapter adapter = new ItemAdapter(context,binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupToolbar(){
        getSupportActionBar().setTitle(getString(R.string.str_not_working));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned here before setupRecyclerView, which reads
        // binding.recyclerView.
        binding=NotWorkingActivityBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's back arrow reports android.R.id.home; finish() closes this screen, and
        // the item still goes on to super.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
