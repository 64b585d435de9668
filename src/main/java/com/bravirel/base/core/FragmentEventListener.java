package com.bravirel.base.core;

import androidx.fragment.app.c_2;

import org.jetbrains.annotations.Nullable;

/**
 * Notified when a c_2 dialog is shown or dismissed; either argument may be null.
 */
public interface FragmentEventListener {


    void onDialogShown(@Nullable c_2 targetDialogFragment);

    void onDialogDismissed(@Nullable c_2 openDialog);

}
