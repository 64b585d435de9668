/*
 * Thin wrappers that read and write single boolean, int and string values in a named
 * SharedPreferences file, addressed by file name and key. Each call fetches the preferences from
 * the given context afresh and keeps no state. Readers therefore see values written earlier
 * through the same file name and key.
 */
package e.f.a.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

/**
 * All reads and writes open the named file with MODE_PRIVATE.
 */
public final class PrefsHelper {

    public final static Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {

        }

        public Companion(h.d.b.a marker) {
            this();
        }

        public final boolean getBoolean( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            // A missing key reads as false; a key holding a non-boolean value makes
            // SharedPreferences throw ClassCastException.
            return base.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(KEY, false);
        }

        public final boolean getBooleanOr( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY, boolean defValue) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            // Same as getBoolean but lets the caller choose the result for a missing key, e.g.
            // true for a flag that starts on.
            return base.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(KEY, defValue);
        }

        public final int getInt( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY, int defValue) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            // defValue is returned only when the key is absent; a stored 0 is returned as 0.
            return base.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(KEY, defValue);
        }

        @NotNull
        public final String getString( @NotNull Context context,  @NotNull String prefName, @NotNull String KEY) {

            h.d.b.c_2.d(context, "context");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");

            // A missing key yields the empty string.
            String value = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE).getString(KEY, "");

            // Guarantees a non-null result, so callers never need a null check.
            return value != null ? value : "";
        }

        public final void putInt( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY, int value) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            SharedPreferences.Editor editor = base.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            editor.putInt(KEY, value);
            // apply updates the in-memory preferences at once, writes to disk in the background,
            // and returns no success flag.
            editor.apply();
        }

        public final void putString( @NotNull Context context,  @NotNull String prefName, @NotNull String KEY,  @NotNull String value) {
            h.d.b.c_2.d(context, "context");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            h.d.b.c_2.d(value, "value");
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    prefName, Context.MODE_PRIVATE).edit();

            // An empty value is stored as is, and getString cannot tell it apart from a missing
            // key.
            editor.putString(KEY, value);
            editor.apply();
        }


        public final void putBoolean( @NotNull Context base,  @NotNull String prefName, @NotNull String KEY, boolean value) {
            h.d.b.c_2.d(base, "base");
            h.d.b.c_2.d(prefName, "prefName");
            h.d.b.c_2.d(KEY, "key");
            SharedPreferences.Editor editor = base.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            editor.putBoolean(KEY, value);
            editor.apply();
        }

    }
}
