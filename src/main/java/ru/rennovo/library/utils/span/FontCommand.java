/*
 * Holds the family and an optional typeface for SpanType.Font; type starts null.
 */
package ru.rennovo.library.utils.span;

import android.graphics.Typeface;

public class FontCommand extends SpanCommand{
    public String family;
    public Typeface typeface;
    protected FontCommand() {
        super(null);
    }
}
