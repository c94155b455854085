/*
 * Carries the web view screen's title and url navigation arguments in a private map. fromBundle
 * requires both keys and throws IllegalArgumentException when either is absent, while the builder
 * always stores both. Either value may be null, since a present key can hold null, and equals,
 * hashCode and toString all allow for that.
 */
package ru.rennovo.client.screens.webview;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class WebViewFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WebViewFragmentArgs() {
  }

  private WebViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static WebViewFragmentArgs fromBundle(Bundle bundle) {
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    // Set before the keys are read, so unparcelling the bundle uses this class's loader.
    bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      String title;
      // getString returns null when the key holds null or a non-String value, so title can be null
      // here.
      title = bundle.getString("title");
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getTitle() {
    return (String) arguments.get("title");
  }

  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present, so a null title is written as a null entry rather than left out.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WebViewFragmentArgs that = (WebViewFragmentArgs) object;
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    // Null-safe comparison: two null titles are equal, while a null and a non-null title are not.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: title and url both null give 31*1+0 = 31, then 31*31+0 = 961.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WebViewFragmentArgs{"
        + "title=" + getTitle()
        + ", url=" + getUrl()
        + "}";
  }

  public static final class WebViewFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    /**
     * Stores both values as given, including null; build copies this map, so the args do not share
     * it.
     */
    public WebViewFragmentArgsBuilder(String title, String url) {
      arguments.put("title", title);
      arguments.put("url", url);
    }

    public WebViewFragmentArgs build() {
      WebViewFragmentArgs result = new WebViewFragmentArgs(arguments);
      return result;
    }
  }
}
