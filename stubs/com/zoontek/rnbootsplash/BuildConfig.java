// Stand-in for the BuildConfig that react-native-bootsplash's own Gradle build generates.
package com.zoontek.rnbootsplash;

public final class BuildConfig {
  // As MainApplication's isNewArchEnabled().
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
