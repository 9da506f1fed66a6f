package k5;

/**
 * Holds a mutable reference to a BarcodeAnalyzer.
 */
public final class ZoomController {
    public BarcodeAnalyzer analyzer;

    public ZoomController(BarcodeAnalyzer analyzer) {
        this.analyzer = analyzer;
    }
}
