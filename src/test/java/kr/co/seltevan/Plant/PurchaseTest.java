/*
 * Drives the in-app purchase from game_net(20, ...) through its dialogs, then checks what reached
 * each side. The billing server's recorded packets, the purchase Bundles sent to PlayBilling, the
 * game server's queries and the engine's calls (buyErorr, NetResult, getBerry) are all checked.
 * @Before opens the billing server, installs PlayBilling, prepares the device, builds the activity
 * and only then sets the phone number. buy() accepts the three dialogs in order. Each test then
 * waits for an engine call before asserting.
 */
package kr.co.seltevan.Plant;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.seed.google.GoogleBillingReceiver;
import com.seed.google.Security;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import plant.stubs.BillingServer;
import plant.stubs.Device;
import plant.stubs.Engine;
import plant.stubs.PlayBilling;

/** The in-app purchase: game_net(20, ...) -> three confirm dialogs -> billing server and Google billing. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Rule
	public ServerRule server = new ServerRule();

	// user 9 buys item code 321 (pnp0001, 1000 won) for host 4
	final int[] data = { 9, 321, 0, 0, 4 };
	BillingServer billing;
	PlantActivity activity;

	@Before
	public void device() throws Exception {
		billing = new BillingServer();
		PlayBilling.install(RuntimeEnvironment.getApplication());
		Device.prepare();
		activity = Robolectric.buildActivity(PlantActivity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821012345678");
	}

	@After
	public void close() throws Exception {
		billing.close();
	}

	/**
	 * Up to 2000 passes of 10 ms (about 20 s), idling the main looper each pass so callbacks
	 * posted from network threads run. It fails with an assertion if the condition never holds.
	 */
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	AlertDialog dialog() {
		// Idle first, so a dialog posted by the previous click is shown before the latest one is
		// taken.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idle after the click so its handler finishes and the next dialog is on screen before
		// dialog() reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** game_net(20) and "buy" at the two confirm dialogs and the warning. */
	void buy() {
		activity.mGameView.game_net(20, 3, data);
		AlertDialog first = dialog();
		assertTrue(shadowOf(first).getMessage().toString().contains("1000원"));
		click(first, BUTTON_POSITIVE);
		AlertDialog second = dialog();
		assertTrue(shadowOf(second).getMessage().toString().startsWith("실제현금 1000원"));
		click(second, BUTTON_POSITIVE);
		AlertDialog warning = dialog();
		assertEquals("경 고", shadowOf(warning).getTitle().toString());
		click(warning, BUTTON_POSITIVE);
	}

	/**
	 * The first Bundle whose BILLING_REQUEST is REQUEST_PURCHASE, or null when Google billing
	 * never got one.
	 */
	Bundle purchaseRequest() {
		for (Bundle b : PlayBilling.requests())
			if ("REQUEST_PURCHASE".equals(b.getString("BILLING_REQUEST")))
				return b;
		return null;
	}

	@Test
	public void unpaidPurchaseReportsBuyErorr() throws Exception {
		buy();
		until(() -> Engine.count("buyErorr") == 1);

		// Expected purchase start: 42 bytes whose length field 22 = 42 − 20. Bytes 4 and 5 are 0
		// and 0xFA, and the phone "+821012345678" appears from byte 6 as "1012345678". The product
		// id is at byte 20, then ints 0 and 9 at bytes 34 and 38.
		ByteBuffer start = ByteBuffer.allocate(42).putInt(22).put((byte) 0).put((byte) 0xFA);
		start.put("1012345678".getBytes(StandardCharsets.US_ASCII)).position(20);
		start.put("pnp0001".getBytes(StandardCharsets.US_ASCII)).position(34);
		start.putInt(0).putInt(9);
		assertArrayEquals(start.array(), billing.packets(BillingServer.PURCHASE_START).get(0));
		// The nonce from the billing server's answer is kept in Security.SeqNonce and is also the
		// one sent in the Google purchase request.
		assertEquals(billing.lastNonce(), Security.SeqNonce);
		Bundle request = purchaseRequest();
		assertEquals("pnp0001", request.getString("ITEM_ID"));
		assertEquals(billing.lastNonce(), request.getLong("NONCE"));
		// PlayBilling was not told to pay, so no receipt may follow.
		assertTrue(billing.packets(BillingServer.RECEIPT).isEmpty());
	}

	@Test
	public void paidPurchaseSendsTheReceiptAndAsksForTheItem() throws Exception {
		// The 500 in this reply is what getBerry is expected to receive.
		server.reply("market_5", "1<table><table>500");
		PlayBilling.payNextPurchase();
		buy();
		until(() -> Engine.count("NetResult") == 1);

		assertEquals("@event_code=5&@user_seq=9&@item_code=buybr00000&@cherry=0&@berry=0&@host_seq=4",
				server.query("market_5"));
		byte[] receipt = billing.packets(BillingServer.RECEIPT).get(0);
		byte[] signed = GoogleBillingReceiver.mSignedData.getBytes(StandardCharsets.UTF_8);
		ByteBuffer r = ByteBuffer.wrap(receipt);
		// Receipt layout: nonce at byte 42, signed-data length at 50, signed data from 54.
		assertEquals(billing.lastNonce(), r.getLong(42));
		assertEquals(signed.length, r.getInt(50));
		assertEquals(GoogleBillingReceiver.mSignedData, new String(receipt, 54, signed.length, StandardCharsets.UTF_8));
		List<byte[]> after = billing.packets(BillingServer.AFTER);
		assertEquals(1, after.get(0)[20]);
		assertEquals(500, Engine.last("getBerry")[0]);
		assertEquals(0, Engine.count("buyErorr"));
	}

	@Test
	public void cancelAtTheFirstDialogReportsBuyErorr() {
		// Cancelling at the first dialog reports buyErorr at once, without waiting, and sends
		// nothing to the billing server.
		activity.mGameView.game_net(20, 3, data);
		click(dialog(), BUTTON_NEGATIVE);
		assertEquals(1, Engine.count("buyErorr"));
		assertTrue(billing.packets().isEmpty());
	}

	@Test
	public void refusedPurchaseStartReportsBuyErorrWithoutGoogleBilling() throws Exception {
		// The refused answer (byte 6 = 0) must stop the flow before any Google billing request.
		billing.refuse();
		// a device with no phone number sends 01000000000
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(null);
		buy();
		until(() -> Engine.count("buyErorr") == 1);
		assertEquals(1, billing.packets(BillingServer.PURCHASE_START).size());
		// The eleven phone digits start at byte 6 of the purchase-start packet.
		assertEquals("01000000000", new String(billing.packets(BillingServer.PURCHASE_START).get(0), 6, 11,
				StandardCharsets.US_ASCII));
		assertTrue(PlayBilling.requests().isEmpty());
	}
}
