package e.f.a.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Runs once the review request finishes and launches the flow only on success.
 */
final class ReviewFlowListener<ResultT> implements e.d.b.d.a.e.a<ReviewInfo> {
    final h.d.b.e_2 ref;
    @SuppressWarnings("CanBeFinal")
    final Activity activity;

    ReviewFlowListener(h.d.b.e_2 ref, Activity activity) {
        this.ref = ref;
        this.activity = activity;
    }

    @Override
    public final void a( e.d.b.d.a.e.e_2<ReviewInfo> it) {

        h.d.b.c_2.c(it, "it");

        // On failure nothing is shown to the user; the app carries on.
        if (it.h()) {
            ReviewInfo reviewInfo = (ReviewInfo) it.f();
            // Reuses the object stored in ref rather than creating a second one.
            e.d.b.d.a.e.e_2 task = ((com.google.android.play.core.review.a) this.ref.d).a(this.activity, reviewInfo);
            task.a(ReviewCompleteListener.INSTANCE);
            task.b(ReviewFailureListener.INSTANCE);
        } else {
            Log.d(AppReview.getTag(), "There was some problem, continue regardless of the result.");
        }
    }

}
