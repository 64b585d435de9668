package e.f.a.util;

import android.util.Log;

/**
 * Stateless, so one shared instance serves every request; it only logs.
 */
final class ReviewCompleteListener<ResultT> implements e.d.b.d.a.e.a<Void> {

    public final static ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

    @Override
    public final void a(e.d.b.d.a.e.e_2<Void> it) {
        Log.d(AppReview.getTag(), "Review completed");
    }
}
