/*
 * Holds the context and style id that SpanType.Appearance needs; type starts null.
 */
package ru.rennovo.library.utils.span;

import android.content.Context;

public class AppearanceCommand extends SpanCommand{
    public int styleResId;
    public Context context;
    protected AppearanceCommand() {
        super(null);
    }
}
