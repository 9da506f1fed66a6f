/*
 * A mutable holder for one object, read and written through its public field.
 */
package y6;

public final class ObjectRef {
    public Object element;
}
