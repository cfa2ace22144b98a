package com.quatetor.fotos3x4;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class RateManager {
    public static final RateManager INSTANCE = new RateManager();
    public int daysUntilPrompt = 0;
    public int launchesUtilPrompt = 1;
    public int daysBetweenPrompts = 1;
    public Date firstLaunchDate;

    public void requestReview(final androidx.fragment.app.FragmentActivity activity) {
        Date now = new Date();
        SharedPreferences rateSession = activity.getSharedPreferences("__rateManagerPreferencesKey", Context.MODE_PRIVATE);
        boolean cancelled = rateSession.getBoolean("__rateManagerCancelledKey", false);
        boolean alreadyRated = rateSession.getBoolean("__rateManagerAlreadyRatedKey", false);
        boolean shouldPrompt = false;

        if (!cancelled && !alreadyRated) {
            int eventsCount = rateSession.getInt("__rateManagerEventsCountKey", 0);
            long remindLaterDate = rateSession.getLong("__rateManagerLaterDateKey", 0L);

            boolean satisfiesDays = (daysUntilPrompt <= 0 || (((now.getTime() - this.firstLaunchDate.getTime()) / 8.64E7F) >= ((float) daysUntilPrompt)));
            boolean satisfiesEvents = (launchesUtilPrompt <= 0 || (eventsCount >= launchesUtilPrompt));
            boolean satisfiesDaysSinceLast = (remindLaterDate == 0 || (((now.getTime() - (new Date(remindLaterDate)).getTime()) / 8.64E7F) >= ((float) daysBetweenPrompts)));

            shouldPrompt = satisfiesDays && satisfiesEvents && satisfiesDaysSinceLast;
        }

        if (shouldPrompt && !activity.isFinishing() && !this.disabled) {
            Context context = activity.getApplicationContext();
            if (context == null) {
                context = activity;
            }

            a1.r_2 manager = new a1.r_2(new p6.f_2(context));
            p6.f_2 reviewClient = (p6.f_2) manager.s;
            y1.s_2 logger = p6.f_2.c;
            logger.e("requestInAppReview (%s)", reviewClient.b);
            s6.j_2 request;
            if (reviewClient.a == null) {
                logger.c("Play Store app is either not installed or not the official version");
                k6.a_2 error = new k6.a_2(-1, 1);
                request = new s6.j_2<>();
                request.d(error);
            } else {
                s6.h_2 taskSource = new s6.h_2<>();
                reviewClient.a.b(new n6.h_2(reviewClient, taskSource, taskSource), taskSource);
                request = taskSource.a;
            }
            request.a(new BatchCallback(this, manager, activity));
        }
    }

    public boolean disabled;
    public void recordEvent(androidx.fragment.app.FragmentActivity activity, boolean prompt) {
        SharedPreferences rateSession = activity.getSharedPreferences("__rateManagerPreferencesKey", Context.MODE_PRIVATE);
        int eventsCount = rateSession.getInt("__rateManagerEventsCountKey", 0);
        SharedPreferences.Editor editor = rateSession.edit();
        editor.putInt("__rateManagerEventsCountKey", eventsCount + 1);
        editor.apply();
        if (prompt)
            requestReview(activity);
    }
}
