/*
 * Builds the country picker list. A background task asks the phone-number library for every
 * supported region and turns each into a map holding a localized display name and a "+"-prefixed
 * calling code. It sorts the maps by name, refreshes the list and tells the listener. The filter
 * narrows the shown list by name. Tapping a row returns that row's code to the hosting activity as
 * its result and closes it. Loading starts in the constructor, so the list stays empty until the
 * task finishes.
 */
package com.mibemex.whatsauto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder> implements Filterable {

    /**
     * Rows are maps keyed "country_name" and "country_code". allCountries holds every region.
     * filteredCountries is what the list shows, and it can be the very same list object as
     * allCountries.
     */
    ArrayList<HashMap<String, String>> allCountries = new ArrayList<>();
    ArrayList<HashMap<String, String>> filteredCountries = new ArrayList<>();
    /**
     * This is cast to Activity when a row is tapped, so it must be the activity that will return
     * the chosen code.
     */
    Context context;
    CountriesLoadedListener listener;

    public CountryCodeAdapter(Context context, CountriesLoadedListener listener) {

        this.context = context;
        this.listener = listener;

        // Loading begins at construction, and getItemCount returns 0 until onPostExecute has run.
        new CountryLoadTask().execute();
    }

    @Override
    public int getItemCount() {
        return filteredCountries.size();
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {

        // The "" + concatenation turns a missing key into the text "null" instead of throwing.
        String countryName = "" + filteredCountries.get(position).get("country_name");
        String countryCode = "" + filteredCountries.get(position).get("country_code");

        holder.countryNameText.setText(countryName);
        holder.countryCodeText.setText(countryCode);
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country_code, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // An empty query restores the full list by sharing the allCountries object rather
                // than copying it.
                if (charSequence.toString().isEmpty()) {
                    filteredCountries = allCountries;
                } else {
                    ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
                    for (HashMap<String, String> row : allCountries) {
                        // This is a case-insensitive substring test on the display name only, so
                        // "ind" keeps both "India" and "Indonesia", while a query like "+91"
                        // matches nothing.
                        if (row.get("country_name").toString().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filteredCountries = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredCountries;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, so the list swap and the redraw happen
                // there even though performFiltering already assigned the same list.
                filteredCountries = (ArrayList<HashMap<String, String>>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    private class CountryLoadTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

            // For example, region "GB" gives the name "United Kingdom" in an English default
            // locale and the code "+44". Several regions can share one code, such as "+1".
            for (String regionCode : phoneUtil.getSupportedRegions()) {
                String countryName = new Locale("", regionCode).getDisplayName(Locale.getDefault());
                String countryCode = String.format("+%s", phoneUtil.getCountryCodeForRegion(regionCode));

                HashMap<String, String> countryData = new HashMap<>();
                countryData.put("country_name", countryName);
                countryData.put("country_code", countryCode);

                allCountries.add(countryData);
            }

            // String.compareTo orders by character code, so the sort is case-sensitive and names
            // starting with accented letters come after plain Latin ones.
            Collections.sort(allCountries, new Comparator<HashMap<String, String>>() {
                @Override
                public int compare(HashMap<String, String> country1, HashMap<String, String> country2) {
                    return country1.get("country_name").compareTo(country2.get("country_name"));
                }
            });

            filteredCountries = allCountries;
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // This runs on the main thread after loading, so the full sorted list is drawn before
            // the listener is told.
            notifyDataSetChanged();
            listener.onCountriesLoaded();
        }
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView countryNameText, countryCodeText;
        View selectButton;

        public CountryViewHolder(View itemView) {
            super(itemView);

            countryNameText = itemView.findViewById(R.id.countryNameText);
            countryCodeText = itemView.findViewById(R.id.countryCodeText);
            // The tappable view is the row child with id itemView, not the holder's root view.
            selectButton = itemView.findViewById(R.id.itemView);

            selectButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The row's displayed code, e.g. "+44", is returned as EXTRA_TEXT with RESULT_OK and
            // the activity is closed, so the caller gets only the code and never the country name.
            if (view.getId() == R.id.itemView) {
                String countryCode = countryCodeText.getText()
                        .toString();

                ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, countryCode));
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Called once, on the main thread, when the background load completes.
     */
    interface CountriesLoadedListener {
        void onCountriesLoaded();
    }
}
