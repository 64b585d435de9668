/*
 * Click listener whose onClick ignores its view and does nothing; INSTANCE is the one shared
 * object callers attach.
 */
package com.bravirel.drivingtheorytest.fragment;

import android.view.View;

import org.jetbrains.annotations.Nullable;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(@Nullable View it) {
    }
}
