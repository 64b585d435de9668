package e.f.a.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

/**
 * All reads and writes open the named file with mode 0, MODE_PRIVATE.
 */
public final class PrefsHelper {

    public final static Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {

        }

        public Companion(h.d.b.a marker) {
            this();
        }

        public final boolean getBoolean2( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            // A missing key reads as false.
            boolean isNoPlayEnabled = base.getSharedPreferences(prefName, 0).getBoolean(KEY, false);

            return isNoPlayEnabled;
        }

        public final boolean getBooleanOr( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY, boolean defValue) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            boolean isNoPlayEnabled = base.getSharedPreferences(prefName, 0).getBoolean(KEY, defValue);

            return isNoPlayEnabled;
        }

        /**
         * Throws ClassCastException if the key holds a non-int value; a missing key returns
         * defValue.
         */
        public final int getInt2( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY, int defValue) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            int isNoPlayEnabled = base.getSharedPreferences(prefName, 0).getInt(KEY, defValue);

            return isNoPlayEnabled;
        }

        @NotNull
        public final String getString2( @NotNull Context context,  @NotNull String prefName, @NotNull String KEY) {

            h.d.b.c_2.d(context, "context");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");

            // A missing key returns the empty-string default.
            String parallelFile = context.getSharedPreferences(
                    prefName, 0).getString(KEY, "");

            // Guarantees a non-null result for callers relying on the @NotNull contract.
            return parallelFile != null ? parallelFile : "";
        }

        public final void putInt( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY, int value) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            SharedPreferences.Editor editor = base.getSharedPreferences(prefName, 0).edit();
            editor.putInt(KEY, value);
            // apply() updates the in-memory copy at once and writes to disk asynchronously, so a
            // read right after sees the new value but a crash may lose it.
            editor.apply();
        }

        public final void putString( @NotNull Context context,  @NotNull String prefName, @NotNull String KEY,  @NotNull String value) {
            h.d.b.c_2.d(context, "context");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            h.d.b.c_2.d(value, "value");
            SharedPreferences.Editor editorFile = context.getSharedPreferences(
                    prefName, 0).edit();

            editorFile.putString(KEY, value);
            // Same asynchronous write as putInt; an existing value of another type under KEY is
            // replaced.
            editorFile.apply();
        }


        public final void putBoolean( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY, boolean value) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            SharedPreferences.Editor editor = base.getSharedPreferences(prefName, 0).edit();
            editor.putBoolean(KEY, value);
            // Asynchronous like the other writers; no success result is reported.
            editor.apply();
        }

    }
}
