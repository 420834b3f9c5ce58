/*
 * Pairs a fixed int id with a mutable selected flag that starts false.
 */
package com.lormetix.common;

public class ItemSelection {
        final int id;
        boolean selected;

        public ItemSelection(int id)
        {
            this.id = id;
            selected = false;
        }
    }
