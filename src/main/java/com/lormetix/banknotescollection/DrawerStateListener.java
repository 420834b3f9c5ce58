package com.lormetix.banknotescollection;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Defers the quick filter refresh until its drawer closes, and only when it was opened.
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {
    final Main main;

    DrawerStateListener(Main activity) {
        main = activity;
    }

    /**
     * Called when a drawer has settled in a completely open state.
     * The drawer is interactive at this point.
     *
     * @param drawerView Drawer view that is now open
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        // Opening marks the quick filter dirty because the user may change it while the drawer is
        // open.
        if (drawerView.findViewById(R.id.quickFilterPanel) != null) {
            // položka quick filteru
            main.quickFilterDirty = true;
        }
    }

    /**
     * Called when a drawer has settled in a completely closed state.
     *
     * @param drawerView Drawer view that is now closed
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        // The dirty check means a drawer that was never opened causes no refresh.
        if ((drawerView.findViewById(R.id.quickFilterPanel) != null) && (main.quickFilterDirty)) {
            // položka quick filteru
            main.appState.keywordFilter.update(main.appState.sortFilter);
            // The adapter is notified after the keyword filter is rebuilt, so the list shows the
            // new state.
            main.filterAdapter.notifyDataSetChanged();
            // The banknote list is queried again with it.
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.contentView);
            if (page instanceof CoinListFragment)
                new FilterSpinnerClickListener((CoinListFragment) page).onClick(drawerView);

            // Resetting the flag makes each opening cause at most one refresh.
            main.quickFilterDirty = false;
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) { /* not used */ }

    /**
     * Called when a drawer's position changes.
     *
     * @param drawerView  The child view that was moved
     * @param slideOffset The new offset of this drawer within its range, from 0-1
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) { /* not used */ }
}
