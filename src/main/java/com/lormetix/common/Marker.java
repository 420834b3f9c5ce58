/*
 * Empty interface with no methods, which types can implement as a tag.
 */
package com.lormetix.common;

public interface Marker {
}
