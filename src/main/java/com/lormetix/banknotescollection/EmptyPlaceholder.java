package com.lormetix.banknotescollection;

/**
 * Empty placeholder class
 *
 */
class EmptyPlaceholder {
}
