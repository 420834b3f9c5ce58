/*
 * Adds nothing to the support library FileProvider; all of its behavior comes from the parent
 * class.
 */
package com.lormetix.common;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}
