/*
 * Builds a grid of road-sign images from one asset folder, with each image paired with a caption.
 * The folder, the caption string-array resource, the title, the description and the optional
 * column count all come from intent extras. A banner ad is loaded below the grid unless the app is
 * upgraded. Without extras, only the toolbar is set up.
 */
package com.bravirel.drivingtheorytest.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.bravirel.base.core.AdManager;
import com.bravirel.base.core.BaseActivity;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.adapter.SignAdapter;

import common.lib.core.model.SignItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignsActivity extends BaseActivity {
   /**
    * Returns an empty array when listing fails, so the loop in onCreate adds nothing and the grid
    * stays empty.
    */
   private final String[] listAssets(String path) {
      try {
         AssetManager assets = this.getAssets();
         return assets.list(path);
      } catch (IOException e) {
         e.printStackTrace();
         return new String[0];
      }
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_signs);
      this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      TextView tvDescription = (TextView)this.findViewById(R.id.tvSignDescription);
      RecyclerView rvSigns = (RecyclerView)this.findViewById(R.id.rvSigns);
      Intent intent = this.getIntent();
      Bundle extras = intent.getExtras();
      if (extras != null) {
         // Two columns are used unless the caller passes "Columns".
         int columnCount = 2;
         if (extras.containsKey("Columns")) {
            columnCount = extras.getInt("Columns");
         }

         String signsDirectory = extras.getString("Type");
         String title = extras.getString("Title");
         int signsNamesArrayResId = extras.getInt("Names");
         String description = extras.getString("Description");
         ActionBar titleBar = this.getSupportActionBar();
         if (titleBar != null) {
            titleBar.setTitle(title);
         }

         tvDescription.setText(description);
         List<SignItem> signItemList = new ArrayList<>();
         // Captions are matched to files by position: the i-th file in listing order gets the i-th
         // name. The array must have at least as many entries as there are files, or names[i]
         // throws.
         String[] names = this.getResources().getStringArray(signsNamesArrayResId);
         String[] signsFileNames = this.listAssets(signsDirectory);
         String name;
         String signsFilePath;
         if (signsFileNames != null) {
            for (int i = 0; i < signsFileNames.length; ++i) {
               name = names[i];
               // Builds an asset path relative to the assets root. For example, Type "signs" and
               // file "a.png" give "signs/a.png".
               signsFilePath = signsDirectory + '/' + signsFileNames[i];
               signItemList.add(new SignItem(0, name, signsFilePath, 1, null));
            }
         }

         SignAdapter signAdapter = new SignAdapter(signItemList);
         // Signs flow down in columnCount columns. Staggered layout lets images of different
         // heights pack together.
         rvSigns.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));
         rvSigns.setAdapter(signAdapter);
         AdView adView = (AdView)this.findViewById(R.id.adView);
         AppController controller = AppController.getApp();
         boolean upgraded = controller.isUpgraded();
         if (!upgraded) {
            // Only installs that have not upgraded load a banner.
            AdManager.loadBanner(adView);
         } else {
            // Upgraded installs reserve no space for the banner.
            adView.setVisibility(View.GONE);
         }
      }

   }

   @Override
   public boolean onOptionsItemSelected(@NotNull MenuItem item) {
      // Every item counts as handled, because true is returned whatever was selected. Only the up
      // arrow closes the screen.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return true;
   }
}
