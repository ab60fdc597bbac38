package com.brirolix.trafficapp.net;

import imaging.BaseImageModule;

/**
 * All behavior comes from BaseImageModule; this class adds no configuration of its own.
 */
public final class TrafficAppGlideModule extends BaseImageModule {
  // leave empty for default behavior
}
