/*
 * Loads one database table into a cursor-backed list through a loader and lets the user select
 * several rows in a contextual action mode. Subclasses set tableName, loaderId and adapter before
 * the view exists; onViewCreated then binds the adapter, starts the loader under loaderId and
 * registers the choice listener. CatalogCursorLoader runs the table's full query in the
 * background, and onLoadFinished swaps the cursor in and scrolls to any row queued by
 * reloadWithSelection. While the action mode is open, the toolbar and floating menu are hidden,
 * and registered menu items are shown only when exactly one row is checked.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lormetix.common.ItemSelection;
import com.lormetix.common.SelectionManager;

import java.util.ArrayList;
import java.util.List;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

public class CatalogListFragment2 extends android.support.v4.app.ListFragment implements android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> {

    /* Controllers */
    ActionMode actionMode;
    /**
     * Shared DatabaseManager singleton, used here to find a row's position and by subclasses for
     * table codes and queries.
     */
    final DatabaseManager dbHelper;

    /* Data */
    String tableName;
    /**
     * Serves both as the loader id and as the key of this list's flag in SelectionManager;
     * subclasses set it to the table code.
     */
    int loaderId;

    /**
     * The _id of the row to scroll to when the next load finishes; -1 means none.
     * reloadWithSelection sets it and onLoadFinished consumes it.
     */
    private long pendingSelectId = -1;
    private CustomSpinner countSpinner;

    /* Views */
    private ListView listView;

    final AppSettings dataManager;
    /**
     * SelectionManager singleton holding per-loader flags; a raised flag makes onViewCreated
     * restart that loader instead of reusing cached data.
     */
    final SelectionManager prefs;
    boolean actionModeEnabled = true;
    boolean selectAllEnabled = true;
    android.support.v4.widget.CursorAdapter adapter;
    /**
     * Action-mode menu item ids that are visible only while a single row is checked;
     * addActionMenuItem skips duplicates.
     */
    private final List<Integer> menuItemIds = new ArrayList<>();

    public CatalogListFragment2() {
        super();

        dbHelper = DatabaseManager.getInstance(getActivity());
        prefs = SelectionManager.getInstance();
        dataManager = AppSettings.getInstance();
    }

    private long[] getCheckedItemIds() {
        return listView.getCheckedItemIds();
    }

    void checkAll() {
        for (int i = 0; i < listView.getCount(); i++)
            listView.setItemChecked(i, true);
    }

    /**
     * Needs the loader created in onViewCreated. Setting pendingSelectId after forceLoad still
     * works, because CursorLoader delivers its result to onLoadFinished later on the main thread,
     * not inside this call.
     */
    void reloadWithSelection(long rowId) {
        // Reload the list; the given row is selected when loading finishes
        getActivity().getSupportLoaderManager().getLoader(loaderId).forceLoad();

        // Setup data id for new Loader
        pendingSelectId = rowId;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setHasOptionsMenu(true);
        // The retained instance keeps the adapter, table name and pending selection across
        // configuration changes.
        setRetainInstance(true);
    }

    /**
     * When no action mode is open, the id is only recorded; its visibility is applied on the next
     * checked-state change. The zero position and id arguments are ignored by updateActionMenu.
     */
    void addActionMenuItem(int itemId) {
        // Add to list if not exists
        if (!menuItemIds.contains(itemId))
            menuItemIds.add(itemId);

        // Set menu item(-s) visible/hidden
        if (actionMode != null)
            updateActionMenu(actionMode, 0, 0, true);
    }

    /**
     * Returns -1 both when no row is checked and when several rows are checked.
     */
    public long getSingleCheckedId() {
        if (listView.getCheckedItemCount() == 1) {
            // Extract single checked Id
            return listView.getCheckedItemIds()[0];
        }

        return -1;
    }

    /**
     * The sparse array can still hold positions that were unchecked, with the value false, so each
     * value is tested. Example: {2:false, 5:true} returns 5.
     */
    public int getSingleCheckedPosition() {
        if (listView.getCheckedItemCount() == 1) {
            SparseBooleanArray checks = listView.getCheckedItemPositions();
            int size = checks.size();
            for (int i = 0; i < size; i++) {
                if (checks.valueAt(i))
                    return checks.keyAt(i);
            }
        }

        return -1;
    }

    Long[] getCheckedIdsBoxed() {
        return boxIds(listView.getCheckedItemIds());
    }

    void clearActionMode() {
        actionMode = null;
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle b) {
        // The loader captures tableName when it is created, so tableName must already be set.
        return new CatalogCursorLoader(getActivity(), tableName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        return inflater.inflate(R.layout.catalog, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        listView = (ListView)v.findViewById(android.R.id.list);

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The empty view is inflated without a parent and then added beside the list, so ListView
        // can swap between the two when the adapter has no rows.
        View emptyView = inflater.inflate(R.layout.empty_list, null);

        // Attach empty view
        ViewGroup vg = (ViewGroup)listView.getParent();
        vg.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);

        listView.setAdapter(adapter);

        // In modal multiple-choice mode, a long press starts the action mode and each check change
        // is routed to CatalogMultiChoiceListener.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new CatalogMultiChoiceListener());

        // initLoader reuses an existing loader with the same id and its last cursor. The flag
        // check below forces a fresh query when another screen has marked this list (see
        // CountryListFragment.markLoadsForId).
        android.support.v4.app.LoaderManager manager = getActivity().getSupportLoaderManager();

        // Init new Loader
        manager.initLoader(loaderId, null, this);

        // Add default selection
        prefs.add(new ItemSelection(loaderId));

        // Reload restored Loaders
        if (prefs.isSelected(loaderId)) {
            // Reset the flag before reloading
            prefs.setSelected(loaderId, false);
            // The flag is cleared first, so later view creations reuse the loader until the list
            // is marked again.
            manager.restartLoader(loaderId, null, this);
        }
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        // Swap the new cursor in.
        adapter.changeCursor(data);

        // The lookup uses the new cursor. A row that is no longer present (-1) leaves the scroll
        // position unchanged, and the pending id is cleared either way so later loads do not
        // scroll.
        if (pendingSelectId >= 0) {
            int position = dbHelper.findPosition(adapter.getCursor(), pendingSelectId);
            if (position >= 0)
                listView.setSelection(position);

            pendingSelectId = -1;
        }
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
        // The cursor is about to be closed, so stop using it.
        adapter.changeCursor(null);
    }

    /**
     * Linear scan over the checked ids; returns false when nothing is checked.
     */
    boolean isIdChecked(long id) {
        long[] selectedIds = getCheckedItemIds();
        for (long selectedId : selectedIds) {
            if (selectedId == id)
                return true;
        }

        return false;
    }

    /**
     * Copies the ids into a Long array for listeners that take Long[]; an empty input gives an
     * empty array.
     */
    private Long[] boxIds(long[] ids) {
        int count = ids.length;
        Long[] boxed = new Long[count];
        for (int i = 0; i < count; i++)
            boxed[i] = ids[i];

        return boxed;
    }

    /**
     * The return value decides whether the action mode starts. Subclass overrides add their menu
     * items only when it is true. The spinner starts with the count that is already checked.
     */
    boolean setupActionMode(ActionMode mode, Menu menu) {
        actionMode = mode;

        // Create the custom actionMode
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View custom = inflater.inflate(R.layout.action_mode_custom_view, null);
        mode.setCustomView(custom);

        // Bind spinner control
        countSpinner = (CustomSpinner)mode.getCustomView().findViewById(R.id.customActionSpinner);
        countSpinner.setOnCheckedAllListener(new ActionCallback(this));
        countSpinner.setValue(listView.getCheckedItemCount());

        return actionModeEnabled;
    }

    /**
     * Position, id and checked are ignored; only the current count matters. With 1 checked,
     * registered items are shown; with 2 or more they are hidden; with 0 their visibility is left
     * unchanged. Example: check one row and edit appears, check a second and it hides, uncheck one
     * and it shows again.
     */
    void updateActionMenu(ActionMode mode, int position, long id, boolean checked) {
        // Show the number of checked items
        if (!actionModeEnabled || actionMode == null)
            return;

        int checkedCnt = listView.getCheckedItemCount();
        updateCheckedCount(mode, checkedCnt);

        // Set menu item(-s) visible/hidden
        Menu menu = actionMode.getMenu();
        for (Integer itemId : menuItemIds) {
            MenuItem item = menu.findItem(itemId);
            if (checkedCnt == 1) {
                if (!item.isVisible())
                    item.setVisible(true);

            } else if (checkedCnt > 1 && item.isVisible())
                item.setVisible(false);
        }
    }

    /**
     * When nothing is checked, the spinner keeps its last value and only the subtitle is cleared.
     */
    private void updateCheckedCount(ActionMode mode, int checkedCnt) {
        if (checkedCnt != 0)
            countSpinner.setValue(checkedCnt);
        else
            mode.setSubtitle(null);
    }

    // Subclasses handle their own action items
    boolean handleActionItem(ActionMode mode, MenuItem item) {
        throw null;
    }

    /**
     * Static, so a pending background load holds no reference to the fragment; the table is looked
     * up by name on each load.
     */
    static class CatalogCursorLoader extends android.support.v4.content.CursorLoader {
        private final String tableName;
        DatabaseManager dbHelper;

        CatalogCursorLoader(Context context, String table) {
            super(context);
            tableName = table;
            dbHelper = DatabaseManager.getInstance(context);
        }

        /**
         * Runs the table's select query in the background.
         */
        @Override
        public Cursor loadInBackground() {
            DataTable table = dbHelper.findTable(tableName);
            return dbHelper.rawQuery(table.getFullQuery());
        }
    }

    private class CatalogMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
        /**
         * Records between create and destroy whether the floating menu was visible, so destroy
         * does not reveal a menu that was already hidden.
         */
        private boolean fabWasVisible;

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return handleActionItem(mode, item);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Hides the toolbar and the floating menu while selecting; the fab's prior visibility
            // is remembered so destroy restores it only if it was shown. A mode that is not
            // created gets no destroy call, so nothing is hidden for it.
            if (!actionModeEnabled)
                return false;
            Activity activity = getActivity();
            activity.findViewById(R.id.toolbar).setVisibility(View.GONE);

            FloatingActionsMenu fab = (FloatingActionsMenu)activity.findViewById(R.id.fab);
            if (fab != null) {
                fabWasVisible = fab.getVisibility() == View.VISIBLE;
                if (fabWasVisible) {
                    // Collapse menu
                    if (fab.isExpanded())
                        fab.collapse();

                    fab.setVisibility(View.GONE);
                }
            }

            return setupActionMode(mode, menu);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            Activity activity = getActivity();
            // Clearing the field stops addActionMenuItem and updateActionMenu from touching the
            // closed mode's menu.
            clearActionMode();

            activity.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);

            View fab = activity.findViewById(R.id.fab);
            if (fab != null && fabWasVisible)
                fab.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            updateActionMenu(mode, position, id, checked);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed here.
            return false;
        }
    }
}
