package filter.condition;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered conditions of one filter; each one after the first is joined by its connector.
 */
public class ConditionGroup {
    private final List<Object> conditions = new ArrayList<>();

    public void add(IntCondition condition) throws ConditionException {
        if (!conditions.isEmpty() && condition.connector == null) {
            throw new ConditionException("A condition after the first needs a connector");
        }
        conditions.add(condition);
    }

    public void add(StringCondition condition) throws ConditionException {
        if (!conditions.isEmpty() && condition.connector == null) {
            throw new ConditionException("A condition after the first needs a connector");
        }
        conditions.add(condition);
    }
}
