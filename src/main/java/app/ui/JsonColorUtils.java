/*
 * Reads optional numbers from JSON as Float and parses hex colour strings into packed ARGB ints.
 * Missing or malformed input gives null rather than an exception.
 */
package app.ui;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class JsonColorUtils {
    public static Float readOptionalFloat(JSONObject json, String key) {
        // NaN marks a key that is absent or not numeric, so both give null; a stored NaN also
        // reads as null.
        double d = json.optDouble(key, Double.NaN);
        Double it = Double.isNaN(d) ? null : Double.valueOf(d);
        if (it != null) {
            return Float.valueOf((float) it.doubleValue());
        }
        return null;
    }

    public static Integer parseHexColor(String hex) {
        if (hex == null) {
            return null;
        }
        String trimmed = StringsKt.trim((CharSequence) hex).toString();
        if (trimmed == null) {
            return null;
        }
        String raw = StringsKt.removePrefix(trimmed, "#");
        // Only one leading '#' is stripped, and exactly 6 or 8 hex digits are accepted, so "#FFF"
        // gives null.
        if (raw.length() != 6 && raw.length() != 8) {
            return null;
        }
        Long l = StringsKt.toLongOrNull(raw, 16);
        if (l == null) {
            return null;
        }
        long value = l.longValue();
        // Six-digit colours get a fully opaque alpha channel.
        if (raw.length() == 6) {
            // Worked example: "FF0000" parses to 0xFF0000, and OR-ing in the alpha gives
            // 0xFFFF0000. Eight-digit input keeps its own alpha, and the int cast keeps the low 32
            // bits.
            value |= -16777216;
        }
        return Integer.valueOf((int) value);
    }

    /**
     * Behaves exactly like readOptionalFloat.
     */
    public static final Float readFloat(JSONObject json, String key) {
        double d = json.optDouble(key, Double.NaN);
        Double it = Double.isNaN(d) ? null : Double.valueOf(d);
        if (it != null) {
            return Float.valueOf((float) it.doubleValue());
        }
        return null;
    }
}
