// Stand-in for ML Kit's barcode scanner.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.common.InputImage;

import v4.Task;

public interface BarcodeScanner {
    Task process(InputImage image);

    void close();
}
