/*
 * Logs under AppReview's tag when launching the review flow fails; one shared INSTANCE serves
 * every request.
 */
package e.f.a.util;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

final class ReviewFailureListener implements OnFailureListener {
    public final static ReviewFailureListener INSTANCE = new ReviewFailureListener();

    ReviewFailureListener() {

    }

    @Override
    public final void onFailure( Exception it) {
        Log.d(AppReview.getTag(), "Review failed");
    }
}
