/* Stand-in for the budiyev code-scanner library (not served by any registry): only the members the app calls; no camera, a decoded text is handed in through CodeScannerView.decode(). */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
