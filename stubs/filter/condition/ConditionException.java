/*
 * Stand-in for the outside filter-condition library (package filter.condition), which no package
 * registry serves. Only what ConditionFactory uses.
 */
package filter.condition;

/**
 * Thrown when a filter condition cannot be built or added to a group.
 */
public class ConditionException extends Exception {
}
