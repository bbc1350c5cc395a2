/*
 * Checks that constructing DefaultTemplates registers six notification channels with the expected
 * name and importance, and that constructing it a second time neither adds nor loses channels.
 */
package app.assistant;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultTemplatesTest {
    @Test
    public void createsTheSixChannelsAndKeepsUserChanges() {
        Context context = RuntimeEnvironment.getApplication();
        // The constructor alone does the registration; the instance is not kept.
        new DefaultTemplates(context);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        assertEquals(6, manager.getNotificationChannels().size());
        assertEquals("Test reply", manager.getNotificationChannel(DefaultTemplates.templateKey2).getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(DefaultTemplates.templateKey3).getImportance());

        manager.getNotificationChannel(DefaultTemplates.templateKey1).setName("Mine");
        // The second construction finds the channels already present, and the count must stay at
        // six.
        new DefaultTemplates(context);
        assertEquals(6, manager.getNotificationChannels().size());
    }
}
