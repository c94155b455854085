/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public abstract class ImageProvider {
    public abstract String getId();

    public abstract Bitmap getImage();

    public static ImageProvider fromBitmap(final Bitmap bitmap) {
        return new ImageProvider() {
            @Override
            public String getId() { return "bitmap:" + System.identityHashCode(bitmap); }

            @Override
            public Bitmap getImage() { return bitmap; }
        };
    }
}
