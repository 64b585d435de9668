/*
 * Base activity that applies the saved language to itself on creation and uses English when no
 * language is saved.
 */
package com.bravirel.base.core;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import e.f.a.util.LocaleHelper;

import org.jetbrains.annotations.Nullable;

@SuppressLint("Registered")
public class BaseActivity  extends  AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the application's onCreate to have run first, because that is where the instance
        // is set.
        String currentLanguage = BaseAppController.Companion.getInstance().getLanguage();

        // An empty stored value means no choice was made yet.
        if (currentLanguage.length() == 0) {
            currentLanguage = "en";
        }



        // Apply the selected language, English by default
        LocaleHelper.Companion.setLocale(BaseActivity.this, currentLanguage);
    }



}
