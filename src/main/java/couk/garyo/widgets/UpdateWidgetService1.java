/*
 * Service that, when started with widget ids, rebuilds each of those widgets from widget_layout2
 * so that tapping its appManagerWidget view opens the BackupManager activity, then stops itself.
 * The ids come from the starting intent. The ids that AppWidgetManager reports for
 * ExampleAppWidgetProvider1 are only logged for comparison. Binding returns no binder, so all work
 * happens in onStart.
 */
package couk.garyo.widgets;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import couk.garyo.filebrowser.BackupManager;

import dvp.file.manager.R;

public class UpdateWidgetService1 extends Service
{

	
	private static final String LOG = "couk.garyo.filebrowser";

    
    /**
     * Entry point
     */
    @Override
    public void onStart(Intent intent, int startId)
    {
        Log.i(LOG, "Called");
       
     // Getting the AppWidget Manager instance
     AppWidgetManager appWidgetManager = AppWidgetManager
                                             .getInstance(getApplicationContext());

     // Getting all widget ids
     int[] allWidgetIds2 = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
     // Names the provider so the manager can report every id currently bound to it.
     ComponentName thisWidget = new ComponentName(getApplicationContext(),
      ExampleAppWidgetProvider1.class);
    int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

     // The starting intent must carry EXTRA_APPWIDGET_IDS, since its length is read here and the
     // loop walks that array.
     Log.w(LOG, "From Intent" + allWidgetIds2.length);
     Log.w(LOG, "Direct" + allWidgetIds.length);
     // Each of the widgets passed in the intent gets its remote views
     for (int widgetId : allWidgetIds2) {
     
        // A fresh RemoteViews per id makes updateAppWidget replace that widget's whole layout.
        RemoteViews remoteViews = new RemoteViews(getApplicationContext()
                 .getPackageName(), R.layout.widget_layout2);
        
        Intent active = new Intent(getApplicationContext(), ExampleAppWidgetProvider1.class);
        Intent backupManagerIntent = new Intent(getApplicationContext(), BackupManager.class);
        active.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        active.putExtra(
        AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds2);
       PendingIntent actionPendingIntent = PendingIntent.getBroadcast(
               getApplicationContext(), 0,  active, PendingIntent.FLAG_UPDATE_CURRENT);
       PendingIntent backupManagerPendingIntent = PendingIntent.getActivity(
               getApplicationContext(), 0,  backupManagerIntent,0);
       // Request code 0 with no flags means all widgets share one pending intent for the same
       // BackupManager launch.
       remoteViews.setOnClickPendingIntent(R.id.appManagerWidget, backupManagerPendingIntent);
         // Update the widget
         appWidgetManager.updateAppWidget(widgetId, remoteViews);
     }
      
     // switch off service
     stopSelf();

     // Call the super
     super.onStart(intent, startId);

}

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null refuses binding, so the service runs only when started.
        return null;
    }
}
