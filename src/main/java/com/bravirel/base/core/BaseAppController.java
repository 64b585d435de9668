/*
 * Application base class that keeps a static reference to itself and stores the chosen language in
 * the prefs_knowledge preferences file. On start it applies the saved language, sets up the image
 * loader and installs a StrictMode VM policy. The Companion getter and the static getter return
 * the same field, and it is set only in onCreate. Activities and fragments that read the language
 * therefore rely on the application having started first.
 */
package com.bravirel.base.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import lib.base.common.R;
import e.f.a.util.LocaleHelper;
import e.f.a.util.PrefsHelper;

import org.jetbrains.annotations.NotNull;

public class BaseAppController extends Application {


    /**
     * Assigned in onCreate and null before that.
     */
    private static @NotNull
    BaseAppController instance;


    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }


        /**
         * Locks the single Companion object, then delegates to the static getter.
         */
        public final @NotNull
        BaseAppController getInstance() {
            synchronized(this){
                return BaseAppController.getInstance();
            }
        }
    }


    public static BaseAppController getInstance() {
        return instance;
    }


    public final @NotNull
    String getLanguage() {
        // Reads key language_selected; BaseActivity and BaseFragment treat an empty result as no
        // choice.
        return PrefsHelper.Companion.getString(this, "prefs_knowledge", "language_selected");
    }


    public final void setLanguage(@NotNull String currentLanguage) {
        PrefsHelper.Companion.putString(this, "prefs_knowledge", "language_selected", currentLanguage);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The locale is set only when a language was saved; otherwise the device default stays.
        if (!TextUtils.isEmpty(getLanguage())) {
            LocaleHelper.Companion.setLocale(this, getLanguage());
        }

        // Uses the stub drawable while loading, for empty URIs and on failure, caches in memory
        // and on disk, honours EXIF orientation, and decodes as RGB_565, which takes half the
        // memory of ARGB_8888.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.showImageOnLoading(R.drawable.stub_image);
        options.showImageForEmptyUri(R.drawable.stub_image);
        options.showImageOnFail(R.drawable.stub_image);
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        options.bitmapConfig(bitmapConfig);
        options.build();

        ImageLoaderConfiguration config = (new ImageLoaderConfiguration.Builder(this)).build();
        // ImageLoader is a process-wide singleton, so it has to be initialised before any image is
        // displayed.
        ImageLoader.getInstance().init(config);


        // Allow viewing files from private storage
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // detectFileUriExposure exists only from API 18, hence the version check.
        if (Build.VERSION.SDK_INT >= 18){
            builder.detectFileUriExposure();
        }


    }


}
