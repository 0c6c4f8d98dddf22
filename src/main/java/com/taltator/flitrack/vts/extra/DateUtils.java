/*
 * Static helpers used across the app. Date helpers format with the English locale in the device's
 * default time zone and build day-start and day-end strings for report ranges. interpolate turns
 * one move into a dense list of map points. Other helpers decide whether a vehicle icon rotates,
 * label immobilizer commands, convert dp to pixels, and hide the keyboard. A long run of one-line
 * checks each compares a package name with one fixed pattern through isBuild.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.taltator.zivotrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers for dates, views and map paths, plus the build checks that Activation uses.
 */
public class DateUtils {

    /**
     * Vehicle types whose map icon is not rotated (upper case).
     */
    private static final List<String> FIXED_ICON_TYPES = Arrays.asList("PERSON", "ANIMAL", "GENERATOR", "PUMP", "LOCK");

    /**
     * Ignores the context and returns a Calendar set to now in the default time zone and locale.
     */
    public static Calendar getCalendar(Context context) {
        return Calendar.getInstance();
    }

    /**
     * The English locale keeps month and day names in English whatever the device language. A new
     * formatter is made per call because SimpleDateFormat is not thread-safe.
     */
    public static SimpleDateFormat getDateFormat(Context context, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    public static String formatDate(String pattern, long millis) {
        // The day and time come from the device's default time zone, so the same millis can format
        // differently on devices in other zones.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * The start of the day of millis, as dd-MM-yyyy 00:00:00.
     */
    public static String getFromDateString(long millis) {
        // Paired with getToDateString, this gives an inclusive range covering the whole calendar
        // day of millis in the default time zone.
        return formatDate("dd-MM-yyyy", millis) + " 00:00:00";
    }

    /**
     * The end of the day of millis, as dd-MM-yyyy 23:59:59.
     */
    public static String getToDateString(long millis) {
        return formatDate("dd-MM-yyyy", millis) + " 23:59:59";
    }

    /**
     * Whole days from date to now.
     */
    public static long daysBetween(Date date) {
        // Counts whole blocks of 86,400,000 ms, not calendar days: 23:00 yesterday to 01:00 today
        // gives 0, and 47 hours ago gives 1. A future date gives 0 or a negative value.
        return (System.currentTimeMillis() - date.getTime()) / (24L * 60 * 60 * 1000);
    }

    public static boolean is24HourFormat(Context context) {
        // Follows the device's 12/24-hour setting, not the app's time format setting.
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, e.g. 16 dp at density 2.625 gives 42 px, and 10 dp at 1.5
        // gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Points about one metre apart from from to to, both ends included. A zero-length move gives
     * one point.
     */
    public static ArrayList<LatLng> interpolate(LatLng from, LatLng to) {
        ArrayList<LatLng> points = new ArrayList<>();
        // Great-circle distance in metres.
        double distance = SphericalUtil.computeDistanceBetween(from, to);
        // Without this early return a zero-length move would give two identical points, because
        // steps is at least 1.
        if (distance == 0) {
            points.add(from);
            return points;
        }
        // One step per rounded metre, at least one: 2.4 m gives 2 steps and 3 points, and 0.3 m
        // gives 1 step and 2 points (just the two ends).
        int steps = Math.max(1, (int) Math.round(distance));
        for (int i = 0; i <= steps; i++) {
            // The fraction i/steps runs from 0 to 1 inclusive, so the first point equals from and
            // the last equals to, with the points along the great circle.
            points.add(SphericalUtil.interpolate(from, to, (double) i / steps));
        }
        return points;
    }

    public static boolean hasFixedIcon(String vehicleType) {
        // Null gives false. Upper-casing with the English locale makes the match case-insensitive
        // and avoids locale-specific case rules, e.g. "person" matches but "truck" does not.
        return vehicleType != null && FIXED_ICON_TYPES.contains(vehicleType.toUpperCase(Locale.ENGLISH));
    }

    /**
     * The label of an immobilizer command: "on" immobilizes, "off" mobilizes; any other command is
     * shown as it is.
     */
    public static String translateCommand(Context context, String command) {
        // A null command fails both comparisons and is returned as null.
        if ("on".equalsIgnoreCase(command)) {
            return context.getString(R.string.command_immobilize);
        } else if ("off".equalsIgnoreCase(command)) {
            return context.getString(R.string.command_mobilize);
        }
        return command;
    }

    /**
     * The app ships English strings only.
     */
    public static boolean isSupportedLanguage(String code) {
        // Any case of "en" passes; null and every other code give false.
        return "en".equalsIgnoreCase(code);
    }

    /**
     * True when packageName is com.taltator.<name>.vts.
     */
    private static boolean isBuild(String packageName, String name) {
        // Exact, case-sensitive equality, so a package with an extra suffix such as ".debug" gives
        // false.
        return ("com.taltator." + name + ".vts").equals(packageName);
    }

    /**
     * Each check below fixes one name in the pattern, e.g. isAcornBuild is true only for exactly
     * com.taltator.acorn.vts.
     */
    public static boolean isAcornBuild(String packageName) { return isBuild(packageName, "acorn"); }
    public static boolean isAmberBuild(String packageName) { return isBuild(packageName, "amber"); }
    public static boolean isAspenBuild(String packageName) { return isBuild(packageName, "aspen"); }
    public static boolean isBasaltBuild(String packageName) { return isBuild(packageName, "basalt"); }
    public static boolean isBeaconBuild(String packageName) { return isBuild(packageName, "beacon"); }
    public static boolean isBirchBuild(String packageName) { return isBuild(packageName, "birch"); }
    public static boolean isCanyonBuild(String packageName) { return isBuild(packageName, "canyon"); }
    public static boolean isCedarBuild(String packageName) { return isBuild(packageName, "cedar"); }
    public static boolean isCobaltBuild(String packageName) { return isBuild(packageName, "cobalt"); }
    public static boolean isDawnBuild(String packageName) { return isBuild(packageName, "dawn"); }
    public static boolean isDeltaBuild(String packageName) { return isBuild(packageName, "delta"); }
    public static boolean isDuneBuild(String packageName) { return isBuild(packageName, "dune"); }
    public static boolean isEchoBuild(String packageName) { return isBuild(packageName, "echo"); }
    public static boolean isElmBuild(String packageName) { return isBuild(packageName, "elm"); }
    public static boolean isEmberBuild(String packageName) { return isBuild(packageName, "ember"); }
    public static boolean isFalconBuild(String packageName) { return isBuild(packageName, "falcon"); }
    public static boolean isFernBuild(String packageName) { return isBuild(packageName, "fern"); }
    public static boolean isFlintBuild(String packageName) { return isBuild(packageName, "flint"); }
    public static boolean isGarnetBuild(String packageName) { return isBuild(packageName, "garnet"); }
    public static boolean isGlacierBuild(String packageName) { return isBuild(packageName, "glacier"); }
    public static boolean isHarborBuild(String packageName) { return isBuild(packageName, "harbor"); }
    public static boolean isHazelBuild(String packageName) { return isBuild(packageName, "hazel"); }
    public static boolean isHeronBuild(String packageName) { return isBuild(packageName, "heron"); }
    public static boolean isIndigoBuild(String packageName) { return isBuild(packageName, "indigo"); }
    public static boolean isIrisBuild(String packageName) { return isBuild(packageName, "iris"); }
    public static boolean isIvoryBuild(String packageName) { return isBuild(packageName, "ivory"); }
    public static boolean isJadeBuild(String packageName) { return isBuild(packageName, "jade"); }
    public static boolean isJasperBuild(String packageName) { return isBuild(packageName, "jasper"); }
    public static boolean isJuniperBuild(String packageName) { return isBuild(packageName, "juniper"); }
    public static boolean isKelpBuild(String packageName) { return isBuild(packageName, "kelp"); }
    public static boolean isKestrelBuild(String packageName) { return isBuild(packageName, "kestrel"); }
    public static boolean isKoalaBuild(String packageName) { return isBuild(packageName, "koala"); }
    public static boolean isLagoonBuild(String packageName) { return isBuild(packageName, "lagoon"); }
    public static boolean isLarkBuild(String packageName) { return isBuild(packageName, "lark"); }
    public static boolean isLotusBuild(String packageName) { return isBuild(packageName, "lotus"); }
    public static boolean isMapleBuild(String packageName) { return isBuild(packageName, "maple"); }
    public static boolean isMeadowBuild(String packageName) { return isBuild(packageName, "meadow"); }
    public static boolean isMesaBuild(String packageName) { return isBuild(packageName, "mesa"); }
    public static boolean isNectarBuild(String packageName) { return isBuild(packageName, "nectar"); }
    public static boolean isNimbusBuild(String packageName) { return isBuild(packageName, "nimbus"); }
    public static boolean isNovaBuild(String packageName) { return isBuild(packageName, "nova"); }
    public static boolean isOakBuild(String packageName) { return isBuild(packageName, "oak"); }
    public static boolean isOnyxBuild(String packageName) { return isBuild(packageName, "onyx"); }
    public static boolean isOrchidBuild(String packageName) { return isBuild(packageName, "orchid"); }
    public static boolean isPebbleBuild(String packageName) { return isBuild(packageName, "pebble"); }
    public static boolean isPineBuild(String packageName) { return isBuild(packageName, "pine"); }
    public static boolean isPrairieBuild(String packageName) { return isBuild(packageName, "prairie"); }
    public static boolean isQuarryBuild(String packageName) { return isBuild(packageName, "quarry"); }
    public static boolean isQuartzBuild(String packageName) { return isBuild(packageName, "quartz"); }
    public static boolean isQuillBuild(String packageName) { return isBuild(packageName, "quill"); }
    public static boolean isRavenBuild(String packageName) { return isBuild(packageName, "raven"); }
    public static boolean isReefBuild(String packageName) { return isBuild(packageName, "reef"); }
    public static boolean isRidgeBuild(String packageName) { return isBuild(packageName, "ridge"); }
    public static boolean isSageBuild(String packageName) { return isBuild(packageName, "sage"); }
    public static boolean isSpruceBuild(String packageName) { return isBuild(packageName, "spruce"); }
    public static boolean isSummitBuild(String packageName) { return isBuild(packageName, "summit"); }
    public static boolean isThistleBuild(String packageName) { return isBuild(packageName, "thistle"); }
    public static boolean isTideBuild(String packageName) { return isBuild(packageName, "tide"); }
    public static boolean isTulipBuild(String packageName) { return isBuild(packageName, "tulip"); }
    public static boolean isUmberBuild(String packageName) { return isBuild(packageName, "umber"); }
    public static boolean isValleyBuild(String packageName) { return isBuild(packageName, "valley"); }
    public static boolean isVioletBuild(String packageName) { return isBuild(packageName, "violet"); }
    public static boolean isWillowBuild(String packageName) { return isBuild(packageName, "willow"); }
    public static boolean isWrenBuild(String packageName) { return isBuild(packageName, "wren"); }
    public static boolean isYarrowBuild(String packageName) { return isBuild(packageName, "yarrow"); }
    public static boolean isZephyrBuild(String packageName) { return isBuild(packageName, "zephyr"); }
}
