/*
 * Manual run harness for the products module. start builds a Robolectric-backed React context with
 * a resumed Activity and the caller's event emitter, then takes the module from ProductsPackage.
 * run seeds the stub billing catalogue from the JSON in the system property "product", requests
 * products and then buys, printing emitted events and callback arguments instead of asserting.
 */
package br.com.dravaria.aulaapp;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductsExample {
    static ProductsWrapperAndroid start(RCTDeviceEventEmitter jsEvents) {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Sets the context's current Activity, which getCurrentActivity would otherwise return as
        // null.
        context.onHostResume(Robolectric.setupActivity(Activity.class));
        context.setJSModule(RCTDeviceEventEmitter.class, jsEvents);
        // The cast holds because ProductsPackage returns exactly one module, a
        // ProductsWrapperAndroid, at index 0.
        return (ProductsWrapperAndroid) new ProductsPackage().createNativeModules(context).get(0);
    }

    @Test
    public void run() throws JSONException {
        BillingClient.catalogue.add(new SkuDetails(System.getProperty("product")));
        ProductsWrapperAndroid module = start((eventName, data) -> System.out.println(eventName + " " + data));
        module.requestProducts(args -> System.out.println("requestProducts " + Arrays.toString(args)));
        module.buyProducts();
    }
}
