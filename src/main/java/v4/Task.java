package v4;

/**
 * Empty abstract base for tasks; TaskImpl holds the state.
 */
public abstract class Task {
}
