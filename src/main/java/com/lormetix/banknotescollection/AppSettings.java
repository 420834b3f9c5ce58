package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lormetix.common.AppUtils;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.FileUtils;
import com.lormetix.common.MessageDialogFragment;
import com.google.ads.consent.ConsentStatus;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Special application settings.
 */
public class AppSettings {

    static boolean adsEnabled = true;

    static boolean remindLater = false;

    static boolean twoPane = false;

    /**
     * Unit names.
     */
    static String unitPrimary = "", unitSecondary = "", countUnit = "", negativeUnit = "";

    static boolean debugLogging = false;

    public boolean showHints = true, showTips = true, animate = true;
    public int listMode = 1, sortOrder = 0, viewMode = 0, languageIndex = 0, themeMode = 1;
    public boolean rated = false;

    int dualViewMode = 1, orientationMode = 1, sizeLevel = 3, descriptionMode = 2, sortField = 1, sortDirection = 1,
            themeIndex = 3, multiplier, selectedIndex = 0, pageIndex = 0, zoomLevel = 2, scrollPosition = 0;
    int[] quickFieldIds;
    boolean customPhotoSelector = true, showCover = true, showDetails = false, useImageCache = true;
    String photosPath = "";

    String printFields = "";

    FilterItem sortFilter, keywordFilter;

    ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    boolean  consentRequested = false;

    private CountryItem country;
    private AlbumItem album;

