package com.pelrolix.frenchcourse;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Flipper initializer. This class is a no-op.
 */
public class ReactNativeFlipper {



  /**
   * Sets up the Flipper clients. Does nothing.
   *
   * @param context        The application context
   * @param reactInstanceManager The react instance manager
   */
  public static void initializeFlipper(
      Context context, ReactInstanceManager reactInstanceManager) {

  }
}
