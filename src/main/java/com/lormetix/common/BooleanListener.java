/*
 * Callback interface taking one boolean result; what it means depends on the caller.
 */
package com.lormetix.common;

public interface BooleanListener
{
    void onChanged(boolean result);
}
