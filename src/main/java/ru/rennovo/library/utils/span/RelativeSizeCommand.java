/*
 * Float factor read by both RelativeTextSize and TextScaleX; type starts null.
 */
package ru.rennovo.library.utils.span;

public class RelativeSizeCommand extends SpanCommand{
    public float size;
    protected RelativeSizeCommand() {
        super(null);
    }
}
