/*
 * Drives AppListAdapter by hand on a single app row: it creates a holder, binds it, then clicks
 * it. The row must be inflated through data binding, show the app label and start unchecked. A
 * click must enable the item, check the switch and store true under the package name in
 * PrefsStore.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwitchRowBinding;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportedAppRowBindingTest {
    @Test
    public void rowInflatesThroughTheMapperAndItsClickTogglesTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        AppItem item = new AppItem(context);
        item.setPackageName("com.whatsapp");
        item.setLabel("WhatsApp");
        AppListAdapter adapter = new AppListAdapter(context, Collections.singletonList(item));

        // A real RecyclerView with a layout manager gives onCreateViewHolder a parent to inflate
        // into.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        AppListAdapter.AppViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        assertTrue(DataBindingUtil.getBinding(holder.itemView) instanceof SwitchRowBinding);
        // Data binding defers its updates, so they are forced here before the text and the switch
        // are read.
        holder.binding.executePendingBindings();
        assertEquals("WhatsApp", holder.binding.descriptionText.getText().toString());
        assertFalse(holder.binding.toggleSwitch.isChecked());

        holder.itemView.performClick();
        assertTrue(item.isEnabled());
        assertTrue(holder.binding.toggleSwitch.isChecked());
        assertTrue(PrefsStore.getBoolean2(context, "com.whatsapp", false));
    }
}
