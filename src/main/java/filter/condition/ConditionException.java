package filter.condition;

/**
 * Thrown when a filter condition cannot be built or added to a group.
 */
public class ConditionException extends Exception {

    public ConditionException(String message) {
        super(message);
    }
}
