// Stand-in for React Native's NativeModule, which does not run on the JVM.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
