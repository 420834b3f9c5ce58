package filter.condition;

/**
 * Condition on an integer field. The operator uses the filter codes: 3 &lt;, 4 &lt;=, 5 =, 6 !=,
 * 7 &gt;=, 8 &gt;, 9 empty, 10 not empty; the text codes 1 and 2 (LIKE) do not apply to numbers.
 */
public class IntCondition {
    final int fieldId;
    final int operator;
    final int value;
    final ConditionConnector connector;

    public IntCondition(int fieldId, int operator, int value, ConditionConnector connector) throws ConditionException {
        if (operator < 3 || operator > 10) {
            throw new ConditionException("Operator " + operator + " is not valid for an integer field");
        }
        this.fieldId = fieldId;
        this.operator = operator;
        this.value = value;
        this.connector = connector;
    }
}
