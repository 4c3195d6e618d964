/*
 * Bridges Google Play Billing to React Native for one subscription product whose id comes from the
 * app's string resources. Each JS entry point first connects a new billing client, then queries
 * that product's subscription details into mSkuDetailsList. After that it either starts the
 * purchase flow or returns the product's title and price to a JS callback. Those two steps run in
 * order through callbacks, so the getters and requestPayment depend on a query that has already
 * succeeded. Purchase outcomes reach JS separately, as a "handlePurchase" event that carries a
 * success flag.
 */
package br.com.dravaria.aulaapp;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductsWrapperAndroid extends ReactContextBaseJavaModule {
    /**
     * Replaced by a newly built client on every buyProducts or requestProducts call, so later
     * steps use whichever client was built last.
     */
    private BillingClient billingClient;
    /**
     * Assigned only when a query answers OK with a non-null list; the getters and requestPayment
     * read it.
     */
    private List<SkuDetails> mSkuDetailsList;

    private String PRODUCT_SKU = "1_year_of_bundle_course";


    public ProductsWrapperAndroid(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Receives true only when the billing setup finishes with an OK response code.
     */
    interface createBillingCallbackInterface {
        void onFinish(boolean success);
    }

    /**
     * Receives true only when the query answers OK and also returns a non-null list.
     */
    interface getSkuDetailsFromPlayStoreCallbackInterface {
        void onFinish(boolean success);
    }

    /**
     * Uses the device event emitter, so JS receives the event only if it subscribes to this event
     * name.
     */
    private void sendEventToJS(String eventName, WritableMap params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * A failed step ends the chain without telling JS; the user sees only the toast raised by that
     * step.
     */
    @ReactMethod
    public void buyProducts() {
        this.createBillingClient((createBillingSuccess) -> {
            if (createBillingSuccess) {
                this.getSkuDetailsFromPlayStore((getSkusDetailsSuccess) -> {
                    if (getSkusDetailsSuccess) {
                       this.requestPayment();
                    }
                });
            }
        });
    }

    /**
     * The callback gets an error flag followed by title and price. A successful query with no
     * matching product yields (false, "", ""), and any failure yields (true, "", "").
     */
    @ReactMethod
    public void requestProducts(Callback callback) {
        this.createBillingClient((createBillingSuccess) -> {
            if (createBillingSuccess) {
                this.getSkuDetailsFromPlayStore((getSkusDetailsSuccess) -> {
                    if (getSkusDetailsSuccess) {
                        callback.invoke(false, this.getNameFirstProduct(), this.getPriceFirstProduct());
                    } else {
                        callback.invoke(true, "", "");
                    }
                });
            } else {
              callback.invoke(true, "", "");
            }
        });
    }

    private void createBillingClient(createBillingCallbackInterface callback) {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // The purchases list is not forwarded, so JS learns only whether the code was OK;
                // cancellations and errors all arrive as success false.
                WritableMap returnedParams = Arguments.createMap();

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    returnedParams.putBoolean("success", true);
                } else {
                    returnedParams.putBoolean("success", false);
                }

                sendEventToJS("handlePurchase", returnedParams);
            }
        };

        // The client is built on the current activity, which also hosts the toasts and the billing
        // flow.
        this.billingClient = BillingClient.newBuilder(getCurrentActivity()).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

        // Setup completes asynchronously; the callback fires from onBillingSetupFinished, and a
        // later disconnect triggers no retry or notice here.
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    callback.onFinish(true);
                } else {
                    callback.onFinish(false);
                    Toast.makeText(getCurrentActivity().getApplicationContext(), "ERRO: Dispositivo não autorizado a realizar compras", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void getSkuDetailsFromPlayStore(getSkuDetailsFromPlayStoreCallbackInterface callback) {
        List<String> skuList = new ArrayList<>();

       // Only one id is requested, so the returned list has at most that product.
       skuList.add(getReactApplicationContext().getResources().getString(R.string.app_product_id));

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

        this.billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        // An OK response with a null list is still treated as a failure.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            mSkuDetailsList = skuDetailsList;
                            callback.onFinish(true);
                        } else {
                            callback.onFinish(false);
                            Toast.makeText(getCurrentActivity().getApplicationContext(), "ERRO: Compras não disponiveis no momento.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public String getPriceFirstProduct() {
        // Only the first entry is read; an empty result yields an empty string instead of a price.
        if (mSkuDetailsList.size() > 0) {
            return mSkuDetailsList.get(0).getPrice();
        }
        return "";
    }

    public String getNameFirstProduct() {
        if (mSkuDetailsList.size() > 0) {
            return mSkuDetailsList.get(0).getTitle();
        }
        return "";
    }

    /**
     * Starts one billing flow per stored entry, in list order, on the current activity.
     */
    public void requestPayment() {
      Iterator<SkuDetails> skuDetailsListIterator = mSkuDetailsList.iterator();

      while(skuDetailsListIterator.hasNext()) {
          SkuDetails skuDetails = skuDetailsListIterator.next();

          BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                  .setSkuDetails(skuDetails)
                  .build();
          this.billingClient.launchBillingFlow(getCurrentActivity(), flowParams);
      }
    }

    @Override
    public String getName() {
        // JS reaches this module under this name.
        return "ProductsWrapperAndroid";
    }
}
