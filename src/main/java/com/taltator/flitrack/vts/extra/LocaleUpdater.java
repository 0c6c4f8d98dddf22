/*
 * Sets the JVM default Locale and one context's resource configuration to a language code, so
 * later lookups through those resources use that language.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Sets the locale of a context's resources to a language code.
 */
public class LocaleUpdater {

    public void setLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only this Resources object is updated, while Locale.setDefault affects formatting across
        // the whole process.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
