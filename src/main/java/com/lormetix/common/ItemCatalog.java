package com.lormetix.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory catalog whose item ids are their positions (0, 1, 2...), as for the items loaded
 * from a string array resource.
 *
 * @param <T> Item type.
 */
public abstract class ItemCatalog<T> implements Catalog<T> {

    /** Context to read the resources with. */
    protected final Context context;

    private final List<T> items = new ArrayList<>();

    protected ItemCatalog(Context context) {
        this.context = context;
    }

    /**
     * Removes all items.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Adds an item at the end; its id is its position.
     */
    public void add(T item) {
        items.add(item);
    }

    /**
     * The item with an id, or null when there is none.
     */
    public T find(long id) {
        // Ids are checked before the cast, so a negative id or one past the int range gives null
        // instead of wrapping.
        if (id < 0 || id >= items.size())
            return null;
        return items.get((int) id);
    }

    @Override
    public List<T> getItems() {
        // A copy, so callers cannot change the catalog's items.
        return new ArrayList<>(items);
    }
}
