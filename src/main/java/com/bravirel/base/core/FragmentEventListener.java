package com.bravirel.base.core;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.Nullable;

/**
 * Notified of a click on a DialogFragment dialog's positive or negative button; either argument
 * may be null.
 */
public interface FragmentEventListener {


    void onDialogNegativeClick(@Nullable DialogFragment dialog);

    void onDialogPositiveClick(@Nullable DialogFragment dialog);

}
