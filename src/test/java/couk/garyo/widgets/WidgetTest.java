/*
 * Exercises the widget update path end to end: creating two widgets triggers the provider, and the
 * service it starts is then run with the captured intent. Each widget's button must then launch
 * BackupManager, and the service must stop itself.
 */
package couk.garyo.widgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import couk.garyo.filebrowser.BackupManager;
import dvp.file.manager.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest
{
    @Test
    public void homeScreenUpdateGivesEachWidgetAButtonThatOpensBackupManager()
    {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidgets invokes onUpdate, which queues the service start read on the next line.
        int[] ids = widgets.createWidgets(ExampleAppWidgetProvider1.class, R.layout.widget_layout2, 2);
        Intent started = shadowOf(app).getNextStartedService();
        // Running the service with the captured intent hands it the same widget ids.
        UpdateWidgetService1 service =
                Robolectric.buildService(UpdateWidgetService1.class, started).create().startCommand(0, 1).get();
        for (int id : ids) {
            widgets.getViewFor(id).findViewById(R.id.appManagerWidget).performClick();
            // Each click must queue its own activity start, which is consumed here before the next
            // click.
            assertEquals(BackupManager.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
