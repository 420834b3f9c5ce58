package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

/**
 * What the album and reference list tests do as a user: drawer items, options items, the edit
 * form and the confirmation dialogs.
 */
public abstract class ListsTestBase extends AppTestBase {

    /** Taps an item of the navigation drawer. */
    void drawer(int itemId) {
        NavigationView nav = (NavigationView) controller.get().findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Picks an item of the options menu as the toolbar does: the activity's menu and its page's. */
    void option(int itemId) {
        Main main = controller.get();
        MenuBuilder menu = new MenuBuilder(main);
        // The menu is built fresh for every pick, so items the page adds or hides by its state are
        // present.
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // The menu is prepared before the pick, as the toolbar prepares it before showing it.
        main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
        idle();
    }

    /** Fills the edit form's name (and description, where given) and presses OK. */
    static void form(String name, String description) {
        // This acts on the dialog shown last, so the edit form must be the top dialog.
        Dialog d = lastDialog();
        ((EditText) d.findViewById(R.id.editName)).setText(name);
        // A null description leaves that field as the form filled it.
        if (description != null)
            ((EditText) d.findViewById(R.id.editDescription)).setText(description);
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void clickOk() {
        ((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String message() {
        return ((TextView) lastDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
