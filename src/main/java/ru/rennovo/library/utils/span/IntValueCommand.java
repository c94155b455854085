/*
 * One int read by BgColor, TextColor and AbsoluteTextSize; type starts null.
 */
package ru.rennovo.library.utils.span;

public class IntValueCommand extends SpanCommand{
    public int value;
    protected IntValueCommand() {
        super(null);
    }
}
