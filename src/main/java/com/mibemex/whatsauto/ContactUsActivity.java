/*
 * Collects a support message with up to three screenshots and hands them to SupportHelper. Each of
 * the three sections first records its 1-based slot in the helper and then opens the system image
 * picker. The picked image is added to the helper and shown on that slot's icon. The menu's send
 * action passes the message field to the helper. The chosen locale is applied to the base context,
 * and the theme is applied before the layout is inflated.
 */
package com.mibemex.whatsauto;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.assistant.ToolbarNavigator;
import app.binding.ActivityMainBaseBinding;
import app.ui.LocaleHelper;
import app.ui.SupportHelper;
import theme.ThemeApplier;

/**
 * Contact us: the message, up to three screenshots and the app's log go to support by e-mail
 * through SupportHelper, which the layout also binds for copying the user id and opening the FAQ.
 */
public class ContactUsActivity extends AppCompatActivity {
    private ActivityMainBaseBinding binding;
    private SupportHelper presenter;
    /**
     * Registered as a field so it exists before the activity starts, as the result API requires;
     * its callback receives only the Uri.
     */
    private final ActivityResultLauncher<String> pickImage =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here makes every resource lookup, including the layout
        // inflated in onCreate, use the chosen language.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        presenter = new SupportHelper(this);
        binding.setPresenter(presenter);
        setSupportActionBar(binding.toolbar);
        new ToolbarNavigator().setupNavigationBack(binding.toolbar, this);

        // Slots are 1-based; onImagePicked subtracts 1 to reach the icon array.
        binding.sectionOne.setOnClickListener(v -> pickAttachment(1));
        binding.sectionTwo.setOnClickListener(v -> pickAttachment(2));
        binding.sectionThree.setOnClickListener(v -> pickAttachment(3));
    }

    private void pickAttachment(int index) {
        // The slot is stored before launching because the result callback gets no index and reads
        // it back from the presenter.
        presenter.setAttachmentIndex(index);
        pickImage.launch("image/*");
    }

    private void onImagePicked(Uri uri) {
        // The picker returns null when the user backs out, so no attachment is added and the icon
        // stays as it was.
        if (uri != null) {
            presenter.addAttachment(uri);
            ImageView[] icons = {binding.iconFirst, binding.iconSecond, binding.iconThird};
            // For example, tapping sectionTwo stored 2, so index 1 selects iconSecond.
            icons[presenter.getAttachmentIndex() - 1].setImageURI(uri);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_us_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sendFeedback) {
            // The text typed in searchInput is the message that is sent along with the attachments
            // and logs.
            presenter.sendFeedbackWithLogs(binding.searchInput);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
