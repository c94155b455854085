/*
 * First-line and other-line indents for SpanType.LeadingMargin; type starts null.
 */
package ru.rennovo.library.utils.span;

public class LeadingMarginCommand extends SpanCommand{
    public int first;
    public int rest;

    protected LeadingMarginCommand() {
        super(null);
    }
}
