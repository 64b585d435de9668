/*
 * Logs under AppReview's tag when the launched review flow ends; it ignores the task's outcome, so
 * a failed launch logs this too.
 */
package e.f.a.util;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class ReviewCompleteListener implements OnCompleteListener<Void> {

    public final static ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

    @Override
    public final void onComplete(Task<Void> it) {
        Log.d(AppReview.getTag(), "Review completed");
    }
}
