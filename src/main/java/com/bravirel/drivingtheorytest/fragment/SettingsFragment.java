/*
 * Builds the settings screen. A language row opens a LanguagePickerDialog, privacy and terms rows
 * open WebViewActivity with an IsTerms flag, a dark-mode row gets a listener that does nothing,
 * and the version label shows a fixed string. The fragment itself is the picker's callback:
 * onLanguageSelected stores the chosen code in AppController, applies it through LocaleHelper,
 * refreshes the label and restarts MainActivity. updateLanguageLabel maps the stored code to a
 * display name by matching indexes in two parallel string arrays, so selectedLanguageView must be
 * assigned in onCreateView before any call.
 */
package com.bravirel.drivingtheorytest.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bravirel.base.core.BaseFragment;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.activity.MainActivity;
import com.bravirel.drivingtheorytest.activity.WebViewActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import extras.features.app.ui.dialog.LanguagePickerDialog;
import e.f.a.util.LocaleHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsFragment extends BaseFragment implements LanguagePickerDialog.OnLanguageSelectedListener {
    /**
     * This raw map is emptied through clearViewCache, which tolerates a null map.
     */
    private HashMap viewCache;
    /**
     * The label showing the current language name. It is assigned in onCreateView and written by
     * updateLanguageLabel on every call.
     */
    private TextView selectedLanguageView;


    // Shows the display name of the current language and returns its code.
    private final String updateLanguageLabel() {
        // TextUtils.isEmpty covers both null and "", so either falls back to "en", and the lookup
        // below always has a code to search for.
        String language = AppController.getApp().getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }

        // The two arrays are read as parallel: the name at index i belongs to the code at index i.
        // So if the code sits at index 2 of language_array_values, languageNames[2] is shown. A
        // code absent from the values makes indexOf return -1, and indexing with -1 throws
        // ArrayIndexOutOfBoundsException.
        String[] languageNames = this.getResources().getStringArray(R.array.language_array);
        String[] languageValues = this.getResources().getStringArray(R.array.language_array_values);
        List<String> languageList = Arrays.asList(languageValues);
        selectedLanguageView.setText(languageNames[languageList.indexOf(language)]);
        return language;
    }

    @Override
    public void clearViewCache() {
        // The map may be null, so it is checked before clearing.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        LinearLayout languageLayout = (LinearLayout) view.findViewById(R.id.layoutLanguage);
        LinearLayout privacyPolicyLayout = (LinearLayout) view.findViewById(R.id.layoutPrivacyPolicy);
        LinearLayout termsLayout = (LinearLayout) view.findViewById(R.id.layoutTermsOfService);
        LinearLayout darkModeLayout = (LinearLayout) view.findViewById(R.id.layoutDarkMode);

        TextView versionView = (TextView) view.findViewById(R.id.tvAppVersion);
        // The version text is a literal, so it must be edited here by hand when it changes.
        versionView.setText("2.5");

        selectedLanguageView = (TextView) view.findViewById(R.id.tvSelectedLanguage);
        // This must run after selectedLanguageView is assigned on the line above, because
        // updateLanguageLabel writes into it.
        updateLanguageLabel();
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(@Nullable View v) {
                DialogFragment dialog = LanguagePickerDialog.Companion.newInstance(SettingsFragment.this);
                // Back presses and outside taps will not dismiss the dialog, so it closes only
                // through its own controls.
                dialog.setCancelable(false);
                FragmentManager fragmentManager = SettingsFragment.this.getFragmentManager();
                // getFragmentManager returns null when the fragment is not attached, and in that
                // case the tap shows nothing.
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, "LanguagePicker");
                }

            }
        });
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(@Nullable View v) {
                Intent intent = new Intent(SettingsFragment.this.getContext(), WebViewActivity.class);
                // IsTerms is the only extra that differs between this row and the terms row below;
                // both open WebViewActivity.
                intent.putExtra("IsTerms", false);
                SettingsFragment.this.startActivity(intent);
            }
        });
        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(@Nullable View v) {
                Intent intent = new Intent(SettingsFragment.this.getContext(), WebViewActivity.class);
                intent.putExtra("IsTerms", true);
                SettingsFragment.this.startActivity(intent);
            }
        });
        // Setting a listener makes the row clickable, but the shared no-op instance performs no
        // action.
        darkModeLayout.setOnClickListener(NoOpClickListener.INSTANCE);
        return view;
    }

    @Override
    public void onLanguageSelected(@NotNull String selectedLang) {
        // The code is saved first, so that updateLanguageLabel reads the new value back and
        // returns it for setLocale.
        AppController.getApp().setLanguage(selectedLang);
        Context context = this.getContext();
        // Without a context the locale step is skipped, but the label refresh inside it is skipped
        // too, while the restart below still runs.
        if (context != null) {
            LocaleHelper.Companion.setLocale(context, this.updateLanguageLabel());
        }

        // Restart the main screen without animation so the new locale takes effect
        Intent intent = new Intent(this.getContext(), MainActivity.class);
        // Suppresses the open animation of the restarted MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // overridePendingTransition(0, 0) is called both before finish and after startActivity, so
        // neither the closing nor the opening transition animates.
        Activity activity = this.getActivity();
        activity.overridePendingTransition(0, 0);
        // The host activity is finished and a fresh MainActivity is started, so the screens are
        // rebuilt under the newly set locale.
        activity.finish();
        this.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is torn down, so no entries outlive the view they
        // belonged to.
        this.clearViewCache();
    }
}
