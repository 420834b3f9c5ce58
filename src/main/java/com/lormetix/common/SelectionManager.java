package com.lormetix.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding a flag per id. The list and picker screens key it by their
 * loader id; a set flag makes that screen reload its rows instead of showing the cached ones.
 */
public class SelectionManager {

    private static SelectionManager instance;
    private final List<ItemSelection> selections;

    private SelectionManager() {
        this.selections = new ArrayList<ItemSelection>();
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances. The list itself is not
     * synchronized.
     */
    public static synchronized SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        return instance;
    }

    /**
     * Ignores duplicates by id; the first entry added for an id is kept.
     */
    public void add(ItemSelection selection) {
        for (ItemSelection item : selections) {
            if (item.id == selection.id) {
                return;
            }
        }
        selections.add(selection);
    }

    /**
     * Unknown ids report as unselected.
     */
    public boolean isSelected(int id) {
        for (ItemSelection item : selections) {
            if (item.id == id)
                return item.selected;
        }
        return false;
    }

    /**
     * Has no effect for ids that were never added.
     */
    public void setSelected(int id, boolean selected) {
        for (ItemSelection item : selections) {
            if (item.id == id) {
                item.selected = selected;
                return;
            }
        }
    }
}
