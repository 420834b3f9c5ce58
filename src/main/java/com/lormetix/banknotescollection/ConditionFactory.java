package com.lormetix.banknotescollection;

import filter.condition.ConditionConnector;
import filter.condition.ConditionException;
import filter.condition.ConditionGroup;
import filter.condition.IntCondition;
import filter.condition.StringCondition;

/**
 * Helpers that build a typed filter condition and add it to a group. A ConditionException is
 * passed on to the caller.
 */
public class ConditionFactory {

    /**
     * Generate integer filter condition and attach it to filter condition group.
     */
    public static void addIntCondition(ConditionGroup group, int fieldId,
                                       int operator, Integer value, ConditionConnector connector) throws ConditionException {
        // value is unboxed here, so a null value throws NullPointerException before any condition
        // is built.
        group.add(new IntCondition(fieldId, operator, value.intValue(), connector));
    }

    /**
     * Generate string filter condition and attach it to filter condition group.
     */
    public static void addStringCondition(ConditionGroup group, int fieldId,
                                          int operator, String value, ConditionConnector connector) throws ConditionException {
        group.add(new StringCondition(fieldId, operator, value, connector));
    }
}
