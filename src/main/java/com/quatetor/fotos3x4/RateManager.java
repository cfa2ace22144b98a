/*
 * Decides whether to show the Play in-app review prompt from counters kept in a private
 * preferences file; recordEvent raises an event count and may then call requestReview.
 * requestReview prompts only if neither the cancelled flag nor the already-rated flag is set and
 * the days-since-first-launch, event-count and days-since-reminder thresholds are all met; a zero
 * or negative threshold turns its check off. The review request's result goes to BatchCallback,
 * which sets or clears disabled.
 */
package com.quatetor.fotos3x4;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Date;

public class RateManager {
    public static final RateManager INSTANCE = new RateManager();
    public int daysUntilPrompt = 0;
    public int eventsUntilPrompt = 1;
    public int daysBetweenPrompts = 1;
    /**
     * Must be assigned before requestReview whenever daysUntilPrompt is positive, since it is only
     * read then.
     */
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

            // Days are fractional: with daysUntilPrompt 3, a point 2.5 days after first launch
            // gives 2.5 >= 3, which is false.
            boolean satisfiesDays = (daysUntilPrompt <= 0 || (((now.getTime() - this.firstLaunchDate.getTime()) / (float) DateUtils.DAY_IN_MILLIS) >= ((float) daysUntilPrompt)));
            boolean satisfiesEvents = (eventsUntilPrompt <= 0 || (eventsCount >= eventsUntilPrompt));
            // A stored date of 0 skips this check; otherwise, 36 hours after the stored date gives
            // 1.5 days, which meets daysBetweenPrompts 1.
            boolean satisfiesDaysSinceLast = (remindLaterDate == 0 || (((now.getTime() - (new Date(remindLaterDate)).getTime()) / (float) DateUtils.DAY_IN_MILLIS) >= ((float) daysBetweenPrompts)));

            shouldPrompt = satisfiesDays && satisfiesEvents && satisfiesDaysSinceLast;
        }

        if (shouldPrompt && !activity.isFinishing() && !this.disabled) {
            Context context = activity.getApplicationContext();
            if (context == null) {
                context = activity;
            }

            ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new BatchCallback(this, manager, activity));
        }
    }

    public boolean disabled;
    public void recordEvent(androidx.fragment.app.FragmentActivity activity, boolean prompt) {
        SharedPreferences rateSession = activity.getSharedPreferences("__rateManagerPreferencesKey", Context.MODE_PRIVATE);
        int eventsCount = rateSession.getInt("__rateManagerEventsCountKey", 0);
        SharedPreferences.Editor editor = rateSession.edit();
        // The count grows even when prompt is false, so with eventsUntilPrompt 1 the first
        // recorded event already meets the event check.
        editor.putInt("__rateManagerEventsCountKey", eventsCount + 1);
        editor.apply();
        if (prompt)
            requestReview(activity);
    }
}
