/*
 * Builds the whole settings screen in code, starting from an empty preference resource. For each
 * section it adds a header category and then the matching XML. Listed preferences are bound so
 * their summaries reflect stored values and later edits reach a shared change listener. Button
 * preferences and the photos path get click listeners that receive this fragment. The helper
 * methods here show the info, backup, recovery and photo-picker dialogs and restart the app.
 * Custom preference types open their own dialog fragments.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormetix.common.AppUtils;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.MessageDialogFragment;
import com.lormetix.fileopenlib.FileOpenDialog;
import com.lormetix.fileopenlib.OpenFileConfig;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Assigned at construction and again in onCreatePreferences, so the screen is built from the
     * AppSettings instance current at that time.
     */
    AppSettings settings = AppSettings.getInstance();

    /**
     * Static, so one listener instance serves every SettingsFragment. Here it is only called
     * directly by bindPreference to set a summary from the stored value.
     */
    private static Preference.OnPreferenceChangeListener summaryListener = new PreferenceChangeListener();
    /**
     * Each click listener is named for the preference it handles.
     */
    private Preference.OnPreferenceClickListener recoveryListener = new ImportPermissionListener(this);
    private Preference.OnPreferenceClickListener photosPathListener = new ExportPermissionListener(this);
    private Preference.OnPreferenceClickListener backupListener = new BackupPreferenceClickListener(this);
    /**
     * Receives later edits of every preference passed to bindPreference, whereas summaryListener
     * runs once at bind time.
     */
    private Preference.OnPreferenceChangeListener changeListener = new AppPreferenceChangeListener(this);
    private Preference.OnPreferenceClickListener resetAdsListener = new AdsResetPreferenceListener(this);

    // UI
    static Preference photosPathPreference;

    /**
     * The context must be a SettingsActivity, since its fragment manager is reached by casting.
     */
    static void showInfoDialog(final Context context) {

        ConfirmDialogFragment df = new ConfirmDialogFragment();
        df.setContent(R.string.app_name, R.string.info_limited_message,
                AppUtils.getThemeResourceId(context, R.attr.info_resource_src),
                context.getResources());
        df.show(((SettingsActivity) context).getSupportFragmentManager(),
                "info");
    }

    void showBackupDialog(final Context context) {
        MessageDialogFragment df = new MessageDialogFragment();
        df.setMessageFromResources(R.string.menu_backup_title, R.string.menu_backup,
                AppUtils.getThemeResourceId(context, R.attr.info_resource_src),
                context.getResources());
        // Confirming the dialog runs the backup through
        // ShowRestoreDialogListener.
        df.listener = new ShowRestoreDialogListener(this);
        // Uses the same tag as the recovery dialog.
        df.show(this.getActivity().getSupportFragmentManager(), "backup_and_restore");
    }

    void showRecoveryDialog(final Context context) {
        MessageDialogFragment df = new MessageDialogFragment();
        df.setMessageFromResources(R.string.menu_recovery, R.string.qry_recovery,
                AppUtils.getThemeResourceId(context, R.attr.warning_resource_src),
                context.getResources());
        // ConfirmCallback receives the confirmation, and the warning icon sets this dialog apart
        // from the backup one.
        df.listener = new ConfirmCallback(this);
        df.show(this.getActivity().getSupportFragmentManager(), "backup_and_restore");
    }

    final void restartApp() {
        // The current activity is finished before Main is started. getActivity is still usable
        // after finish, because finish only schedules the close.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), Main.class);
        // CLEAR_TOP clears any activities above an existing Main in the task, so the relaunch
        // comes up at the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen title was copied from the activity's title at the end of onCreatePreferences,
        // and this puts it back each time the fragment starts.
        getActivity().setTitle(getPreferenceScreen().getTitle());
    }

    private void bindPreference(Preference preference) {
        // Later changes go to changeListener. The call below passes the current stored value once,
        // so the summary is right before any change.
        preference.setOnPreferenceChangeListener(changeListener);

        // custom_photo_selector is stored as a boolean defaulting to true, and reading it with
        // getString would throw ClassCastException. Every other bound key is read as a string with
        // "" as the default.
        if (preference.getKey().equals("custom_photo_selector")) {
            summaryListener.onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                    .getBoolean(preference.getKey(), true));
        }
        else {
            summaryListener.onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                    .getString(preference.getKey(), ""));
        }
    }

    public static SettingsFragment newInstance(String rootKey, Context context) {
        Bundle args = new Bundle();
        // This key is the argument PreferenceFragmentCompat reads as its root preference key.
        args.putString("android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", rootKey);
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        PreferenceDialogFragmentCompat dialogFragment = null;
        // Each custom preference class gets its own dialog fragment built from the preference key.
        // Checks run in order and the first match wins.
        if (preference instanceof ItemChoosePreference) {
            dialogFragment = ItemChooseFragment.newInstance(
                    preference.getKey());
        } else if (preference instanceof OrderedMultiSelectListPreference) {
            dialogFragment = OrderedMultiSelectDialog.newInstance(
                    preference.getKey());
        } else if (preference instanceof FixedMultiSelectListPreference) {
            dialogFragment = MultiChoiceDialogFragment.newInstance(
                    preference.getKey());
        } else if (preference instanceof ImageListPreference) {
            dialogFragment = ImageListPreferenceDialog.newInstance(
                    preference.getKey());
        }
        if (dialogFragment != null) {
            // The target fragment lets the dialog find its preference through this fragment. The
            // tag is the one the support library uses for its own preference dialogs.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getFragmentManager(),
                    "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else {
            // Preference types not matched above keep the library's default dialogs.
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = super.onCreateView(inflater, container, savedState);
        // Retained, so the instance and its fields survive configuration changes such as rotation.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onCreatePreferences(Bundle root, String rootKey) {

        settings = AppSettings.getInstance();
        final FragmentActivity activity = getActivity();

        // Display blank screen
        addPreferencesFromResource(R.xml.pref_empty);

        // General settings
        PreferenceCategory preferenceCategory = new PreferenceCategory(activity);
        preferenceCategory.setTitle(R.string.pref_header_general);
        getPreferenceScreen().addPreference(preferenceCategory);
        // With twoPane set, the tablet variant of the general preferences is loaded instead.
        if (AppSettings.twoPane)
            addPreferencesFromResource(R.xml.pref_general_tablet);
        else
            addPreferencesFromResource(R.xml.pref_general);
        // Binding happens only after the XML that adds these keys is loaded, since findPreference
        // finds nothing before that.
        bindPreference(findPreference("app_lang"));
        bindPreference(findPreference("style"));
        bindPreference(findPreference("orientation"));
        bindPreference(findPreference("main_page"));
        bindPreference(findPreference("text_size"));

        // Coin view settings
        preferenceCategory = new PreferenceCategory(activity);
        preferenceCategory.setTitle(R.string.pref_header_coin_view);
        getPreferenceScreen().addPreference(preferenceCategory);
        addPreferencesFromResource(R.xml.pref_coin_view);
        bindPreference(findPreference("pref_show_description"));
        bindPreference(findPreference("coin_dual_view"));
        bindPreference(findPreference("image_size"));
        bindPreference(findPreference("main_side"));

        // Measure units settings
        preferenceCategory =
                new PreferenceCategory(activity);
        preferenceCategory.setTitle(R.string.pref_header_units);
        getPreferenceScreen().addPreference(preferenceCategory);
        addPreferencesFromResource(R.xml.pref_units);
        bindPreference(findPreference("pref_length_unit"));
        bindPreference(findPreference("pref_currency_unit"));
        bindPreference(findPreference("pref_number_unit"));

        // Print settings
        preferenceCategory =
                new PreferenceCategory(activity);
        // The platform's printing support starts at API 19, so from that level the header names
        // printing and sharing; below it, only sharing.
        if (Build.VERSION.SDK_INT >= 19) {
            preferenceCategory.setTitle(R.string.pref_print_and_share);
        }
        else {
            preferenceCategory.setTitle(R.string.menu_share);
        }
        getPreferenceScreen().addPreference(preferenceCategory);
        // The print section binds no preferences, and neither does the quick filter section below.
        addPreferencesFromResource(R.xml.pref_print);

        // Statistics settings
        preferenceCategory = new PreferenceCategory(activity);
        preferenceCategory.setTitle(R.string.pref_statistics);
        getPreferenceScreen().addPreference(preferenceCategory);
        addPreferencesFromResource(R.xml.pref_statistics);
        bindPreference(findPreference("statistics_precision_price"));
        bindPreference(findPreference("statistics_precision_size"));
        bindPreference(findPreference("statistics_precision_quantity"));
        bindPreference(findPreference("statistics_precision_nominal"));

        // Filter settings
        preferenceCategory = new PreferenceCategory(activity);
        preferenceCategory.setTitle(R.string.menu_quick_filter);
        getPreferenceScreen().addPreference(preferenceCategory);
        addPreferencesFromResource(R.xml.pref_quick_filter_view);

        // Backup settings
        preferenceCategory =
                new PreferenceCategory(activity);
        preferenceCategory.setTitle(R.string.pref_header_data);
        getPreferenceScreen().addPreference(preferenceCategory);
        addPreferencesFromResource(R.xml.pref_data);
        // These two buttons act on clicks rather than value changes: backup goes to backupListener
        // and recovery to recoveryListener.
        getPreferenceManager().findPreference((CharSequence)"backup_button")
                .setOnPreferenceClickListener(backupListener);
        getPreferenceManager().findPreference((CharSequence)"recovery_button")
                .setOnPreferenceClickListener(recoveryListener);

        // Photos settings
        preferenceCategory = new PreferenceCategory(activity);
        preferenceCategory.setTitle(R.string.pref_photos);
        getPreferenceScreen().addPreference(preferenceCategory);
        addPreferencesFromResource(R.xml.pref_photos);
        photosPathPreference = getPreferenceManager().findPreference((CharSequence)"default_photos_path");
        photosPathPreference.setOnPreferenceClickListener(photosPathListener);
        // The summary shows the current photos path, and the enabled state follows
        // customPhotoSelector.
        photosPathPreference.setSummary(settings.photosPath);
        // The path can be changed only while customPhotoSelector is on. The selector itself is
        // bound next, so its summary matches the stored boolean.
        photosPathPreference.setEnabled(settings.customPhotoSelector);
        bindPreference(findPreference("custom_photo_selector"));

        // Ads settings
        if (settings.consentRequested) {
            // The ads section and its reset button are added only when consentRequested and
            // showHints are both true.
            if (settings.showHints) {
                preferenceCategory = new PreferenceCategory(activity);
                preferenceCategory.setTitle(R.string.pref_header_ads);
                getPreferenceScreen().addPreference(preferenceCategory);
                addPreferencesFromResource(R.xml.pref_ads);
                getPreferenceManager().findPreference((CharSequence) "reset_ads_button")
                        .setOnPreferenceClickListener(resetAdsListener);
            }
        }
        // Copies the activity's title onto the screen so onStart can put it back later.
        getPreferenceScreen().setTitle(getActivity().getTitle());
    }

    /**
     * Opens a folder picker starting at the current photos path, with files and hidden entries not
     * shown. DefaultPhotosPathListener receives the choice.
     */
    void showPhotoPicker(final Context context) {

        // Configure dialog
        OpenFileConfig.Builder builder = OpenFileConfig.builder();
        builder.setPath(settings.photosPath);
        builder.setHideFiles(true);
        builder.setShowHidden(false);
        builder.setFilterFolders(false);
        OpenFileConfig openFileConfig = builder.build();

        // Display dialog
        FileOpenDialog dialog = new FileOpenDialog();
        dialog.setConfig(openFileConfig);
        dialog.enableDetailedView();
        dialog.setListener(new DefaultPhotosPathListener(this, context));
        // themeMode 1 picks the light list selector; any other value gets the dark one.
        if (settings.themeMode == 1)
            dialog.setItemBackground(R.drawable.list_common_selector_light);
        else
            dialog.setItemBackground(R.drawable.list_common_selector_dark);
        dialog.show(getActivity().getSupportFragmentManager(), "tag");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        ViewGroup root = getListView();
        // Removes the dividers between preferences and keeps the list itself from taking focus.
        setDivider((Drawable) null);
        root.setFocusable(false);
    }
}
