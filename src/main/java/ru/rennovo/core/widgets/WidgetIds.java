/*
 * Constant view ids taken from the R class under shorter names.
 */
package ru.rennovo.core.widgets;

import ru.rennovo.client.R;

public final class WidgetIds {

  public static final int firstId = R.id.location_image;

  public static final int secondId = R.id.location_progress;
}
