/*
 * Carries the alignment that SpanType.Alignment reads; the constructor leaves type null.
 */
package ru.rennovo.library.utils.span;

import android.text.Layout;

public class AlignmentCommand extends SpanCommand{
    public Layout.Alignment alignment;
    protected AlignmentCommand() {
        super(null);
    }
}
