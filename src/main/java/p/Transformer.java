package p;

/**
 * Maps one object to another.
 */
public interface Transformer {
    Object transform(Object input);
}
