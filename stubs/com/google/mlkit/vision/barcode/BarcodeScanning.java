// Stand-in for ML Kit's barcode scanning: its client decodes with ZXing.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;

import v4.Task;
import v4.TaskImpl;

public final class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return new BarcodeScanner() {
            public boolean closed;

            @Override
            public Task process(InputImage image) {
                TaskImpl task = new TaskImpl();
                if (this.closed) {
                    task.cancel();
                    return task;
                }
                try {
                    // Decodes at most one barcode with ZXing and gives its text, while ML Kit's
                    // task gives Barcode objects, possibly several.
                    task.setResult(List.of(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(image.luminance))).getText()));
                } catch (NotFoundException e) {
                    task.setResult(List.of());
                } catch (Exception e) {
                    task.setException(e);
                }
                return task;
            }

            @Override
            public void close() {
                this.closed = true;
            }
        };
    }
}
