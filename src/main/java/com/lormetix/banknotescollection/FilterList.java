package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stores and processes a list of filters. Provides a set of
 * convenient methods for accessing and manipulating the filters.
 * 
 */
public class FilterList {
    /**
     * In-memory filters of one album, kept sorted, with a permanent "unfiltered" entry of id 0
     * added on load and on clear.
     */
    private Context context;
    private long albumId;
    private FilterTable filterStore;
    private List<FilterItem> filters;
    private DatabaseManager database;

    /**
     * Constructor takes a context, used to find our strings and database.
     * Database is used to retrieve filters, and filters are automatically loaded.
     *
     * @param context Application context
     * @param albumId Album that collection will be loaded from
     */
    public FilterList(Context context, long albumId) {
        this.context = context;
        this.albumId = albumId;
        // Get the database
        database = DatabaseManager.getInstance(this.context);
        filterStore = (FilterTable)database.findTable("filter");

        // Load all filters for this album
        loadFilters();
    }

    /**
     * Adds an item for "unfiltered" to the list.
     */
    private void addUnfilteredItem() {
        // Id 0 marks the unfiltered entry; it is never saved to the database.
        filters.add(new FilterItem(context, 0,
                albumId, context.getResources().getString(R.string.filter_unfiltered), false));
    }

    /**
     * Return the current list of filters
     *
     * @return List of filters
     */
    public List<FilterItem> getFilters() {
        return filters;
    }

    /**
     * Removes the specified filter in the collection.
     * Removes from the database, as well as locally.
     *
     * @param position Location of the item to be removed.
     */
    public void removeFilter(int position) {
        // Reads the id before removing, since the item is gone from the list afterward.
        long filterId = filters.get(position).id;
        filters.remove(position);
        filterStore.deleteFilter(database, filterId);
    }

    /**
     * Loads all the filters for the album.
     */
    void loadFilters() {
        // Replaces the list wholesale; the unfiltered entry must be added again after each load.
        filters = filterStore.loadFilters(database, albumId);

        // Add the unfiltered item for convenience
        addUnfilteredItem();
        // Then sort
        sortFilters();
    }

    /**
     * Removes all filters but the unfiltered filter. Removes all filters from the database,
     * as well as locally.
     */
    public void clearFilters() {
        // Remove all items from our list
        filters.clear();

        // Add back in our automatic entry for unfiltered
        addUnfilteredItem();

        // Remove all the filters for the current album from the database
        filterStore.deleteByAlbum(database, albumId);
    }

    /**
     * Sorts the collection. Does not persist the sort order.
     */
    public void sortFilters() {
        Collections.sort(filters);
    }

    /**
     * Adds the specified filter item to our collection, if it is a new filter and no
     * other new filter is present.
     * Saves the filter to the database if it is not new.
     *
     * @param filter Filter to be added or saved.
     */
    public void addOrSaveFilter(FilterItem filter) {
        // At most one unsaved filter is kept; a second new one is dropped.
        if (filter.isNew) {
            // Skip adding if the collection already holds a new filter
            if (findSelectedIndex() < 0) {
                filters.add(filter);
            }
        }

        // New filters stay memory-only until renameFilter saves them.
        if (!filter.isNew) {
            // Save in the database
            filterStore.saveFilter(database, filter);
        }
        // Sorting can move items, so earlier positions become stale.
        sortFilters();
    }

    /**
     * Searches the list of filters, and returns the index of the first
     * filter that is marked as being new.
     *
     * @return Index of the new filter, or -1.
     */
    public int findSelectedIndex() {
        int result = -1;
        // Locate any filter that has not yet been persisted
        for (int i = 0; i < filters.size(); i++) {
            FilterItem filter = filters.get(i);
            if (filter.isNew) {
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Renames the specified filter. A new filter is inserted into the database,
     * an existing one is updated.
     *
     * @param filter Filter to be renamed
     * @param name New name of the filter
     * @param position Index of the filter to be renamed
     * @return Id of the filter
     */
    public long renameFilter(FilterItem filter, String name, int position) {
        long id;
        filter.name = name;

        // Make the new name also reflect in the in-memory copy
        filters.get(position).name = name;
        // Clears the flag before the insert so the same filter is not saved twice.
        if (filter.isNew) {
            // Clear flag so we know not going to add it again
            filters.get(position).isNew = false;
            // But insert record to database
            id = filterStore.saveFilter(database, filter);
            // Now we have an id, so update in-memory copy
            filters.get(position).id = id;
        } else {
            id = filter.id;
            // Positions from before this call are invalid after the sort below.
            filterStore.updateFilter(database, filter);
        }
        sortFilters();
        return id;
    }

    /**
     * Moves the specified filter to another album.
     *
     * @param filter Filter being moved
     * @param newAlbumId Album that filter is being moved to
     * @param position Current location in the list of filters
     * @param isMoving If true, removing the item from the current album's list.
     *                 Otherwise just updating its album.
     * @return true if successful, else false
     */
    public boolean updateFilterAlbum(FilterItem filter, long newAlbumId, int position,
                                     boolean isMoving) {
        boolean result;
        // The list changes only if the database update succeeds.
        if (filterStore.addFilterToAlbum(database, filter, newAlbumId)) {
            if (isMoving) {
                // Remove the filter from the current album's list
                filters.remove(position);
            } else {
                filters.get(position).albumId = newAlbumId;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Return the specified item in the filter collection.
     * 
     * @return Filter at the specified position
     */
    public FilterItem getFilter(int position) {
        return filters.get(position);
    }

    /**
     * Searches the list for a duplicate name, ignoring the specified position.
     * Case differences are tolerated.
     *
     * @return True if duplicate name is found, else false
     */
    public boolean isNameDuplicate(String name, int position) {
        boolean result = false;

        for (int i = 0; i < filters.size(); i++) {
            if (i != position) {
                // Only stored names are trimmed; the caller must trim the given name for a match.
                if (filters.get(i).name.trim().equalsIgnoreCase(name))  {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns the index of the item with the specified id. If not found, returns -1.
     *
     * @param id Id of the filter
     * @return Index of the item, or -1 if not present.
     */
    public int indexOfId(long id) {
        int result = -1;
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).id == id) {
                result = i;
                break;
            }
        }
        return result;
    }
}
