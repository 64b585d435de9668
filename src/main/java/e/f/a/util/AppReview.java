/*
 * Starts an in-app review through Play Core. requestReview creates a ReviewManager for the
 * activity, keeps it in ref.d and requests review info. ReviewFlowListener receives that result
 * and reads the manager back from the same ref to launch the flow. getTag supplies the log tag
 * shared by the review listeners.
 */
package e.f.a.util;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.jetbrains.annotations.NotNull;

public final class AppReview {

    public final static Companion Companion = new Companion(null);

    @SuppressWarnings("FieldCanBeLocal")
    private final static String tag = "AppReview";

    public static final String getTag() {
        return tag;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(h.d.b.a marker) {
            this();
        }

        public final void requestReview( @NotNull Activity activity) {
            h.d.b.c_2.d(activity, "context");

            h.d.b.e_2 ref = new h.d.b.e_2();
            ref.d = ReviewManagerFactory.create(activity);
            ((ReviewManager)ref.d).requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(ref, activity));
        }
    }

}
