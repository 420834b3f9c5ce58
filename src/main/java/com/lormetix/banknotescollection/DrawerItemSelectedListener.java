/*
 * Routes navigation drawer picks. It closes the drawer and then opens the About or Settings
 * activity, the album grid fragment, the handbooks or changelog dialog, or the purchase flow,
 * depending on the picked item. Items without a case show a snackbar instead.
 */
package com.lormetix.banknotescollection;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;

class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    final Main owner;
    final MenuItem item;

    DrawerItemSelectedListener(Main owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem aItem) {
        // The drawer is closed for every item, including items that fall through to the default
        // case.
        owner.drawerLayout.closeDrawers();
        switch (aItem.getItemId()) {
            case R.id.drawer_about:
                Intent intent = new Intent(owner, AboutActivity.class);
                owner.startActivity(intent);
                break;
            case R.id.drawer_albums:
                owner.openFragment("album_grid", false);
                break;
            case R.id.drawer_buy:
                // The purchase runs only while the menu item held by this listener is visible.
                if (item.isVisible()) {
                    owner.purchasePro();
                }
                break;
            case R.id.drawer_handbooks:
                new HandbooksDialog().show(owner.getSupportFragmentManager(), "get_handbook_view");
                break;
            case R.id.drawer_changelog:
                new NewVersionDialog().show(owner.getSupportFragmentManager(), "new_version");
                break;
            case R.id.drawer_settings:
                Intent settings = new Intent(owner, SettingsActivity.class);
                // Request code 100 lets the owner recognise the settings result when it comes
                // back.
                owner.startActivityForResult(settings, 100);
                break;
            // Items with no case only show a snackbar naming the title.
            default:
                Snackbar.make(owner.contentView,
                        aItem.getTitle() + " pressed",
                        Snackbar.LENGTH_LONG).show();
                break;
        }
        // Returning true for every item tells NavigationView to display that item as selected.
        return true;
    }
}
