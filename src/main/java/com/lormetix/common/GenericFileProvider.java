package com.lormetix.common;

import a.b.h.a.d_2;

/**
 * Subclass with no members of its own; it exists so it can be referenced by its own class name.
 */
public class GenericFileProvider extends d_2
{
}
