/*
 * Builds the React Native host for the app and sets up crash reporting at startup. The host's
 * getPackages returns the autolinked package list and, as a side step, installs an OkHttp builder
 * hook for React Native networking. onCreate loads the Bugsnag native libraries, configures and
 * starts Bugsnag, turns off right-to-left layout, initializes SoLoader and then passes the host's
 * instance manager to the Flipper initializer.
 */
package com.pelrolix.frenchcourse;

import androidx.multidex.MultiDexApplication;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.soloader.SoLoader;
import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MainApplication extends MultiDexApplication implements ReactApplication {
  private final ReactNativeHost mReactNativeHost =
      new DefaultReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
          ArrayList<ReactPackage> packages = new PackageList(this).getPackages();
          // The builder hook is static, so it is set again every time getPackages runs.
          NetworkingModule.setCustomClientBuilder(
            new NetworkingModule.CustomClientBuilder() {
              @Override
              public void apply(OkHttpClient.Builder builder) {
                // OkHttp treats zero as no timeout, so calls, connects, reads and writes may wait
                // indefinitely.
                builder.callTimeout(0L, TimeUnit.MILLISECONDS);
                builder.readTimeout(0L, TimeUnit.MILLISECONDS);
                builder.writeTimeout(0L, TimeUnit.MILLISECONDS);
                builder.connectTimeout(0L, TimeUnit.MILLISECONDS);
              }
            });
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          return "index";
        }

        @Override
        public boolean getUseDeveloperSupport() {
          // With developer support off, the JavaScript bundle comes from the app package rather
          // than a development server.
          return false;
        }

        @Override
        protected boolean isNewArchEnabled() {
          return false;
        }

        @Override
        protected Boolean isHermesEnabled() {
          return true;
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ReLinker.loadLibrary(this, "bugsnag-ndk");
    ReLinker.loadLibrary(this, "bugsnag-plugin-android-anr");
    // Configuration.load reads Bugsnag settings from the app manifest; the lines below override
    // error types and breadcrumbs.
    Configuration config = Configuration.load(this);
    config.getEnabledErrorTypes().setAnrs(true);
    config.getEnabledErrorTypes().setNdkCrashes(true);
    config.getEnabledErrorTypes().setUnhandledExceptions(true);
    config.getEnabledErrorTypes().setUnhandledRejections(false);
    // Only the seven listed breadcrumb types are recorded.
    config.setEnabledBreadcrumbTypes(new HashSet<BreadcrumbType>() {{
      add(BreadcrumbType.NAVIGATION);
      add(BreadcrumbType.REQUEST);
      add(BreadcrumbType.ERROR);
      add(BreadcrumbType.STATE);
      add(BreadcrumbType.USER);
      add(BreadcrumbType.MANUAL);
      add(BreadcrumbType.PROCESS);
    }});
    Bugsnag.start(this, config);
    I18nUtil sharedI18nUtilInstance = I18nUtil.getInstance();
    // Passing false keeps layouts left-to-right even under right-to-left locales.
    sharedI18nUtilInstance.allowRTL(getApplicationContext(), false);
    SoLoader.init(this, /* native exopackage */ false);
    // getReactInstanceManager creates the instance manager on first use; the Flipper initializer's
    // body is empty.
    ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
  }
}
