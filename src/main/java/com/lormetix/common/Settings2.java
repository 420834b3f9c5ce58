/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lormetix.common;

class Settings2
{
}
