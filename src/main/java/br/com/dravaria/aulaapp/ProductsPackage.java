/*
 * Registers a single native module, a ProductsWrapperAndroid bound to the given React context, so
 * React Native can expose it to JavaScript.
 */
package br.com.dravaria.aulaapp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ProductsPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return List.of(new ProductsWrapperAndroid(reactContext));
    }
}
