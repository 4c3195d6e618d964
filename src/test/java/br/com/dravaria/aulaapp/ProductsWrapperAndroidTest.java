/*
 * Tests the products module against the stub billing client. Before each test one subscription
 * entry is added and the module is built through ProductsExample.start. After each test the static
 * stub fields are put back to their defaults.
 */
package br.com.dravaria.aulaapp;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductsWrapperAndroidTest {
    /**
     * Emitted events and callback arguments land in this one list, so each assertion also checks
     * their order.
     */
    private final List<String> js = new ArrayList<>();
    private ProductsWrapperAndroid module;

    @Before
    public void start() throws JSONException {
        // The entry has type "subs", and the stub returns it from a query only when both its id
        // and its type match the request.
        BillingClient.catalogue.add(new SkuDetails("{\"productId\":\"1_year_of_bundle_course\",\"type\":\"subs\",\"title\":\"Anual\",\"price\":\"R$9\"}"));
        module = ProductsExample.start((eventName, data) -> js.add(eventName + " " + data));
    }

    /**
     * The stub's fields are static and outlive each test, so they must be restored here. Otherwise
     * a changed response code or an extra catalogue entry would carry into the next test.
     */
    @After
    public void reset() {
        BillingClient.catalogue.clear();
        BillingClient.setupResponseCode = BillingResponseCode.OK;
        BillingClient.purchaseResponseCode = BillingResponseCode.USER_CANCELED;
    }

    @Test
    public void requestProductsAnswersNameAndPrice() {
        module.requestProducts(args -> js.add(Arrays.toString(args)));
        // The first argument is false on success and is followed by the title and the price from
        // the catalogue JSON.
        assertEquals("[[false, Anual, R$9]]", js.toString());
    }

    @Test
    public void requestProductsAnswersErrorWithoutBilling() {
        BillingClient.setupResponseCode = BillingResponseCode.BILLING_UNAVAILABLE;
        module.requestProducts(args -> js.add(Arrays.toString(args)));
        // When setup fails, the first argument is true and the title and price are empty strings.
        assertEquals("[[true, , ]]", js.toString());
        assertEquals("ERRO: Dispositivo não autorizado a realizar compras", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyProductsReportsUnpaid() {
        // purchaseResponseCode is still USER_CANCELED, so the purchase reports success=false.
        module.buyProducts();
        assertEquals("[handlePurchase {success=false}]", js.toString());
    }

    @Test
    public void buyProductsReportsPaid() {
        BillingClient.purchaseResponseCode = BillingResponseCode.OK;
        module.buyProducts();
        assertEquals("[handlePurchase {success=true}]", js.toString());
    }
}
