package com.lormetix.banknotescollection;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

/**
 * Dialog for editing several items at once. In country mode only the country can be set; otherwise
 * status, category, album, metal and catalog can also be chosen, each behind a checkbox.
 */
public class GroupEditDialog extends BaseDialogFragment {
    /**
     * An empty title means the default menu_edit title is used.
     */
    private String title = "";

    /**
     * Receives the checked fields and the chosen items' ids (country_, country, ...) on OK.
     */
    DialogActionListener listener;

    CountryItem countryItem;
    StatusItem statusItem;
    CategoryItem categoryItem;
    AlbumItem albumItem;
    MetalItem metalItem;
    CatalogItem catalogItem;
    boolean countryMode = false;

    CheckBox countryCheck;
    CheckBox statusCheck;
    CheckBox categoryCheck;
    CheckBox albumCheck;
    CheckBox metalCheck;
    CheckBox catalogCheck;

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            // getButton only returns a button once the dialog exists. A listener set on the button
            // itself, rather than through the builder, keeps OK from closing the dialog on its
            // own.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                    new ApplyFilterClickListener(this, dialog));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Get application settings to check user preferences
        AppSettings appSettings = AppSettings.getInstance();

        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the AlertDialog supplies the container; the lint
        // warning is suppressed for that reason.
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.group_edit, null);

        // Set dialog properties
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!title.isEmpty())
            builder.setTitle(title);
        else
            builder.setTitle(R.string.menu_edit);

        // countryItem is always created, but the other items and their checkboxes are only set
        // outside country mode, so they stay null in country mode.
        countryItem = new CountryItem();
        Bundle args = getArguments();
        // Missing arguments mean normal mode.
        countryMode = (args != null && args.getBoolean("country"));

        // Country checkbox is checked in country mode
        countryCheck = (CheckBox)view.findViewById(R.id.checkCountry);
        countryCheck.setChecked(countryMode);

        // Edit country button click event
        Button editCountry = (Button)view.findViewById(R.id.btnEditCountry);
        editCountry.setOnClickListener(new CountryViewClickListener2(this));

        // Other data can be specified only outside of country mode
        if (!countryMode) {
            statusItem = new StatusItem();
            categoryItem = new CategoryItem();
            albumItem = new AlbumItem();
            metalItem = new MetalItem();
            catalogItem = new CatalogItem();

            // Checkboxes are looked up even when their group stays hidden, so outside country mode
            // they are never null.
            categoryCheck = (CheckBox)view.findViewById(R.id.checkCategory);
            // Show category field only if category is used by numismatic database
            if (CoinTable.showCategory) {
                // Help event
                if (appSettings.showHints) {
                    categoryCheck.setOnClickListener(new ClearCheckClickListener(this));
                }

                // Update category click event
                Button editCategory = (Button) view.findViewById(R.id.btnEditCategory);
                editCategory.setOnClickListener(new CategoryClickListener(this));
                // Apart from album, each group is shown only when its CoinTable show flag is set.
                view.findViewById(R.id.groupCategory).setVisibility(View.VISIBLE);
            }

            statusCheck = (CheckBox)view.findViewById(R.id.checkStatus);
            // Show status field only if status is used by numismatic database
            if (CoinTable.showStatus) {
                // Help event
                if (appSettings.showHints) {
                    statusCheck.setOnClickListener(new ClearStatusClickListener(this));
                }

                // Update status click event
                Button editStatus = (Button) view.findViewById(R.id.btnEditStatus);
                editStatus.setOnClickListener(new StatusViewClickListener(this));
                view.findViewById(R.id.groupStatus).setVisibility(View.VISIBLE);
            }

            albumCheck = (CheckBox)view.findViewById(R.id.checkAlbum);
            // Help event
            if (appSettings.showHints) {
                albumCheck.setOnClickListener(new UncheckClickListener(this));
            }

            // Update album click event
            Button editAlbum = (Button)view.findViewById(R.id.btnEditAlbum);
            editAlbum.setOnClickListener(new AlbumPickerClickListener(this));
            view.findViewById(R.id.groupAlbum).setVisibility(View.VISIBLE);

            metalCheck = (CheckBox)view.findViewById(R.id.checkMetal);
            // Show metal field only if metal is used by numismatic database
            if (CoinTable.showMetal) {
                // Help event
                if (appSettings.showHints) {
                    metalCheck.setOnClickListener(new ToggleResetClickListener(this));
                }

                // Update metal click event
                Button editMetal = (Button) view.findViewById(R.id.btnEditMetal);
                editMetal.setOnClickListener(new OpenMetalDialogListener(this));
                view.findViewById(R.id.groupMetal).setVisibility(View.VISIBLE);
            }

            catalogCheck = (CheckBox)view.findViewById(R.id.checkCatalog);
            // Show catalog field only if catalog is used by numismatic database
            if (CoinTable.showCatalog) {
                // Help event
                if (appSettings.showHints) {
                    catalogCheck.setOnClickListener(new UncheckAndResetListener(this));
                }

                // Update catalog click event
                Button editCatalog = (Button) view.findViewById(R.id.btnEditCatalog);
                editCatalog.setOnClickListener(new CatalogClickListener(this));
                view.findViewById(R.id.groupCatalog).setVisibility(View.VISIBLE);
            }
        }

        builder.setView(view);
        // Null listeners here, because the OK handler is attached later so the dialog can stay
        // open.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();

        // Resize dialog content when the keyboard is shown
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * Stores the title for onCreateDialog and also updates the dialog directly if it already
     * exists.
     */
    public void setDialogTitle(String title) {
        this.title = title;
        if (getDialog() != null) {
            getDialog().setTitle(this.title);
        }
    }
}
