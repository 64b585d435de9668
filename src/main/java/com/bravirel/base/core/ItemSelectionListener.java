/*
 * Callback that receives the new selected position and a boolean itemOrTitle flag.
 */
package com.bravirel.base.core;

public interface ItemSelectionListener {


    void onSelectionChanged(int selectedPosition, boolean itemOrTitle);

}
