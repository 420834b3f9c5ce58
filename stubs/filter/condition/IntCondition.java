/*
 * Stand-in for the outside filter-condition library (package filter.condition), which no package
 * registry serves. Only what ConditionFactory uses.
 */
package filter.condition;

/**
 * Condition on an integer field.
 */
public class IntCondition {
    final int fieldId;
    final int operator;
    final int value;
    final ConditionConnector connector;

    public IntCondition(int fieldId, int operator, int value, ConditionConnector connector) {
        this.fieldId = fieldId;
        this.operator = operator;
        this.value = value;
        this.connector = connector;
    }
}
