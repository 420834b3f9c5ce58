package filter.condition;

/**
 * Joins a condition to the ones before it in a group.
 */
public enum ConditionConnector {
    AND,
    OR
}
