/*
 * Receives the result of asking the Play review service for review info. On success it marks the
 * shared RateManager as disabled, launches the in-app review flow on the stored activity and
 * passes the flow's completion to a MultiActionHandler. On failure it clears the flag so a later
 * requestReview call can try again.
 */
package com.quatetor.fotos3x4;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class BatchCallback implements OnCompleteListener<ReviewInfo> {
    public final int kind;
    public final RateManager rateManager;
    public final ReviewManager reviewManager;
    public final Activity activity;

    public BatchCallback(RateManager rateManager, ReviewManager reviewManager, androidx.fragment.app.FragmentActivity activity) {
        kind = 0;
        this.rateManager = rateManager;
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        Task<Void> flowTask;
        if (task.isSuccessful()) {
            rateManager.disabled = true;
            ReviewInfo reviewInfo = task.getResult();
            flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            flowTask.addOnCompleteListener(new MultiActionHandler(rateManager));
            return;
        }
        rateManager.disabled = false;
    }
}
