// Stand-in for React Native's DeviceEventManagerModule, which does not run on the JVM.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
