/*
 * Schedules and cancels two repeating wake-up alarms, one that starts CollectDataService and one
 * that starts SendDataService. Each alarm is keyed by a PendingIntent that is rebuilt on demand
 * with the same request code, action and category. That lets stop and restart cancel the alarm an
 * earlier start set. Restart cancels first and then schedules again, so the first firing is
 * counted from the moment of the call.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {

    // request code dei PendingIntent
    static int collectRequestCode = 0;
    static int sendRequestCode = 1;

    /***
     * metodo generico per impostare un allarme ad intervalli regolari
     */
    private static void scheduleRepeating(Context context, long time, PendingIntent intent) {
        // The first firing comes one interval from now, then it repeats every interval; with time
        // 900000 it first fires about 15 minutes later. The repetition is inexact, so the system
        // may shift firings to batch them. Any exception is only printed, and no alarm is set.
        long now = System.currentTimeMillis();
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, now + time, time, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static PendingIntent createCollectIntent(Context context) {
        Intent intent = new Intent(context, CollectDataService.class);
        intent.setAction("it.h3g.areaclienti3.nwmonitoring.TIME_SCHEDULING");
        intent.addCategory("it.h3g.areaclienti3.nwmonitoring.COLLECT_DATA");
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent rather than making a new one, which
        // lets cancelAlarm match it.
        return PendingIntent.getService(context, collectRequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createSendIntent(Context context) {
        Intent intent = new Intent(context, SendDataService.class);
        intent.addCategory("it.h3g.areaclienti3.nwmonitoring.SEND_DATA");
        intent.setAction("it.h3g.areaclienti3.nwmonitoring.TIME_SCHEDULING");
        return PendingIntent.getService(context, sendRequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /***
     * metodo per l'avvio della raccolta dati, con l'avvio setto l'allarme periodico generico
     */
    public static void startCollecting(Context context, long time) {
        long sysTime = System.currentTimeMillis();
        NetworkMonitoringUtils.log("COLLECT-TIME", "Time: " + (sysTime + time));

        scheduleRepeating(context, time, createCollectIntent(context));

    }

    /***
     * metodo per avviare l'invio dei dati, la classe DataSender implementa Runnable
     */
    public static void startSending(Context context, long time) {
        scheduleRepeating(context, time, createSendIntent(context));
    }


    public static void stopCollecting(Context context) {
        cancelAlarm(context, createCollectIntent(context));
    }


    public static void stopSending(Context context) {
        cancelAlarm(context, createSendIntent(context));
    }


    private static void cancelAlarm(Context context, PendingIntent intent) {

        // AlarmManager
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        am.cancel(intent);
    }


    public static void restartCollecting(Context context, long time) {

        stopCollecting(context);

        startCollecting(context, time);
    }


    public static void restartSending(Context context, long time) {

        stopSending(context);

        startSending(context, time);
    }

}
