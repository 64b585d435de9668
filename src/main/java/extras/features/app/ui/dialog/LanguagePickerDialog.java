/*
 * Shows the language names as a plain item dialog and reports the chosen code to a listener. The
 * companion's two factories decide whether the listener is the attaching activity or a given
 * fragment. onAttach resolves and casts that target, and the item click built in onCreateDialog
 * calls it. The two string arrays must keep the same length and order, because a row's index
 * selects its code.
 */
package extras.features.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bravirel.drivingtheorytest.R;

import java.util.Objects;

import e.f.a.target.TargetType;

import org.jetbrains.annotations.NotNull;

/**
 * Lists the languages of R.array.language_array and answers with the code at the same index of
 * R.array.language_array_values.
 */
public final class LanguagePickerDialog extends DialogFragment {

    /**
     * The single shared factory instance; callers create dialogs through
     * LanguagePickerDialog.Companion.newInstance.
     */
    public final static Companion Companion = new Companion(null);

    /**
     * Decides whether onAttach takes the activity or targetFragment as listener; it is ACTIVITY
     * unless the fragment factory changed it.
     */
    private TargetType type = TargetType.ACTIVITY;
    private Fragment targetFragment = null;
    /**
     * Set in onAttach; while it is null, a click reports nothing.
     */
    private OnLanguageSelectedListener listener;

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(@NotNull String selectedLocale);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Takes the marker type only to offer this signature; the argument is ignored.
         */
        public Companion(h.d.b.a marker) {
            this();
        }

        /**
         * The attaching activity is the listener.
         */
        public final LanguagePickerDialog newInstance() {
            return new LanguagePickerDialog();
        }

        /**
         * The given fragment is the listener.
         */
        public final LanguagePickerDialog newInstance(@NotNull Fragment targetFragment) {
            LanguagePickerDialog dialog = new LanguagePickerDialog();
            dialog.type = TargetType.FRAGMENT;
            dialog.targetFragment = targetFragment;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireNonNull throws NullPointerException if the dialog is built while not attached to
        // an activity.
        Context context = Objects.requireNonNull(getActivity());
        String[] codes = context.getResources().getStringArray(R.array.language_array_values);
        return new AlertDialog.Builder(context)
                .setItems(R.array.language_array, (dialog, which) -> {
                    if (listener != null) {
                        listener.onLanguageSelected(codes[which]);
                    }
                })
                .create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Picks the context or targetFragment according to type, then casts; a target that
            // lacks the interface is rethrown with a message naming it.
            listener = (OnLanguageSelectedListener) (type == TargetType.ACTIVITY ? context : targetFragment);
        } catch (ClassCastException e) {
            throw new ClassCastException("You must implement OnLanguageSelectedListener");
        }
    }
}
