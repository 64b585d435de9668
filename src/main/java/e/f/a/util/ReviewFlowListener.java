/*
 * Second step of a review request. Once the review-info task finishes, success launches the review
 * flow over the saved activity and attaches the completion and failure loggers. Failure only logs
 * and lets the app carry on.
 */
package e.f.a.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    final h.d.b.e_2 ref;
    @SuppressWarnings("CanBeFinal")
    final Activity activity;

    ReviewFlowListener(h.d.b.e_2 ref, Activity activity) {
        this.ref = ref;
        this.activity = activity;
    }

    @Override
    public final void onComplete( Task<ReviewInfo> it) {

        h.d.b.c_2.c(it, "it");

        if (it.isSuccessful()) {
            ReviewInfo reviewInfo = it.getResult();
            // ref.d must already hold the ReviewManager set by AppReview.requestReview, or this
            // cast fails.
            Task<Void> task = ((ReviewManager) this.ref.d).launchReviewFlow(this.activity, reviewInfo);
            task.addOnCompleteListener(ReviewCompleteListener.INSTANCE);
            task.addOnFailureListener(ReviewFailureListener.INSTANCE);
        } else {
            Log.d(AppReview.getTag(), "There was some problem, continue regardless of the result.");
        }
    }

}
