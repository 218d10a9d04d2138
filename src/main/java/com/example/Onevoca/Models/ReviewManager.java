/*
 * Asks the in-app review library for review info and, once that succeeds, launches the review flow
 * on the given activity. Both steps are asynchronous, so requestReview returns before anything is
 * shown.
 */
package com.example.Onevoca.Models;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewManager {

    public static void requestReview(Context context, Activity activity) {
        com.google.android.play.core.review.ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // On failure only a fixed message goes to standard output. With a null activity the review
        // info is fetched but nothing is launched.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                if (activity != null) {
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    // The flow's outcome is ignored, so the caller cannot tell whether a review
                    // was shown.
                    flow.addOnCompleteListener(task1 -> {
                    });
                }
            } else {
                System.out.println("리뷰 요청 실패");
            }
        });
    }
}
