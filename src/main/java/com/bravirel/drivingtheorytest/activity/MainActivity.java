/*
 * Hosts the app's sections. onCreateOptionsMenu builds one menu item per SECTION_TITLES entry.
 * Both a menu click and the first creation go through showSection, which maps the item id to a new
 * fragment, sets the toolbar title and replaces the container's content. The ids 1 to 7 tie the
 * menu, the switch and the title array together, so adding a section means changing all three in
 * step.
 */
package com.bravirel.drivingtheorytest.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bravirel.base.core.BaseActivity;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.fragment.FavoriteQuestionsFragment;
import com.bravirel.drivingtheorytest.fragment.LicenseStepsFragment;
import com.bravirel.drivingtheorytest.fragment.MockTestFragment;
import com.bravirel.drivingtheorytest.fragment.PracticeFragment;
import com.bravirel.drivingtheorytest.fragment.SettingsFragment;
import com.bravirel.drivingtheorytest.fragment.SignsFragment;
import com.bravirel.drivingtheorytest.fragment.TipsFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows one section at a time in its container, Practice first; the toolbar menu lists all seven
 * sections, each item's id being its position in SECTION_TITLES plus one.
 */
public final class MainActivity extends BaseActivity {

    /**
     * Title string ids in menu order; index i belongs to menu item id i + 1.
     */
    private static final int[] SECTION_TITLES = {R.string.lbl_practice, R.string.lbl_mock_test,
            R.string.lbl_signs, R.string.lbl_license_steps, R.string.lbl_tips, R.string.lbl_favorites,
            R.string.lbl_settings};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only on a fresh start; after recreation the fragment manager restores the shown fragment
        // itself, and replacing it here would discard that state.
        if (savedInstanceState == null) {
            showSection(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < SECTION_TITLES.length; i++) {
            // Group NONE, id i + 1 and order i; for example, i = 2 gives id 3 and the third place,
            // the signs section.
            menu.add(Menu.NONE, i + 1, i, SECTION_TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // An id outside 1 to 7, such as the home item, makes showSection return false, and the
        // base class then handles it.
        return showSection(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    /**
     * Returns false without touching the screen for an unknown id; otherwise each call makes a new
     * fragment, so choosing the section already shown rebuilds it.
     */
    private boolean showSection(int itemId) {
        Fragment fragment;
        switch (itemId) {
            case 1: fragment = new PracticeFragment(); break;
            case 2: fragment = new MockTestFragment(); break;
            case 3: fragment = new SignsFragment(); break;
            case 4: fragment = new LicenseStepsFragment(); break;
            case 5: fragment = new TipsFragment(); break;
            case 6: fragment = new FavoriteQuestionsFragment(); break;
            case 7: fragment = new SettingsFragment(); break;
            default: return false;
        }
        // itemId - 1 stays in range because only 1 to 7 get past the switch; for example, id 6
        // shows lbl_favorites.
        getSupportActionBar().setTitle(SECTION_TITLES[itemId - 1]);
        // commit is asynchronous, so the new fragment is in the container only after the current
        // main-thread work has run.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }
}
