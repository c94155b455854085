package ru.rennovo.core.widgets;

/**
 * These are compile-time constants, so callers inline their values. Changing one needs the callers
 * recompiled.
 */
public final class LayoutIds {

  public static final int firstId = 2131558577;

  public static final int secondId = 2131558642;

  public static final int thirdId = 2131558663;

  public static final int fourthId = 2131558664;
}
