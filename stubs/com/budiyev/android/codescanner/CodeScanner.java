/* Stand-in for the budiyev code-scanner library (not served by any registry): only the members the app calls; no camera, a decoded text is handed in through CodeScannerView.decode(). */
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {
    private final CodeScannerView view;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private long autoFocusInterval = 2000L;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
        view.scanner = this;
    }

    /**
     * These settings are only stored; no camera is driven by them.
     */
    public void setAutoFocusMode(AutoFocusMode mode) { autoFocusMode = mode; }

    public void setAutoFocusInterval(long interval) { autoFocusInterval = interval; }

    public void setScanMode(ScanMode mode) { scanMode = mode; }

    public void setAutoFocusEnabled(boolean enabled) { autoFocusEnabled = enabled; }

    public void setFlashEnabled(boolean enabled) { flashEnabled = enabled; }

    public void setDecodeCallback(DecodeCallback callback) { decodeCallback = callback; }

    /**
     * Only raises a flag; the library's startPreview opens the camera in the background.
     */
    public void startPreview() { previewActive = true; }

    public void stopPreview() { previewActive = false; }

    public boolean isPreviewActive() { return previewActive; }

    public void releaseResources() {
        previewActive = false;
        if (view.scanner == this) view.scanner = null;
    }

    boolean decode(String text) {
        if (!previewActive || scanMode == ScanMode.PREVIEW) return false;
        if (scanMode == ScanMode.SINGLE) previewActive = false;
        if (decodeCallback != null) {
            decodeCallback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis()));
        }
        return true;
    }
}
