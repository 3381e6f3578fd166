/*
 * Robolectric tests that start the app from its manifest and check what startup configured:
 * Bugsnag's settings, layout direction under a right-to-left locale, the React host's packages and
 * dev support, the launched activity's root view and theme, and hardware key handling. Before each
 * test, SoLoader enters test mode and the application is fetched. Helpers reach the React instance
 * manager through the ReactApplication host and launch the activity with the package's launch
 * intent.
 */
package com.pelrolix.frenchcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Client;
import com.bugsnag.android.ErrorTypes;
import com.bugsnag.android.internal.ImmutableConfig;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.github.kevinejohn.keyevent.KeyEventModule;
import com.github.kevinejohn.keyevent.KeyEventPackage;
import com.zoontek.rnbootsplash.RNBootSplashPackage;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app as Android starts it from its manifest, in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private Application app;

  @Before
  public void start() {
    // Native libraries can't load on the JVM: SoLoader's own test mode, before the app is made.
    SoLoader.setInTestMode();
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * The cast throws ClassCastException unless the application implements ReactApplication.
   */
  private ReactInstanceManager reactInstanceManager() {
    return ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
  }

  private MainActivity launch() {
    // The manifest's launcher intent is used, so the activity starts as it would from the home
    // screen. setup() then runs it through create, start and resume.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  @Test
  @Config(qualifiers = "ar")
  public void startsBugsnagWithTheAppsSettingsAndKeepsLayoutsLeftToRight() throws Exception {
    assertTrue(app instanceof MainApplication);
    // immutableConfig is a private field of Client, so reflection reads the settings the running
    // client was started with.
    Field field = Client.class.getDeclaredField("immutableConfig");
    field.setAccessible(true);
    ImmutableConfig config = (ImmutableConfig) field.get(Bugsnag.getClient());
    ErrorTypes errorTypes = config.getEnabledErrorTypes();
    // ANRs, NDK crashes and unhandled exceptions must all be reported, while unhandled promise
    // rejections must not.
    assertTrue(errorTypes.getAnrs() && errorTypes.getNdkCrashes() && errorTypes.getUnhandledExceptions());
    assertFalse(errorTypes.getUnhandledRejections());
    assertEquals(EnumSet.of(BreadcrumbType.NAVIGATION, BreadcrumbType.REQUEST, BreadcrumbType.ERROR,
        BreadcrumbType.STATE, BreadcrumbType.USER, BreadcrumbType.MANUAL, BreadcrumbType.PROCESS),
        config.getEnabledBreadcrumbTypes());
    // The "ar" qualifier gives a right-to-left locale, yet isRTL must still return false.
    assertFalse(I18nUtil.getInstance().isRTL(app));
  }

  @Test
  public void buildsTheReactHostFromThePackageList() {
    List<ReactPackage> packages = reactInstanceManager().getPackages();
    // The instance manager puts its own core modules package first.
    assertEquals(4, packages.size());
    // Indexes 1 to 3 follow PackageList's order after the core package at index 0.
    assertTrue(packages.get(1) instanceof MainReactPackage);
    assertTrue(packages.get(2) instanceof KeyEventPackage);
    assertTrue(packages.get(3) instanceof RNBootSplashPackage);
    assertTrue(reactInstanceManager().getDevSupportManager() instanceof DisabledDevSupportManager);
  }

  @Test
  public void launchesTheReactScreenAfterTheSplash() {
    MainActivity activity = launch();
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The first child of the content view must be the React root, running the JS module named
    // "ca2".
    assertEquals("ca2", ((ReactRootView) content.getChildAt(0)).getJSModuleName());
    // Once launched, the activity's theme must be AppTheme.
    assertEquals(R.style.AppTheme, activity.getThemeResId());
  }

  @Test
  public void forwardsHardwareKeys() {
    MainActivity activity = launch();
    KeyEvent event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
    // No KeyEventModule exists yet, but onKeyUp must still return true.
    assertNull(KeyEventModule.getInstance());
    assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, event));
    // The module as the app's package list makes it.
    reactInstanceManager().getPackages().get(2).createNativeModules(new ReactApplicationContext(app));
    // Index 2 is KeyEventPackage, so the module now exists, and onKeyUp must keep returning true.
    assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, event));
    assertFalse(activity.onKeyMultiple(KeyEvent.KEYCODE_A, 2, event));
  }
}