    /**
     * Shows the limited version info dialog.
     *
     * @param c The context.
     */
    public static void showLimitedInfo(Context c) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setContent(R.string.app_name, R.string.info_limited_message, AppUtils.getThemeResourceId(c, R.attr.info_resource_src), c.getResources());
        dialog.show(((FragmentActivity) c).getSupportFragmentManager(), "info");
    }

    /**
     * Lazily created by getInstance(); every caller shares this one settings object.
     */
    private static AppSettings instance;

    /**
     * Create and object (synchronized).
     *
     * @return Returns the object instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Check does any application support to get image.
     *
     * @param c The context.
     * @return True image picker exists, false otherwise.
     */
    static boolean hasMediaPicker(Context c) {
        boolean res = false;
        // Looking for the image picker
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        List<ResolveInfo> list = c.getPackageManager().queryIntentActivities(i, 0);
        if (list.size() > 0) {
            res = true;
        }
        // No picker found, show message
        if (!res) {
            final ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setContent(R.string.dialog_no_media_title, R.string.dialog_no_media_message, AppUtils.getThemeResourceId(c, R.attr.info_resource_src), c.getResources());
            dialog.show(((FragmentActivity) c).getSupportFragmentManager(), "info");
        }
        return res;
    }

    /**
     * Apply a new language to global application configuration.
     *
     * @param c The context.
     */
    public void applyLanguage(Context c) {
        String[] map = c.getResources().getStringArray(R.array.lang_names);
        String[] numbers = c.getResources().getStringArray(R.array.lang_values);
        // Looks up the position of languageIndex in lang_values and takes the language code at the
        // same position in lang_names. An unknown index falls back to entry 0.
        String lang_id = String.valueOf(languageIndex);
        int index = 0;
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i].equals(lang_id)) {
                index = i;
                break;
            }
        }
        Locale loc = new Locale(map[index]);
        // Changes the JVM default as well as the resources, so Locale-based formatting matches the
        // UI language.
        Locale.setDefault(loc);
        Configuration config = new Configuration();
        config.locale = loc;
        c.getResources().updateConfiguration(config, c.getResources().getDisplayMetrics());
    }

    /**
     * Apply the language again if it differs from the current locale.
     *
     * @param c The context.
     */
    public void syncLanguage(Context c) {
        int lang_id = 0;
        String locale = c.getResources().getConfiguration().locale.getLanguage();
        // Maps the current locale to the same numbering languageIndex uses; any other language
        // counts as 0. For example, "de" gives 3, and if languageIndex is 3 nothing is reapplied.
        if (locale.equalsIgnoreCase("ru")) {
            lang_id = 1;
        }
        if (locale.equalsIgnoreCase("es")) {
            lang_id = 2;
        }
        if (locale.equalsIgnoreCase("de")) {
            lang_id = 3;
        }
        if (locale.equalsIgnoreCase("uk")) {
            lang_id = 4;
        }
        if (locale.equalsIgnoreCase("fr")) {
            lang_id = 5;
        }
        if (locale.equalsIgnoreCase("pl")) {
            lang_id = 6;
        }
        if (languageIndex != lang_id) {
            applyLanguage(c);
        }
    }

    /**
     * Apply a new color theme.
     *
     * @param c Context.
     */
    public void applyTheme(Context c) {
        // themeMode 1 selects the light styles, any other value the dark ones; an out-of-range
        // themeIndex falls back to style 3.
        if (themeMode == 1) {
            switch (themeIndex) {
                case 5:
                    c.setTheme(R.style.AppLightTheme5);
                    break;
                case 4:
                    c.setTheme(R.style.AppLightTheme4);
                    break;
                case 3:
                    c.setTheme(R.style.AppLightTheme3);
                    break;
                case 2:
                    c.setTheme(R.style.AppLightTheme2);
                    break;
                case 1:
                    c.setTheme(R.style.AppLightTheme1);
                    break;
                default:
                    c.setTheme(R.style.AppLightTheme3);
            }
        } else {
            switch (themeIndex) {
                case 5:
                    c.setTheme(R.style.AppDarkTheme5);
                    break;
                case 4:
                    c.setTheme(R.style.AppDarkTheme4);
                    break;
                case 3:
                    c.setTheme(R.style.AppDarkTheme3);
                    break;
                case 2:
                    c.setTheme(R.style.AppDarkTheme2);
                    break;
                case 1:
                    c.setTheme(R.style.AppDarkTheme1);
                    break;
                default:
                    c.setTheme(R.style.AppDarkTheme3);
            }
        }
    }

    /**
     * Returns the country, creating it if requested.
     *
     * @param create Create the country if it does not exist.
     * @return The country.
     */
    CountryItem getCountry(boolean create) {
        // With create false this may return null; callers must check.
        if (create && country == null) {
            country = new CountryItem();
        }
        return country;
    }

    CountryItem getCountry() {
        return getCountry(true);
    }

    /**
     * Returns the album, creating it if requested.
     *
     * @param create Create the album if it does not exist.
     * @return The album.
     */
    AlbumItem getAlbum(boolean create) {
        if (create && album == null) {
            album = new AlbumItem();
        }
        return album;
    }

    AlbumItem getAlbum() {
        return getAlbum(true);
    }

    /**
     * Build label text.
     *
     * @param face   Face value text.
     * @param year   Year.
     * @param series Series.
     * @param signs  Signs.
     * @return Formatted string.
     */
    static String buildFullLabel(String face, int year, String series, String signs) {
        StringBuilder res = new StringBuilder();
        res.append(face);
        if (year != 0) {
            res.append(" ").append(year);
            // Negative years are shown as their signed number followed by negativeUnit, e.g. face
            // "10", year -5 gives "10 -5" plus the unit.
            if (year < 0) {
                res.append(AppSettings.negativeUnit);
            }
        }
        if ((series != null) && (!series.isEmpty())) {
            res.append(" ").append(series);
        }
        if ((signs != null) && (!signs.isEmpty())) {
            res.append(", ").append(signs);
        }
        return res.toString();
    }

    /**
     * Build the label text and the signs as two separate parts.
     *
     * @param face   Face value text.
     * @param year   Issued year.
     * @param series Series.
     * @param signs  Signs.
     * @return Formatted string array.
     */
    static String[] buildLabelParts(String face, int year, String series, String signs) {
        StringBuilder label = new StringBuilder();
        label.append(face);
        if (year != 0) {
            label.append(" ").append(year);
            if (year < 0) {
                label.append(AppSettings.negativeUnit);
            }
        }
        if ((series != null) && (!TextUtils.isEmpty(series))) {
            label.append(" ").append(series);
        }
        // Signs are returned separately so the caller can lay them out apart from the label; null
        // becomes "".
        String signs_str = signs != null ? signs : "";
        if (signs_str.isEmpty()) {
            signs_str = "";
        }
        return new String[]{label.toString(), signs_str};
    }

    /**
     * Append the prefix in parentheses after the text.
     *
     * @param prefix Prefix word.
     * @param text   Text string.
     * @return Formatted string.
     */
    static String formatWithNote(String prefix, String text) {
        StringBuilder res = new StringBuilder();
        res.append(text);
        if (!TextUtils.isEmpty(prefix)) {
            res.append(" (").append(prefix).append(")");
        }
        return res.toString();
    }

    /**
     * Format number as text, negative values get the negative unit name.
     *
     * @param value Number value.
     * @return Text string.
     */
    static String formatSignedNumber(int value) {
        StringBuilder res = new StringBuilder();
        // Zero yields an empty string rather than "0". Negatives print their magnitude plus the
        // unit, e.g. -3 gives "3 " followed by negativeUnit. Integer.MIN_VALUE stays negative when
        // negated.
        if (value == 0) {
            return "";
        }
        if (value >= 0) {
            res.append(value);
        } else {
            res.append(-value).append(" ").append(AppSettings.negativeUnit);
        }
        return res.toString();
    }

    /**
     * Check is camera application installed.<br>
     * Or shows info message.
     *
     * @param c The context.
     * @return True if there is at least one application to take photo, false otherwise.
     */
    static boolean hasCameraApp(Context c) {
        boolean res = false;
        // Looking for a photo application
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> list = c.getPackageManager().queryIntentActivities(i, 0);
        if (list.size() > 0) {
            res = true;
        }
        // No app found, show message
        if (!res) {
            final ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setContent(R.string.dialog_no_camera_title, R.string.dialog_no_camera_message, AppUtils.getThemeResourceId(c, R.attr.info_resource_src), c.getResources());
            dialog.show(((FragmentActivity) c).getSupportFragmentManager(), "info");
        }
        return res;
    }

    /**
     * Convert an amount to a text value, add the primary unit name.
     *
     * @param amount The amount.
     * @return Text string.
     */
    static String formatAmount(double amount) {
        StringBuilder res = new StringBuilder();
        // Zero and negative amounts give an empty string; trim drops the trailing space if
        // unitPrimary is empty.
        if (amount > 0) {
            res.append(AppUtils.formatNumber(amount, 0)).append(" ").append(unitPrimary);
        }
        return res.toString().trim();
    }

    /**
     * Convert an amount to a text value, add the secondary unit name.
     *
     * @param value The amount.
     * @return Formatted string.
     */
    static String formatMoney(double value) {
        StringBuilder res = new StringBuilder();
        // Same rule as formatAmount, but with the secondary unit.
        if (value > 0) {
            res.append(AppUtils.formatNumber(value, 0)).append(" ").append(unitSecondary);
        }
        return res.toString().trim();
    }

    /**
     * Join two words with a space.
     *
     * @param part1 A first word.
     * @param part2 A second word.
     * @return A joined string.
     */
    static String joinWords(String part1, String part2) {
        StringBuilder res = new StringBuilder();
        if (!TextUtils.isEmpty(part1)) {
            // When part2 is empty the result keeps a trailing space after part1.
            res.append(part1).append(" ");
        }
        if (!TextUtils.isEmpty(part2)) {
            res.append(part2);
        }
        return res.toString();
    }

    /**
     * Convert a count string to a text value, add the count unit name.
     *
     * @param strAmount String with the count.
     * @return Formatted string, empty if the count is not a number.
     */
    static String formatCount(String strAmount) {
        StringBuilder res = new StringBuilder();
        if (!TextUtils.isEmpty(strAmount)) {
            try {
                // Non-numeric or overflowing text is swallowed and gives an empty string.
                int amount = Integer.parseInt(strAmount);
                res.append(amount).append(" ").append(countUnit);
            } catch (Exception ignored) {
            }
        }
        return res.toString().trim();
    }

    /**
     * Confirm delete, or show that deletion is not possible when both flags are set.
     *
     * @param c                 The context.
     * @param isDataWarning     Add the delete warning to the question.
     * @param areFeaturesLocked Together with isDataWarning, deletion is not possible.
     * @param listener          The listener.
     */
    public static void confirmDelete(Context c, boolean isDataWarning, boolean areFeaturesLocked, DialogActionListener listener) {
        // With both flags set, only an information dialog is shown and the listener is never
        // called, so nothing is deleted.
        if (isDataWarning && areFeaturesLocked) {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setContent(R.string.info_cant_delete_title, R.string.info_delete_message, AppUtils.getThemeResourceId(c, R.attr.warning_resource_src), c.getResources());
            dialog.show(((FragmentActivity) c).getSupportFragmentManager(), "info");
        } else {
            MessageDialogFragment dialog = new MessageDialogFragment();
            if (isDataWarning) {
                Resources r = c.getResources();
                dialog.setMessage(r.getString(R.string.menu_delete), r.getString(R.string.info_delete_message) + ".\n" + r.getString(R.string.shure_qry), AppUtils.getThemeResourceId(c, R.attr.warning_resource_src));
            } else {
                dialog.setMessageFromResources(R.string.menu_delete, R.string.shure_qry, AppUtils.getThemeResourceId(c, R.attr.warning_resource_src), c.getResources());
            }
            dialog.listener = listener;
            dialog.show(((FragmentActivity) c).getSupportFragmentManager(), "query");
        }
    }

    /**
     * Returns current dialog width.
     *
     * @return Dialog width.
     */
    int getDialogWidth() {
        // Case 2 falls through into default, so levels 2 and unknown values both give 500; switch
        // order does not matter.
        switch (sizeLevel) {
            case 1: {
                return 300;
            }
            case 2: {
            }
            default: {
                return 500;
            }
            case 3: {
                return 800;
            }
            case 4: {
                return 1200;
            }
        }
    }

    /**
     * Returns the base item size for the current size level.
     */
    private int getBaseItemSize(String column) {
        // Case 2 falls through to default, giving 150 for level 2 and any unknown level. The
        // column argument is not used.
        switch (sizeLevel) {
            case 1: {
                return 120;
            }
            case 2: {
            }
            default: {
                return 150;
            }
            case 3: {
                return 180;
            }
            case 4: {
                return 220;

            }
        }
    }

    /**
     * Get tile width.
     *
     * @return Base item size multiplied by the multiplier.
     */
    int getScaledWidth(String column) {
        // multiplier has no initializer, so the width is 0 until it is set, e.g. level 3 with
        // multiplier 2 gives 360.
        return getBaseItemSize(column) * multiplier;
    }

    /**
     * Load settings for quick input fields.
     *
     * @param p Preferences.
     */
    void loadQuickFields(SharedPreferences p) {
        Set<String> items = p.getStringSet("quick_fields", null);
        if (items != null) {
            // Slot 0 is reserved and always 0, so stored ids start at index 1; e.g. two saved ids
            // give an array of length 3. A non-numeric entry throws NumberFormatException.
            quickFieldIds = new int[items.size() + 1];
            int i = 1;
            for (String item : items) {
                quickFieldIds[i] = Integer.parseInt(item);
                i++;
            }
        } else {
            quickFieldIds = new int[1];
        }
        quickFieldIds[0] = 0;
    }

    /**
     * Validate name from EditText field.
     *
     * @param c          The Context.
     * @param field      Field view.
     * @param label_text Label text reference.
     * @return True if name is valid, false otherwise.
     */
    public static boolean validateName(Context c, View field, int label_text) {
        boolean focus = false;
        String label = "";

        // Only an EditText takes focus on error; a Button is checked for text but not focused.
        if (field instanceof EditText) {
            label = ((EditText) field).getText().toString().trim();
            focus = true;
        }
        if (field instanceof Button) {
            label = ((Button) field).getText().toString().trim();
        }
        if (label.isEmpty()) {
            Resources r = c.getResources();
            ToastHelper.showToast(c, r.getString(R.string.invalid_name, r.getString(label_text)), Toast.LENGTH_SHORT);
            if (focus) {
                field.requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * Extended toolbar building.
     *
     * @param activity   Activity.
     * @param title      Header.
     * @param subtitle   Description.
     * @param navMenu    True - show menu icon, false - back icon.
     */
    public static void setupToolbar(AppCompatActivity activity, CharSequence title, CharSequence subtitle, boolean navMenu) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            // The title goes into the toolbar's own title view below, not the action bar's.
            ab.setDisplayShowTitleEnabled(false);
            ab.setHomeAsUpIndicator(navMenu ? R.drawable.ic_menu_white_24dp : R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            ab.setDisplayHomeAsUpEnabled(true);
            boolean alternate = AppUtils.isNaturalRotation(activity);
            ab.setSubtitle((CharSequence) null);
            TextView header = (TextView) toolbar.findViewById(R.id.title);
            TextView suptitle = (TextView) toolbar.findViewById(R.id.subtitle);
            boolean haveDesc = !TextUtils.isEmpty(subtitle);
            // In the natural rotation the description is joined into the title on one line;
            // otherwise it goes in the subtitle view, hidden when empty.
            if (alternate) {
                suptitle.setVisibility(View.GONE);
                if (haveDesc) {
                    header.setText(title + ", " + subtitle);
                } else {
                    header.setText(title);
                }
            } else {
                if (haveDesc) {
                    suptitle.setVisibility(View.VISIBLE);
                    suptitle.setText(subtitle);
                    header.setText(title);
                } else {
                    suptitle.setVisibility(View.GONE);
                    header.setText(title);
                }
            }
        }
    }

    /**
     * Side shown by list rows that have room for one image: 1 obverse, 2 reverse.
     */
    int listImageSide = 1;

    /**
     * Billing state (Main): no purchase of the full version found, or none that could be
     * accepted. Either keeps showHints on.
     */
    boolean isFreeVersion = true, proLocked = true;

    /**
     * Loads the settings from the default SharedPreferences; called when Main starts and when it
     * comes back from the settings screen. List preferences keep strings, style holds
     * themeMode * 10 + themeIndex, main_page the name of the start page ("coin" or "album_grid").
     *
     * @param c The context.
     */
    void load(Context c) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
        languageIndex = readInt(p, "app_lang", 0);
        int style = readInt(p, "style", 13);
        themeMode = style / 10;
        themeIndex = style % 10;
        orientationMode = readInt(p, "orientation", 1);
        pageIndex = "album_grid".equals(p.getString("main_page", "coin")) ? 1 : 0;
        dualViewMode = readInt(p, "coin_dual_view", 2);
        descriptionMode = readInt(p, "pref_show_description", 3);
        sizeLevel = readInt(p, "image_size", 3);
        listImageSide = readInt(p, "main_side", 1);
        unitPrimary = p.getString("pref_length_unit", "");
        unitSecondary = p.getString("pref_currency_unit", "");
        countUnit = p.getString("pref_number_unit", "");
        photosPath = p.getString("default_photos_path", "");
        if (TextUtils.isEmpty(photosPath))
            photosPath = FileUtils.getPhotosDir(c).getAbsolutePath();
        customPhotoSelector = p.getBoolean("custom_photo_selector", true);
        rated = p.getBoolean("rated", false);
        loadQuickFields(p);
        // Base thumbnail sizes are in density-independent units.
        multiplier = Math.max(1, Math.round(c.getResources().getDisplayMetrics().density));
        printFields = ((CoinTable) DatabaseManager.getInstance(c).findTable("coin")).getFieldsToPrint();
    }

    /**
     * Reads a list preference stored as a string; a missing or empty value gives the default.
     */
    private static int readInt(SharedPreferences p, String key, int defValue) {
        String value = p.getString(key, "");
        try {
            return TextUtils.isEmpty(value) ? defValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Sets the country that narrows the mint and monetary unit lists; an empty item clears it.
     */
    void setCountry(CountryItem item) {
        country = item;
    }

    /**
     * Sets the current album; album id 0 stands for all albums.
     */
    void setAlbum(AlbumItem item) {
        album = item;
    }

}
