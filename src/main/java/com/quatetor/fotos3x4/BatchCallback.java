package com.quatetor.fotos3x4;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Objects;

public final class BatchCallback implements OnCompleteListener<ReviewInfo> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BatchCallback(RateManager rateManager, ReviewManager reviewManager, androidx.fragment.app.FragmentActivity activity) {
        kind = 0;
        this.first = rateManager;
        this.second = reviewManager;
        this.third = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        Task<Void> flowTask;
        RateManager rateManager = (RateManager)this.first;
        ReviewManager reviewManager = (ReviewManager)this.second;
        Activity activity = (androidx.fragment.app.FragmentActivity)this.third;
        Objects.requireNonNull(rateManager);
        if (task.isSuccessful()) {
            rateManager.disabled = true;
            ReviewInfo reviewInfo = (ReviewInfo)task.getResult();
            Objects.requireNonNull(reviewManager);
            flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            flowTask.addOnCompleteListener(new MultiActionHandler(rateManager));
            return;
        }
        rateManager.disabled = false;
    }
}
