/*
 * Callback that receives the clicked view, which may be null, and its item of type T.
 */
package com.bravirel.base.core;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ItemClickListener<T> {

    void onItemClick(@Nullable View view, T clickedItem);

}
