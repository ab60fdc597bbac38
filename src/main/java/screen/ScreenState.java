/*
 * Groups a screen's context, item list, extras and configuration in final fields; only the context
 * has a getter.
 */
package screen;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import config.ScreenConfig;

public class ScreenState {
  private final Context context;
  private final List items;
  private final Bundle extras;
  private final ScreenConfig config;

  public ScreenState(Context context, List items, Bundle extras, ScreenConfig config) {
    this.context = context;
    this.items = items;
    this.extras = extras;
    this.config = config;
  }

  public Context getContext() {
    return context;
  }
}
