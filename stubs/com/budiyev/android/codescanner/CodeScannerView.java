/* Stand-in for the budiyev code-scanner library (not served by any registry): only the members the app calls; no camera, a decoded text is handed in through CodeScannerView.decode(). */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain dark frame in place of the camera preview. */
public class CodeScannerView extends FrameLayout {
    CodeScanner scanner;

    public CodeScannerView(Context context) { this(context, null); }

    /**
     * Reads no scanner attributes; the library's view takes frame and mask styling from attrs.
     */
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
    }

    /** Hands {@code text} to the scanner as a decoded QR code; false when no preview is running. */
    public boolean decode(String text) {
        return scanner != null && scanner.decode(text);
    }
}
