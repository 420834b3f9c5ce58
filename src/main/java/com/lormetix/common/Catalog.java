package com.lormetix.common;

import java.util.List;

/**
 * A fixed list of items that a picker shows.
 *
 * @param <T> Item type.
 */
public interface Catalog<T> {

    /**
     * @return A copy of the items, in their order.
     */
    List<T> getItems();
}
