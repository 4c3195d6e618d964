// Stand-in for React Native's ReactMethod, which does not run on the JVM.
package com.facebook.react.bridge;

public @interface ReactMethod {
}
