/*
 * Stand-in for the outside filter-condition library (package filter.condition), which no package
 * registry serves. Only what ConditionFactory uses.
 */
package filter.condition;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered conditions of one filter.
 */
public class ConditionGroup {
    private final List<Object> conditions = new ArrayList<>();

    public void add(Object condition) {
        conditions.add(condition);
    }
}
