package com.pelrolix.frenchcourse;

import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.github.kevinejohn.keyevent.KeyEventModule;
import com.zoontek.rnbootsplash.RNBootSplash;

public class MainActivity extends ReactActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The boot splash is set up before super.onCreate so it shows before the React view is
    // attached.
    RNBootSplash.init(this);
    // Passing null instead of savedInstanceState makes the activity start fresh after process
    // death rather than restoring saved fragment or view state.
    super.onCreate(null);
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "ca2";
  }

  /**
   * Returns the instance of the {@link ReactActivityDelegate}. Here we use a util class {@link
   * DefaultReactActivityDelegate} which allows you to easily enable Fabric and Concurrent React
   * (aka React 18) with two boolean flags.
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new DefaultReactActivityDelegate(
        this,
        getMainComponentName(),
        // Fabric is enabled according to the New Architecture entry point.
        DefaultNewArchitectureEntryPoint.getFabricEnabled(),
        // Concurrent React (i.e. React 18) is enabled according to the New Architecture entry point.
        DefaultNewArchitectureEntryPoint.getConcurrentReactEnabled()
        );
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Forward this event to the RN side
    if (KeyEventModule.getInstance() != null) {
      KeyEventModule.getInstance().onKeyUpEvent(keyCode, event);
    }
    super.onKeyUp(keyCode, event);
    // Key-up events are always reported as handled, whatever the superclass returns, after being
    // forwarded to JavaScript.
    return true;
  }

  @Override
  public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
    if (KeyEventModule.getInstance() != null) {
      KeyEventModule.getInstance().onKeyMultipleEvent(keyCode, repeatCount, event);
    }

    // Unlike key-up, the superclass result is returned here, so unhandled multiple-key events keep
    // propagating.
    return super.onKeyMultiple(keyCode, repeatCount, event);
  }
}
