/*
 * Base fragment that applies the saved language to its host context on creation, using English by
 * default, and empties its view cache whenever its view is destroyed.
 */
package com.bravirel.base.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import e.f.a.util.LocaleHelper;

import org.jetbrains.annotations.Nullable;

public class BaseFragment extends Fragment {

    /**
     * Private and possibly null; clearViewCache checks for null before clearing.
     */
    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String currentLanguage = BaseAppController.Companion.getInstance().getLanguage();

        // An empty stored language means none was chosen, so English is applied.
        if (currentLanguage.length() == 0) {
            currentLanguage = "en";
        }



        // The locale is applied only when getContext() returns a non-null context.
        Context context = getContext();
        if (context != null) {
            // Apply the selected language, English by default
            LocaleHelper.Companion.setLocale(context, currentLanguage);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Running this on each onDestroyView means a recreated view starts with an empty cache.
        clearViewCache();
    }


}
