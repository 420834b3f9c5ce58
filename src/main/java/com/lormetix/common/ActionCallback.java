/*
 * Declares one callback with a single method that takes no arguments and returns nothing.
 */
package com.lormetix.common;

public interface ActionCallback {

     void onAction();
}
