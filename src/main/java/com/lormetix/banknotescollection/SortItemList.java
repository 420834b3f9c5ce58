package com.lormetix.banknotescollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Class describe list of coin sorting.
 *
 */
public class SortItemList {
    /** List of sorted columns. */
    private List<SortItem> items = new ArrayList<>();

    /** Reset list of sort items. */
    public void clear() {
        items.clear();
    }

    /** Return internal list of fields. */
    public List<SortItem> getItems() {
        // The live list, not a copy; changes to it show up in toCsv and sort.
        return items;
    }

    /** Return list of sort objects in CSV format. */
    public String toCsv() {
        // Joins each item's SQL order with commas, e.g. two items give "a,b"; an empty list gives
        // "".
        StringBuilder sb = new StringBuilder();
        if (items.size() > 0) {
            sb.append(get(0).getSqlOrder());
        }
        for (int i = 1; i < items.size(); i++) {
            sb.append(",");
            sb.append(get(i).getSqlOrder());
        }
        return sb.toString();
    }

    /** Sort internal sort items list. */
    public void sort() {
        // Uses the natural order of SortItem.
        Collections.sort(items);
    }

    /** Add item to the end of list. */
    public void add(SortItem item) {
        items.add(item);
    }

    /** Return index in items of item with given column.
     *
     * @param column    Column of sort field to find.
     * @return          Found index otherwise -1.
     */
    public int indexOfColumn(String column) {
        for (int i = 0; i < items.size(); i++) {
            if (get(i).getColumn().equals(column)) {
                return i;
            }
        }
        return -1;
    }

    /** Get selected item at position. */
    public SortItem get(int position) {
        return items.get(position);
    }

    /** Parse CSV value and load sort items. */
    public void parse(String csv) {
        // Replaces all items, and blank input leaves the list empty. Parts are split on commas and
        // trimmed, e.g. "a , b" gives "a" and "b".
        String value = csv.trim();
        items.clear();
        if (value.isEmpty()) {
            return;
        }
        String part = "";
        int pos = value.indexOf(",");
        while (pos > 0) {
            if (pos > 0) {
                part = value.substring(0, pos).trim();
                value = value.substring(pos + 1).trim();
            } else {
                part = value.trim();
            }
            items.add(new SortItem());
            get(items.size() - 1).parse(part);

            pos = value.indexOf(",");
        }
        // The text after the last comma, or the whole text when there is no comma, becomes the
        // final item.
        items.add(new SortItem());
        get(items.size() - 1).parse(value);
    }

    /** Copy new values to this object from list sortList.
     *
     * @param sortList   Instance of object to copy values from.
     */
    public void copyFrom(SortItemList sortList) {
        items.clear();
        for (SortItem item : sortList.items) {
            // Adds item.copy() for each source item; later adds or removals on sortList's list
            // don't affect this one.
            items.add(item.copy());
        }
    }
}
