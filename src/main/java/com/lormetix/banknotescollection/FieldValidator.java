package com.lormetix.banknotescollection;

/**
 * Source of the values an auto-complete form field offers while the user types.
 */
public interface FieldValidator {
    /**
     * Returns the full list of offered values; each implementation decides what the list holds and
     * in which order.
     */
    String[] getSuggestions();
}
