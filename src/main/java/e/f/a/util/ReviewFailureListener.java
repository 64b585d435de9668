package e.f.a.util;

import android.util.Log;

/**
 * Stateless shared instance; the exception is dropped after logging.
 */
final class ReviewFailureListener implements e.d.b.d.a.e.b {
    public final static ReviewFailureListener INSTANCE = new ReviewFailureListener();

    ReviewFailureListener() {

    }

    @Override
    public final void b( Exception it) {
        Log.d(AppReview.getTag(), "Review failed");
    }
}
