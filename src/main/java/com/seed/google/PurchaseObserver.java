/*
 * Receives billing results for the app. ResponseHandler calls the package-private post methods,
 * and each wraps its arguments in a Runnable posted to the handler given at construction, so the
 * abstract callbacks run on that handler's thread in posting order, never on the caller's.
 * Subclasses implement the four callbacks.
 */
package com.seed.google;

import android.app.Activity;
import android.os.Handler;

import com.seed.google.Consts.PurchaseState;
import com.seed.google.Consts.ResponseCode;
import com.seed.google.GoogleBillingService.RequestPurchase;
import com.seed.google.GoogleBillingService.RestoreTransactions;

/**
 * 결제 응답을 받는 쪽. 응답은 생성자에 준 Handler에서 불린다.
 */
public abstract class PurchaseObserver {

	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	/**
	 * quantity is always 1 when the call comes through ResponseHandler.purchaseResponse.
	 */
	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload);

	/**
	 * request is the same object that was sent, so its product id and payload can be read here.
	 */
	public abstract void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(RestoreTransactions request, ResponseCode responseCode);

	void postBillingSupported(final boolean supported) {
		// Arguments are captured as final values, so the callback sees them as they were when
		// posted.
		mHandler.post(new Runnable() {
			public void run() {
				onBillingSupported(supported);
			}
		});
	}

	void postPurchaseStateChange(final PurchaseState purchaseState, final String itemId, final int quantity,
			final long purchaseTime, final String developerPayload) {
		mHandler.post(new Runnable() {
			public void run() {
				onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}

	void postRequestPurchaseResponse(final RequestPurchase request, final ResponseCode responseCode) {
		mHandler.post(new Runnable() {
			public void run() {
				onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	void postRestoreTransactionsResponse(final RestoreTransactions request, final ResponseCode responseCode) {
		mHandler.post(new Runnable() {
			public void run() {
				onRestoreTransactionsResponse(request, responseCode);
			}
		});
	}
}
