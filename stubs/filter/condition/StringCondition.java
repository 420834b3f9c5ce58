/*
 * Stand-in for the outside filter-condition library (package filter.condition), which no package
 * registry serves. Only what ConditionFactory uses.
 */
package filter.condition;

/**
 * Condition on a text field.
 */
public class StringCondition {
    final int fieldId;
    final int operator;
    final String value;
    final ConditionConnector connector;

    public StringCondition(int fieldId, int operator, String value, ConditionConnector connector) {
        this.fieldId = fieldId;
        this.operator = operator;
        this.value = value;
        this.connector = connector;
    }
}
