package ru.rennovo.core.widgets;

/**
 * These are compile-time constants, so callers inline their values. Changing one needs the callers
 * recompiled.
 */
public final class WidgetIds {

  public static final int firstId = 2131362205;

  public static final int secondId = 2131362206;
}
