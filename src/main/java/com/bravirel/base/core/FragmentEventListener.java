package com.bravirel.base.core;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.Nullable;

/**
 * Notified when a DialogFragment dialog is shown or dismissed; either argument may be null.
 */
public interface FragmentEventListener {


    void onDialogShown(@Nullable DialogFragment targetDialogFragment);

    void onDialogDismissed(@Nullable DialogFragment openDialog);

}
