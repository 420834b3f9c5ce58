package com.lormetix.banknotescollection;

/**
 * A custom class for sorting in the order of the sort field values
 *
 */
class SortableEntry implements Comparable<SortableEntry> {
    /**
     * Only sortOrder decides the order; value plays no part.
     */
    int sortOrder;
    int value;

    public SortableEntry (int sortOrder, int value) {
        super();
        this.sortOrder = sortOrder;
        this.value = value;
    }

    @Override
    public int compareTo(SortableEntry another) {
        // Subtraction can overflow for far-apart values, e.g. MIN_VALUE - 1; fine for small sort
        // orders.
        return sortOrder - another.sortOrder;
    }
}
