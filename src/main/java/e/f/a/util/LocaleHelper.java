/*
 * Switches an app context to a given language. setLocale sets it as the process default locale,
 * puts it into the context's resource configuration through one of two helpers chosen by API
 * level, and pushes that configuration back to the resources.
 */
package e.f.a.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LocaleHelper {

    public final static Companion Companion =  new Companion(null);

    public static final class Companion {

        private Companion() {

        }

        public Companion(h.d.b.a marker) {
            this();
        }


        public final boolean isNougatOrLater() {
            return Build.VERSION.SDK_INT >= 24;
        }

        public final void setLocale(@NotNull Context context, @NotNull String langCode) {
            h.d.b.c_2.d(context, "context");
            h.d.b.c_2.d(langCode, "language");
            Resources res = context.getResources();

            h.d.b.c_2.c(res, "context.resources");
            Configuration conf = res.getConfiguration();

            // Built from the language code alone, so the locale has no country or variant.
            Locale loc = new Locale(langCode);
            // Changes the default for the whole process, which affects locale-sensitive formatting
            // beyond this context.
            Locale.setDefault(loc);
            if (isNougatOrLater()) {
                setLocaleApi24(conf, loc);
            } else {
                setLocaleLegacy(conf, loc);
            }
            // Applies the edited configuration to this context's resources along with the current
            // display metrics.
            context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics());
        }

        @TargetApi(24)
        public final void setLocaleApi24(@NotNull Configuration config, @NotNull Locale loc) {
            h.d.b.c_2.d(config, "config");
            h.d.b.c_2.d(loc, "locale");
            config.setLocale(loc);
        }

        public final void setLocaleLegacy(@NotNull Configuration config, @NotNull Locale loc) {
            h.d.b.c_2.d(config, "config");
            h.d.b.c_2.d(loc, "locale");
            config.setLocale(loc);
        }
    }
}
