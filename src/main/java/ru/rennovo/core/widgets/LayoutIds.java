/*
 * Constant layout resource ids: the first two come from the R class, the last two are fixed
 * integer values.
 */
package ru.rennovo.core.widgets;

import ru.rennovo.client.R;

public final class LayoutIds {

  public static final int firstId = R.layout.widget_location_button;

  public static final int secondId = R.layout.widget_snackbar_content;

  public static final int thirdId = 2131558663;

  public static final int fourthId = 2131558664;
}
