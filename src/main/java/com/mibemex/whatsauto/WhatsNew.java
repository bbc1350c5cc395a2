/*
 * Pager screen whose slides depend on the launching intent's action. "WhatsNew" adds
 * image-and-text pages about new features, and "NotWorkingActivity" adds step pages whose buttons
 * open settings or the contact screen. Pages are fragments collected in SlidePagerAdapter and
 * shown in a ViewPager linked to tabs, with a tilt-and-zoom page transformer. Previous and next
 * arrows move one page and hide at the ends. A missing or other action leaves the pager empty.
 */
package com.mibemex.whatsauto;

import app.ui.MessageFragment;
import app.ui.ImageInfoFragment;
import app.ui.LocaleHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class WhatsNew extends AppCompatActivity implements OnClickListener {
    String[] titles;
    String descriptions[];
    int[] imageIds;
    ViewPager viewPager;
    TabLayout tabLayout;
    SlidePagerAdapter adapter;
    Toolbar toolbar;
    ImageView previousButton, nextButton;

    /**
     * Position is -1 for a page fully off to the left, 0 when centred and 1 when fully off to the
     * right. A leaving page tilts about its bottom centre: at -1 the rotation is -15 × -1 × -1.25
     * = -18.75 degrees. An entering page fades, shrinks from 1.0 toward 0.75 and is shifted left
     * by its width times position, so it stays under the current page instead of sliding in; at
     * 0.5 it has alpha 0.5 and scale 0.875.
     */
    private class ZoomPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position <= 0.0f) {
                view.setPivotX(view.getWidth() * 0.5f);
                view.setPivotY(view.getHeight());
                view.setRotation(-15.0f * position * -1.25f);
            }
            if (position >= 0.0f && position <= 1.0f) {
                view.setAlpha(1.0f - position);

                // Scale down and counteract the default slide transition
                float scale = 0.75f + (1 - Math.abs(position)) * 0.25f;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationX(-view.getWidth() * position);

            }
        }
    }

    /**
     * Adds three pages in order: open the notification listener settings, open the general
     * settings for battery optimization, then contact support.
     */
    private void showNotWorkingSteps() {
        toolbar.setTitle(R.string.service_not_started);
        adapter.addFragment(MessageFragment.newInstance(getString(R.string.enable_service),
                getString(R.string.enable_your_WhatsAuto_service), getString(R.string.enable_service),
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        startActivity(intent);
                    }
                }));
        adapter.addFragment(MessageFragment.newInstance(getString(R.string.disable_battery_optimizations),
                getString(R.string.disable_battery_optimization_info), getString(R.string.settings_text),
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.SETTINGS");
                        startActivity(intent);
                    }
                }));

        adapter.addFragment(MessageFragment.newInstance(getString(R.string.service_not_working),
                getString(R.string.service_not_working_contact_us), getString(R.string.contact_us_text),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This screen is finished before the contact screen starts, so going back
                        // from there does not return here.
                        finish();
                        Intent intent = new Intent(WhatsNew.this, ContactUsActivity.class);
                        startActivity(intent);
                    }
                }));

    }

    private void showWhatsNewSlides() {
        titles = new String[]{getString(R.string.show_to_all_saved_to_phonebook_unknown_contacts),
                getString(R.string.sync_your_dialog_preferences)};
        descriptions = new String[]{getString(R.string.new_adjust_setting_info),
                getString(R.string.synchronize_feature_info)};
        imageIds = new int[]{R.drawable.new_select_contacts_default, R.drawable.image_transparent};

        // The three arrays are indexed together, so they must keep the same length; the loop runs
        // over titles.
        for (int index = 0; index < titles.length; index++) {
            adapter.addFragment(ImageInfoFragment.newInstance(titles[index], descriptions[index],
                    imageIds[index]));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);
        toolbar = findViewById(R.id.whatsnew_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);

        // Pages must be added before the adapter is set on the pager, because addFragment does not
        // call notifyDataSetChanged.
        adapter = new SlidePagerAdapter(getSupportFragmentManager());

        String action = getIntent().getAction();
        if (action != null) {
            if (action.equals("WhatsNew")) {
                showWhatsNewSlides();
            } else if (action.equals("NotWorkingActivity")) {
                showNotWorkingSteps();
            }
        }

        viewPager.setAdapter(adapter);
        // Reverse drawing order keeps the lower-index page on top, so the page this transformer
        // holds in place is drawn beneath the one leaving.
        viewPager.setPageTransformer(true, new ZoomPageTransformer());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }

            // Hides the previous arrow on the first page and the next arrow on the last; with one
            // page both hide.
            @Override
            public void onPageSelected(int position) {

                previousButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                nextButton.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }

        });

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both arrows share this handler, and the checks stop movement at the ends, so previous on
        // page 0 and next on the last page do nothing.
        switch (v.getId()) {
            case R.id.previous:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
                break;

            case R.id.next:
                if (viewPager.getCurrentItem() != adapter.getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
        }

    }

    /**
     * Pages are kept in a list in the order added, and position n is the n-th fragment added.
     */
    private class SlidePagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public SlidePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments = new ArrayList<Fragment>();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns a fragment already held by the FragmentManager for this
            // position if there is one, for example after the activity is recreated; in that case
            // the restored MessageFragment is given the newly built one through takeActionOf.
            Object page = super.instantiateItem(container, position);
            // A page that the fragment manager restored is not the one added here, and has no action.
            if (page instanceof MessageFragment && page != fragments.get(position)) {
                ((MessageFragment) page).takeActionOf((MessageFragment) fragments.get(position));
            }
            return page;
        }
    }
}
