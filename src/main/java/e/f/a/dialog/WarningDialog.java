/*
 * Shows a two-button alert with a given title, message, button labels and theme, and reports which
 * button was pressed to a FragmentEventListener. The constructors record the texts and whether the
 * listener is the host activity or a given fragment. onAttach then resolves the listener from that
 * choice, and onCreateDialog builds the AlertDialog, whose button callbacks pass this dialog to
 * the listener. The listener must be resolved in onAttach before any click, or clicks reach
 * nobody.
 */
package e.f.a.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bravirel.base.core.FragmentEventListener;

import java.util.Objects;

import e.f.a.target.TargetType;

public class WarningDialog extends DialogFragment {
    /**
     * Stays -1 when the no-argument constructor is used; otherwise it is the theme passed to
     * AlertDialog.Builder.
     */
    private int themeResId = -1;

    private String title = "";
    private String message = "";
    private String positiveText = "";
    private String negativeText = "";
    private TargetType type = TargetType.ACTIVITY;
    private Fragment targetFragment = null;

    @SuppressLint("ValidFragment")
    public WarningDialog(String title,
                         String message,
                         String positiveText,
                         String negativeText,
                         int themeResId) {

        this();
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.type = TargetType.ACTIVITY;
        this.themeResId =  themeResId;
    }

    @SuppressLint("ValidFragment")
    public WarningDialog(String title,
                         String message,
                         String positiveText,
                         String negativeText,
                         int themeResId, Fragment targetFragment) {
        this(title, message, positiveText, negativeText, themeResId);
        // Runs after the delegated constructor, which sets ACTIVITY, so the type ends as FRAGMENT
        // only because this line comes second.
        this.type = TargetType.FRAGMENT;
        this.targetFragment = targetFragment;
    }

    public WarningDialog(){

    }

    /**
     * Null until onAttach assigns it; both click handlers check for null before calling it.
     */
    FragmentEventListener listener;

    private void onPositiveClick(DialogInterface dialog, int which) {

        //when positive button pressed
        if (listener != null) {
            listener.onDialogPositiveClick(this);
        }

    }

    private void onNegativeClick(DialogInterface dialog, int which) {

        //when negative button pressed
        if (listener != null) {
            listener.onDialogNegativeClick(this);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws NullPointerException when the fragment has no activity, so the dialog can only be
        // built while attached.
        Context context = Objects.requireNonNull(getActivity());

        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, (dialog, which) -> onPositiveClick(dialog, which));
        builder.setNegativeButton(negativeText, (dialog,which)->onNegativeClick(dialog,which));

        return builder.create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        try {
            switch (type) {
                case ACTIVITY:
                    listener = (FragmentEventListener)context;
                    break;
                case FRAGMENT:
                    // A null targetFragment casts without error and leaves the listener null, so
                    // clicks then notify nobody.
                    listener = (FragmentEventListener)targetFragment;
                    break;
            }


        } catch (ClassCastException e) {
            // Rethrows the failed cast as a new ClassCastException with a fixed message, without
            // the original as its cause.
            throw new ClassCastException("You must implement WarningDialogListener");
        }
    }


}
