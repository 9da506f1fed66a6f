package c1;

/**
 * Empty final class; ImageQueue holds one as its retainer.
 */
public final class ImageRetainer {
}
