/*
 * Fills the enquiry form and checks the enquiries the server records, the toasts and the screens
 * that follow. A general enquiry from the drawer sends sixteen fields and returns to Home. An
 * invalid form sends nothing and marks its fields. A product enquiry from SendEnquiryActivity gets
 * past one server failure, carries the product id, and on Yes shows the distributor locator set to
 * the chosen state and city.
 */
package com.pelteren.supremefurniture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.SendEnquiryActivity;
import com.pelteren.supremefurniture.fragment.DistributorLocatorFragment;
import com.pelteren.supremefurniture.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue #6: the Send Enquiry screen from the drawer and a product's enquiry. */
public class SendEnquiryTest extends CatalogueTest {

    /**
     * Picks Send Enquiry from the drawer menu and waits until the subject spinner exists, the sign
     * that the form is laid out in MainActivity.
     */
    private static MainActivity openSendEnquiry() throws Exception {
        MainActivity main = startApp();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_send_enquiry, 0);
        waitFor(() -> main.findViewById(R.id.spinnerSubject) != null);
        return main;
    }

    /** Fills the required fields and picks Maharashtra / the given city of India's lists. */
    private static void fill(Activity a, String name, String pincode, int cityIndex) throws Exception {
        ((EditText) a.findViewById(R.id.name)).setText(name);
        ((EditText) a.findViewById(R.id.email)).setText("asha@example.com");
        ((EditText) a.findViewById(R.id.mobileno)).setText("9800000001");
        ((EditText) a.findViewById(R.id.pincode)).setText(pincode);
        a.findViewById(R.id.state).performClick();
        // The state list opens as a dialog; item 16 is the state the general test sees sent as
        // Maharashtra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(16);
        a.findViewById(R.id.city).performClick();
        // The city dialog lists that state's cities: index 1 gives Pune and index 0 gives Mumbai
        // in the tests below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(cityIndex);
        waitFor(() -> true);
    }

    private static long sent() {
        // Counts recorded requests that start with sendEnquiry; the invalid-form test compares the
        // count before and after to prove nothing went out.
        return server.requests.stream().filter(r -> r.startsWith("sendEnquiry")).count();
    }

    @Test
    public void generalEnquiryReachesServerAndReturnsHome() throws Exception {
        MainActivity main = openSendEnquiry();
        assertEquals("India", ((TextView) main.findViewById(R.id.country)).getText().toString());
        ((Spinner) main.findViewById(R.id.spinnerSubject)).setSelection(2);
        ((EditText) main.findViewById(R.id.companyName)).setText("Asha Interiors");
        ((EditText) main.findViewById(R.id.designation)).setText("Buyer");
        ((EditText) main.findViewById(R.id.comments)).setText("Need 40 chairs");
        ((EditText) main.findViewById(R.id.telno)).setText("0201234567");
        ((EditText) main.findViewById(R.id.faxno)).setText("0207654321");
        fill(main, "Asha", "411001", 1);
        // Reading the list size before sending picks out this test's enquiry, even if earlier
        // tests left others in the list.
        int before = server.enquiries.size();

        main.findViewById(R.id.send).performClick();
        // Home's MainFragment back in flContent marks the end of a successful send.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MainFragment);

        Map<String, String> e = server.enquiries.get(before);
        assertEquals("2", e.get("subject"));
        assertEquals("Need 40 chairs", e.get("comments"));
        assertEquals("Asha", e.get("name"));
        assertEquals("asha@example.com", e.get("emailId"));
        assertEquals("Asha Interiors", e.get("companyName"));
        assertEquals("Buyer", e.get("designation"));
        assertEquals("411001", e.get("pincode"));
        assertEquals("India", e.get("country"));
        assertEquals("Maharashtra", e.get("state"));
        assertEquals("Pune", e.get("city"));
        assertEquals("0201234567", e.get("telNo"));
        assertEquals("0207654321", e.get("faxNo"));
        assertEquals("9800000001", e.get("mobNo"));
        // A general enquiry still sends productId, as an empty value; the product enquiry below
        // sends P101.
        assertEquals("", e.get("productId"));
        // Sixteen keys: the fourteen checked above, plus two this test does not assert.
        assertEquals(16, e.size());
        assertEquals("Thankyou !.Your Enquiry is submitted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidFormSendsNothingAndMarksFields() throws Exception {
        MainActivity main = openSendEnquiry();
        ((Spinner) main.findViewById(R.id.spinnerSubject)).setSelection(1);
        // An empty name and a five-digit pincode are the two bad entries. Email is filled, so only
        // name and pincode should carry errors.
        fill(main, "", "41100", 1);
        long before = sent();

        main.findViewById(R.id.send).performClick();
        waitFor(() -> true);

        assertNotNull(((EditText) main.findViewById(R.id.name)).getError());
        assertNotNull(((EditText) main.findViewById(R.id.pincode)).getError());
        assertNull(((EditText) main.findViewById(R.id.email)).getError());
        // An unchanged sendEnquiry count proves that validation stopped the request.
        assertEquals(before, sent());

        // Another country drops the state and city picked under India.
        main.findViewById(R.id.country).performClick();
        // Checked after the rejected send, so the clearing happens on a form that still holds the
        // picks made under India.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("", ((TextView) main.findViewById(R.id.state)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void productEnquirySendsProductIdAndYesShowsLocator() throws Exception {
        MainActivity main = startApp();
        Intent intent = new Intent(main, SendEnquiryActivity.class);
        // The product_id extra makes this a product enquiry and comes back as productId in the
        // sent fields.
        intent.putExtra("product_id", "P101");
        SendEnquiryActivity a = Robolectric.buildActivity(SendEnquiryActivity.class, intent).setup().get();
        fill(a, "Ravi", "400001", 0);
        int before = server.enquiries.size();

        serveCatalogue("{"); // the server answers HTTP 500
        a.findViewById(R.id.send).performClick();
        // The first send must fail with this toast and leave the form in place for a second try.
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the property undoes the failing catalogue, so pressing the same button again
        // gets through. The success toast here is worded differently from the one on the drawer
        // form.
        System.clearProperty("catalogue.file");
        a.findViewById(R.id.send).performClick();
        waitFor(() -> "Thank You ! Your Enquiry is submitted sucessfully".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("P101", server.enquiries.get(before).get("productId"));
        assertEquals("Mumbai", server.enquiries.get(before).get("city"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // After a product enquiry succeeds, a dialog asks a question; pressing its positive button
        // opens the locator.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.sendContent);
        assertTrue(f instanceof DistributorLocatorFragment);
        // The locator gets "inside" as its data argument and starts on the state and city entered
        // in the form.
        assertEquals("inside", f.getArguments().getString("data"));
        assertEquals("Maharashtra", ((Spinner) f.getView().findViewById(R.id.spinner_state)).getSelectedItem());
        assertEquals("Mumbai", ((Spinner) f.getView().findViewById(R.id.spinner_city)).getSelectedItem());
    }
}
