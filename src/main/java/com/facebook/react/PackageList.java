package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;
import com.github.kevinejohn.keyevent.KeyEventPackage;
import com.zoontek.rnbootsplash.RNBootSplashPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's React packages, as autolinking lists them: the core package and one for each native
 * module from npm.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  /**
   * Builds a new mutable list on each call; the order here sets the package positions the app's
   * test checks.
   */
  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
        new MainReactPackage(),
        new KeyEventPackage(),
        new RNBootSplashPackage()));
  }
}
