/*
 * Drives the slot counter and the two purchase sheets of Tab 4 against the account and term
 * records in stubserver. Each purchase test first taps purchase while the billing flow still ends
 * cancelled and checks that no slots were added. It then calls payNextBillingFlowForTest so the
 * next flow pays, and checks the toast and the new slot count. The last test seeds an already paid
 * purchase before the app starts and checks that startup delivers it exactly once.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Fragments.SlotExpandFragment;
import com.example.Onevoca.Fragments.SlotPresentFragment;

import org.junit.Test;

import java.util.List;

import stubserver.Accounts;
import stubserver.DataServices;
import stubserver.Terms;

/** Slot usage on Tab 4, buying and gifting slots through the billing stand-in, pending purchases. */
public class SlotsTest extends SettingsTabTest {
    private static String slotText(MainActivity main) {
        return ((TextView) main.findViewById(R.id.text_view_my_slot)).getText().toString();
    }

    private static void waitForSlotText(MainActivity main, String usage) {
        // Only the end of the text after a space is matched, so the label before it may be in any
        // locale. For example, 2 terms and 1200 slots give a text ending in " 2/1,200".
        waitUntil("slot text " + usage, () -> slotText(main).endsWith(" " + usage));
    }

    /** The dialog fragment of this class that Tab 4 opened, once its products have loaded. */
    private static <T extends DialogFragment> T sheet(MainActivity main, Class<T> type) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.mainFrmae);
        // The tab fragment is read once, so the wait assumes the settings tab stays in place.
        // SlotExpandFragment is looked up under slot_purchase and any other type under
        // slot_resent.
        waitUntil("the purchase sheet", () -> type.isInstance(tab.getChildFragmentManager().findFragmentByTag(type == SlotExpandFragment.class ? "slot_purchase" : "slot_resent")));
        idle();
        return type.cast(tab.getChildFragmentManager().findFragmentByTag(type == SlotExpandFragment.class ? "slot_purchase" : "slot_resent"));
    }

    @Test
    public void tab4ShowsUsedAndTotalSlots() {
        String uid = signIn("usage@example.com");
        Terms.addTerm(uid, "A", "one", "1");
        // An empty group name puts the term in no group, yet it still counts as a used slot, which
        // gives 2 used.
        Terms.addTerm(uid, "", "two", "2");
        // 1200 is displayed with a grouping separator, as 1,200.
        Accounts.user(uid).slot = 1200;

        MainActivity main = openSettingsTab();

        waitForSlotText(main, "2/1,200");
        assertTrue(slotText(main).startsWith(str(R.string.MySlots)));
    }

    @Test
    public void buyingSlotsStaysUnpaidUntilTheStorePaysThenDeliversThem() {
        String uid = signIn("buyer@example.com");
        MainActivity main = openSettingsTab();
        // A fresh account has no terms and 500 slots. That is the base the 20500 below is built
        // on.
        waitForSlotText(main, "0/500");

        main.findViewById(R.id.button_slot_expand).performClick();
        SlotExpandFragment sheet = sheet(main, SlotExpandFragment.class);
        waitUntil("the products", () -> visibleTexts(sheet.getView()).contains("$0.99"));
        // No payment is armed yet, so this flow ends cancelled and the account keeps its 500
        // slots.
        sheet.getView().findViewById(R.id.button_purchase).performClick();
        waitUntil("the cancel toast", () -> str(R.string.PurchaseCanceld).equals(toast()));
        assertEquals(500, Accounts.user(uid).slot);

        // Arms only the next flow. The 20000 item is picked before that purchase, so the account
        // ends with 500 + 20000 = 20500 slots.
        BillingClient.payNextBillingFlowForTest();
        sheet.getView().findViewById(R.id.slot_item_view_20000).performClick();
        sheet.getView().findViewById(R.id.button_purchase).performClick();
        waitUntil("the purchase toast", () -> str(R.string.PurchaseFinised).equals(toast()));

        assertEquals(20500, Accounts.user(uid).slot);
        waitForSlotText(main, "0/20,500");
    }

    @Test
    public void giftingSlotsChecksTheEmailThenGivesTheReceiverSlotsOncePaid() {
        signIn("giver@example.com");
        Accounts.User friend = Accounts.user("friend-uid");
        friend.email = "friend@example.com";
        MainActivity main = openSettingsTab();
        main.findViewById(R.id.button_slot_present).performClick();
        SlotPresentFragment sheet = sheet(main, SlotPresentFragment.class);
        waitUntil("the product", () -> visibleTexts(sheet.getView()).contains("$0.99"));
        EditText email = sheet.getView().findViewById(R.id.text_field_email).findViewById(R.id.edit_text_contents);

        // The empty-email check answers at once, so no wait is needed here, unlike the server
        // lookup below.
        sheet.getView().findViewById(R.id.button_purchase).performClick();
        assertEquals(str(R.string.SlotPresentNoEmailErrorMessage), toast());

        // No account uses this address, so the server lookup refuses it with the unknown-user
        // toast.
        email.setText("nobody@example.com");
        sheet.getView().findViewById(R.id.button_purchase).performClick();
        waitUntil("the unknown-user toast", () -> str(R.string.SlotPresentNoUserErrorMessage).equals(toast()));

        email.setText("friend@example.com");
        sheet.getView().findViewById(R.id.button_purchase).performClick();
        waitUntil("the cancel toast", () -> str(R.string.PurchaseCanceld).equals(toast()));
        assertEquals(Accounts.DEFAULT_SLOT, friend.slot);

        BillingClient.payNextBillingFlowForTest();
        // Once paid, the gift raises the receiver's count by 5000 above the default.
        sheet.getView().findViewById(R.id.button_purchase).performClick();
        waitUntil("the gift toast", () -> str(R.string.SlotPresentedMessage).equals(toast()));
        assertEquals(Accounts.DEFAULT_SLOT + 5000, friend.slot);
    }

    @Test
    public void aPaidButUndeliveredPurchaseIsDeliveredWhenTheAppStarts() {
        String uid = signIn("pending@example.com");
        // The store reports this purchase as already owned before the app starts.
        BillingClient.addPurchaseForTest("slot_20000");

        startApp();

        waitUntil("the pending slots", () -> Accounts.user(uid).slot == Accounts.DEFAULT_SLOT + 20000);
        // Startup delivers the 20000 slots once. PURCHASES holds a single entry of uid and count,
        // and one delivery note starting with the uid and product id is recorded.
        waitUntil("the delivery note", () -> DataServices.PURCHASE_FAILURES.size() == 1);
        assertTrue(DataServices.PURCHASE_FAILURES.get(0).startsWith(uid + " slot_20000 "));
        assertEquals(List.of(uid + " 20000"), DataServices.PURCHASES);
    }
}
