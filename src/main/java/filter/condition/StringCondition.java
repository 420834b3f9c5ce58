package filter.condition;

/**
 * Condition on a text field. The operator uses the filter codes 1 to 10 (1 LIKE, 2 NOT LIKE,
 * 3 &lt;, 4 &lt;=, 5 =, 6 !=, 7 &gt;=, 8 &gt;, 9 empty, 10 not empty); only 9 and 10 take no value.
 */
public class StringCondition {
    final int fieldId;
    final int operator;
    final String value;
    final ConditionConnector connector;

    public StringCondition(int fieldId, int operator, String value, ConditionConnector connector) throws ConditionException {
        if (operator < 1 || operator > 10) {
            throw new ConditionException("Operator " + operator + " is not valid for a text field");
        }
        if (value == null && operator < 9) {
            throw new ConditionException("Operator " + operator + " needs a value");
        }
        this.fieldId = fieldId;
        this.operator = operator;
        this.value = value;
        this.connector = connector;
    }
}
