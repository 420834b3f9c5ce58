package com.lormetix.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for id lists kept as text, e.g. "3,7,12".
 */
public final class TextListHelper {

    /** Separator of the list items. */
    private static final String SEPARATOR = ",";

    private TextListHelper() {
    }

    /**
     * Splits a comma separated list into its trimmed, non-empty items; an empty or null text
     * gives no items.
     */
    public static String[] split(String text) {
        List<String> items = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // split drops trailing empty items. The check below drops inner and blank ones: " 3,
            // ,7," gives "3", "7".
            for (String item : text.split(SEPARATOR)) {
                item = item.trim();
                if (!item.isEmpty())
                    items.add(item);
            }
        }
        return items.toArray(new String[items.size()]);
    }

    /**
     * Turns the items of a list into numbers; items that are no number are left out.
     */
    public static Long[] toLongArray(String[] items) {
        List<Long> result = new ArrayList<>();
        for (String item : items) {
            try {
                // Items come trimmed from split. Text and values beyond the long range both throw
                // and are left out: "3", "x", "7" gives 3, 7.
                result.add(Long.parseLong(item));
            } catch (NumberFormatException e) {
                FileUtils.logDebug("Not an id: " + item);
            }
        }
        return result.toArray(new Long[result.size()]);
    }

    /**
     * A text repeated count times, e.g. ("*", 3) gives "***".
     */
    public static String repeat(String text, int count) {
        StringBuilder sb = new StringBuilder();
        // A count of zero or less gives "".
        for (int i = 0; i < count; i++)
            sb.append(text);
        return sb.toString();
    }
}
