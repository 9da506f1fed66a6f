package a2;

/**
 * One-method contract mapping an object input to an object result.
 */
public interface VoidFunction {
    Object invoke(Object input);
}
