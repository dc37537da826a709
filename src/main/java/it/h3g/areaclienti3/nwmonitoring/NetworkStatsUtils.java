/*
 * Tracks how long the phone stays in each network state, plus a time-weighted average signal
 * level, over day, week and month periods, all stored through PrefsHelper. collect measures the
 * time since its last call and, if the gap is plausible, computeStats adds it to each period's
 * totals. A period is reset once its deadline passes: the next local midnight, the next Monday or
 * the first of the next month. Keys are "time_<period>_<state>", "signal_time_<period>",
 * "signal_value_<period>", "deadLine_<period>" and "timeLastCollect". signalLevel turns a raw
 * strength into a 0–4 level, and roundSignal prepares stored averages for display.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;

import java.util.Calendar;

public class NetworkStatsUtils
{
	
    public NetworkStatsUtils()
    {
    }

    public static long getNextMondayMillis()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Calendar numbers Sunday as 1 and Monday as 2; on Wednesday (4) i is -2, then 5, giving
        // next week's Monday. On a Monday i is 0, then 7, so today is never returned; on Sunday i
        // is 1.
        int i = 2 - calendar.get(Calendar.DAY_OF_WEEK);
        if(i <= 0)
            i += 7;
        calendar.add(Calendar.DAY_OF_MONTH, i);
        return calendar.getTimeInMillis();
    }

    public static long getTomorrowMillis()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Time fields are zeroed first, so the result is the coming local midnight.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static long getNextMonthStartMillis()
    {
        getTomorrowMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The month is added before setting the day; example: Jan 31 plus one month clamps to the
        // end of February, then day 1 gives Feb 1 at midnight.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    public static boolean isDeadlinePassed(long milliseconds, String tag, Context ctx)
    {
        // Missing deadlines read as -1.
        long millis = PrefsHelper.getInstance().getLong(ctx, (new StringBuilder("deadLine_")).append(tag).toString(), -1L);
        // With no stored deadline, a new one is saved, but this call still returns false because
        // millis is still -1.
        if(millis < 0L)
            resetDeadline(tag, ctx);
        // A stored 0, which getDeadlineMillis returns for an unknown tag, never counts as passed.
        return millis > 0L && milliseconds >= millis;
    }

    public static void resetDeadline(String tag, Context ctx)
    {
        long millis = getDeadlineMillis(tag);
        PrefsHelper.getInstance().saveLong(ctx, (new StringBuilder("deadLine_")).append(tag).toString(), millis);
    }

    public static long getDeadlineMillis(String tag)
    {
        long millis = 0L;
        // Only "day", "week" and "month" are recognised; any other tag yields 0.
        if(tag.equals("day"))
            millis = NetworkStatsUtils.getTomorrowMillis();
        else if(tag.equals("week"))
            millis = NetworkStatsUtils.getNextMondayMillis();
        else if(tag.equals("month"))
            millis = NetworkStatsUtils.getNextMonthStartMillis();
        return millis;
    }

    public static void collect(Context ctx, int networkState, int signalStrength)
    {
        AppSettings config = new AppSettings(ctx);
        long currentTimeMillis = System.currentTimeMillis();
        // Defaults to now, so the very first call has a delta of 0 and only records
        // timeLastCollect.
        long timeLastCollectMillis = PrefsHelper.getInstance().getLong(ctx, "timeLastCollect", currentTimeMillis);
        // States of 0 or below are logged as no service and add nothing.
        if(networkState > 0)
        {
            long collectTime = new AppSettings(ctx).getCollectTime();
            long deltaCollect = currentTimeMillis - timeLastCollectMillis;
            // The gap is accepted only if it is positive and at most collectTimeFactor times
            // collectTime; example: collectTime 60000 and factor 1.5 accept deltas up to 90000 ms,
            // and a longer gap is added to no total.
            if(deltaCollect > 0L && (double)deltaCollect <= config.getCollectTimeFactor() * (double)collectTime)
            {
                long currentTimeDayNwTypeMillis = PrefsHelper.getInstance().getLong(ctx, (new StringBuilder("time_day_")).append(networkState).toString(), 0L);
                long currentTimeMonthNwTypeMillis = PrefsHelper.getInstance().getLong(ctx, (new StringBuilder("time_month_")).append(networkState).toString(), 0L);
                long currentTimeWeekNwTypeMillis = PrefsHelper.getInstance().getLong(ctx, (new StringBuilder("time_week_")).append(networkState).toString(), 0L);
                long timeSigForDayMillis = PrefsHelper.getInstance().getLong(ctx, "signal_time_day", 0L);
                float signalValDay = PrefsHelper.getInstance().getFloat(ctx, "signal_value_day", -1F);
                long timeSigForWeekMillis = PrefsHelper.getInstance().getLong(ctx, "signal_time_week", 0L);
                float signalValWeek = PrefsHelper.getInstance().getFloat(ctx, "signal_value_week", -1F);
                long timeSigForMonthMillis = PrefsHelper.getInstance().getLong(ctx, "signal_time_month", 0L);
                float signalValMonth = PrefsHelper.getInstance().getFloat(ctx, "signal_value_month", -1F);
                // One level is computed and shared by all three periods.
                int signalLevel = NetworkStatsUtils.signalLevel(signalStrength, networkState);
                // computeStats may reset a period's keys, so it must run before the saves below,
                // which then write the new period's first values.
                CollectResult collectDay = 
                    NetworkStatsUtils.computeStats(ctx, 
                                              currentTimeMillis, "day", currentTimeDayNwTypeMillis, networkState, signalValDay, 
                                              timeSigForDayMillis, deltaCollect, signalLevel);
                CollectResult collectionWeek = 
                    NetworkStatsUtils.computeStats(ctx, 
                                              currentTimeMillis, "week", currentTimeWeekNwTypeMillis, networkState, signalValWeek, 
                                              timeSigForWeekMillis, deltaCollect, signalLevel);
                CollectResult collectionMonth = 
                    NetworkStatsUtils.computeStats(ctx, 
                                              currentTimeMillis, "month", currentTimeMonthNwTypeMillis, networkState, signalValMonth, 
                                              timeSigForMonthMillis, deltaCollect, signalLevel);
                // Time totals are saved for the current state only; after a reset the other states
                // keep the zeros resetStats wrote.
                PrefsHelper.getInstance().saveLong(ctx, (new StringBuilder("time_day_")).append(networkState).toString(), 
                        collectDay.timeMillis);
                PrefsHelper.getInstance().saveLong(ctx, (new StringBuilder("time_month_")).append(networkState).toString(), 
                        collectionMonth.timeMillis);
                PrefsHelper.getInstance().saveLong(ctx, (new StringBuilder("time_week_")).append(networkState).toString(), 
                        collectionWeek.timeMillis);
                NetworkMonitoringUtils.log("STATS_DATA_NW", (new StringBuilder("NetworkState: ")).append(networkState).append(" DayTime: ").append(
                        collectDay.timeMillis).append(" WeekTime: ").append(collectionWeek.timeMillis).append(" Month: ").append(collectionMonth.timeMillis).toString());
                // A zero strength leaves the stored signal averages untouched, though a reset
                // inside computeStats may already have cleared them.
                if(signalStrength != 0)
                {
                    PrefsHelper.getInstance().saveLong(ctx, "signal_time_day", collectDay.signalTime);
                    PrefsHelper.getInstance().saveFloat(ctx, "signal_value_day", collectDay.signalValue);
                    PrefsHelper.getInstance().saveLong(ctx, "signal_time_week", collectionWeek.signalTime);
                    PrefsHelper.getInstance().saveFloat(ctx, "signal_value_week", collectionWeek.signalValue);
                    PrefsHelper.getInstance().saveLong(ctx, "signal_time_month", collectionMonth.signalTime);
                    PrefsHelper.getInstance().saveFloat(ctx, "signal_value_month", collectionMonth.signalValue);
                    NetworkMonitoringUtils.log("STATS_DATA_SIG", (new StringBuilder("DAY_TIME:")).append(collectDay.signalTime).append(" DAY_VALUE: ").append(
                            collectDay.signalValue).append(" WEEK_TIME:").append(collectionWeek.signalTime).append(" WEEK_VALUE: ").append(
                            collectionWeek.signalValue).append(" MONTH_TIME:").append(collectionMonth.signalTime).append(" MONTH_VALUE: ").append(
                            collectionMonth.signalValue).toString());
                }
            } else
            {
                NetworkMonitoringUtils.log("STATS_DATA", (new StringBuilder("Record scartato TIMEOUT. DELTA: ")).append(deltaCollect).toString());
            }
        } else
        {
            NetworkMonitoringUtils.log("STATS_DATA", "Record scartato NO_SERIVCE");
        }
        // Updated for rejected samples too, so the next delta is always measured from this call.
        PrefsHelper.getInstance().saveLong(ctx, "timeLastCollect", currentTimeMillis);
    }

    public static CollectResult computeStats(Context ctx, long nowMillis, String tag, long timeMillis, int networkState, float signalValue, 
            long timeSigValue, long deltaCollect, int signalLevel)
    {
        CollectResult collectResult = new CollectResult();
        // Example within a period: a stored average of 3.0 over 60000 ms plus level 1 for 30000 ms
        // gives (180000 + 30000) / 90000 = 2.33.
        if(!NetworkStatsUtils.isDeadlinePassed(nowMillis, tag, ctx))
        {
            collectResult.timeMillis = timeMillis + deltaCollect;
            if(networkState > 2)
            {
                // -1 marks "no average yet", so the first sample takes the level directly.
                if(signalValue == -1F)
                    collectResult.signalValue = signalLevel;
                else
                    collectResult.signalValue = ((float)timeSigValue * signalValue + (float)(deltaCollect * (long)signalLevel)) / (float)(timeSigValue + deltaCollect);
                collectResult.signalTime = timeSigValue + deltaCollect;
            } else
            {
                // States 2 and below carry the signal average forward unchanged.
                collectResult.signalTime = timeSigValue;
                collectResult.signalValue = signalValue;
            }
        } else
        {
            // The new period starts with only this delta; for states 2 and below, signalValue and
            // signalTime stay at their default 0.
            collectResult.timeMillis = deltaCollect;
            if(networkState > 2)
            {
                collectResult.signalValue = signalLevel;
                collectResult.signalTime = deltaCollect;
            }
            // resetStats clears this period's time keys and signal average; the caller saves its
            // results afterwards.
            NetworkStatsUtils.resetStats(tag, ctx);
            // Stores the next boundary measured from now, e.g. the coming midnight for "day".
            NetworkStatsUtils.resetDeadline(tag, ctx);
        }
        return collectResult;
    }

    /** Maps a signal strength to a level from 0 to 4 for network states 4 and 3. */
    public static int signalLevel(int signalStrength, int networkState)
    {
        byte level = 0;
        if(networkState == 4)
        {
            // State 4 buckets: above -126 up to -112 gives 1, up to -104 gives 2, up to -89 gives
            // 3, above -89 gives 4, and -126 or below gives 0; example: -100 gives 3. In state 3
            // the lower bounds are inclusive instead: -115 to below -105 gives 1, and -100 gives
            // 2.
            if(signalStrength > -126 && signalStrength <= -112)
                level = 1;
            else
            if(signalStrength > -112 && signalStrength <= -104)
                level = 2;
            else
            if(signalStrength > -104 && signalStrength <= -89)
                level = 3;
            else
            if(signalStrength > -89)
                level = 4;
        } else
        if(networkState == 3)
            if(signalStrength >= -115 && signalStrength < -105)
                level = 1;
            else
            if(signalStrength >= -105 && signalStrength < -95)
                level = 2;
            else
            if(signalStrength >= -95 && signalStrength < -88)
                level = 3;
            else
            if(signalStrength >= -88)
                level = 4;
        // Any state other than 3 or 4 yields 0.
        return level;
    }

    public static void resetStats(String tag, Context ctx)
    {
        // Clears the time for states 2 to 4, the only states the status fragment reads.
        for(int i = 2; i <= 4; i++)
            PrefsHelper.getInstance().saveLong(ctx, (new StringBuilder("time_")).append(tag).append("_").append(i).toString(), 0L);

        PrefsHelper.getInstance().saveLong(ctx, (new StringBuilder("signal_time_")).append(tag).toString(), 0L);
        // Restores the -1 "no average" marker that computeStats checks.
        PrefsHelper.getInstance().saveFloat(ctx, (new StringBuilder("signal_value_")).append(tag).toString(), -1F);
    }

    public static float roundSignal(float input)
    {
        float output;
        // -1 passes through as "no data"; other values are clamped to 0–4 and truncated to one
        // decimal, e.g. 2.37 becomes 23.7, then 23, then 2.3.
        if(input == -1F)
            output = input;
        else
        if(input > 4F)
            output = 4F;
        else
        if(input < 0.0F)
            output = 0.0F;
        else
            output = (int)(input * 10F) / 10F;
        NetworkMonitoringUtils.log("ROUND-SIGNAL", (new StringBuilder("INPUT:")).append(input).append(" OUTPUT: ").append(output).toString());
        return output;
    }
}
