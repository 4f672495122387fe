/*
 * Answers on the main looper with RESPONSE_CODE 0, except REQUEST_PURCHASE: that gets 1 unless
 * payNextPurchase came after the last purchase. The signature is only the hex hash code of the
 * signed data, not a signature a real key would verify.
 */
package plant.stubs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;

/**
 * Stand-in for the Google Play billing service that com.seed.google binds to. Billing is
 * supported, and every purchase answers unpaid (the user cancelled). Only a test's own call to
 * {@link #payNextPurchase()} makes the next purchase answer paid, with signed purchase data and
 * a signature. Every request is recorded.
 */
public final class PlayBilling {

	private static final String ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;

	private static final List<Bundle> REQUESTS = new ArrayList<>();
	private static boolean payNext;

	private PlayBilling() {
	}

	/** Makes the billing service reachable by bindService from the application. */
	public static void install(Application application) {
		synchronized (PlayBilling.class) {
			REQUESTS.clear();
			payNext = false;
		}
		Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer(msg);
			}
		});
		Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION),
				new ComponentName("com.android.vending", "MarketBillingService"), service.getBinder());
	}

	/** For a test only: the next purchase is paid. */
	public static synchronized void payNextPurchase() {
		payNext = true;
	}

	public static synchronized List<Bundle> requests() {
		return new ArrayList<>(REQUESTS);
	}

	private static void answer(Message msg) {
		Bundle request = new Bundle(msg.getData());
		Bundle reply = new Bundle();
		reply.putInt("RESPONSE_CODE", RESULT_OK);
		synchronized (PlayBilling.class) {
			REQUESTS.add(request);
			if ("REQUEST_PURCHASE".equals(request.getString("BILLING_REQUEST"))) {
				if (payNext) {
					String signed = signedData(request);
					reply.putString("inapp_signed_data", signed);
					reply.putString("inapp_signature", Integer.toHexString(signed.hashCode()));
				} else {
					reply.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
				}
				payNext = false;
			}
		}
		Message answer = Message.obtain();
		answer.arg1 = msg.arg1;
		answer.setData(reply);
		try {
			msg.replyTo.send(answer);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String signedData(Bundle request) {
		try {
			JSONObject order = new JSONObject().put("orderId", "order-" + REQUESTS.size())
					.put("productId", request.getString("ITEM_ID")).put("purchaseState", 0)
					.put("purchaseTime", System.currentTimeMillis())
					.put("developerPayload", request.getString("DEVELOPER_PAYLOAD"));
			return new JSONObject().put("nonce", request.getLong("NONCE")).put("orders", new JSONArray().put(order))
					.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
