/*
 * Stand-in for the outside filter-condition library (package filter.condition), which no package
 * registry serves. Only what ConditionFactory uses.
 */
package filter.condition;

/**
 * Joins a condition to the ones before it in a group.
 */
public enum ConditionConnector {
}
