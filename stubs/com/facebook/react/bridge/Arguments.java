// Stand-in for React Native's Arguments, which does not run on the JVM.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
