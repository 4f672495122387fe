/*
 * Holds the single registered PurchaseObserver and forwards each billing result to it. All access
 * to the observer is synchronized on the class; while none is registered, results are dropped,
 * though purchase state changes are still written to the purchase database.
 */
package com.seed.google;

import android.content.Context;

import com.seed.google.Consts.PurchaseState;
import com.seed.google.Consts.ResponseCode;
import com.seed.google.GoogleBillingService.RequestPurchase;
import com.seed.google.GoogleBillingService.RestoreTransactions;

/**
 * 결제 서비스의 응답을 등록된 PurchaseObserver에 넘긴다.
 */
public class ResponseHandler {

	private static PurchaseObserver sPurchaseObserver;

	/**
	 * A new registration replaces the previous observer; passing null stops delivery.
	 */
	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	static synchronized void checkBillingSupportedResponse(boolean supported) {
		if (sPurchaseObserver != null)
			sPurchaseObserver.postBillingSupported(supported);
	}

	static synchronized void responseCodeReceived(RequestPurchase request, ResponseCode responseCode) {
		if (sPurchaseObserver != null)
			sPurchaseObserver.postRequestPurchaseResponse(request, responseCode);
	}

	static synchronized void responseCodeReceived(RestoreTransactions request, ResponseCode responseCode) {
		if (sPurchaseObserver != null)
			sPurchaseObserver.postRestoreTransactionsResponse(request, responseCode);
	}

	/**
	 * 구매 상태 변경을 구매 내역에 쓰고 알린다.
	 */
	static void purchaseResponse(Context context, PurchaseState purchaseState, String productId, String orderId,
			long purchaseTime, String developerPayload) {
		// The database is opened and closed for each change, outside the lock, so a slow write
		// does not hold up the other responses.
		PurchaseDatabase db = new PurchaseDatabase(context);
		db.insertOrder(orderId, productId, purchaseState, purchaseTime, developerPayload);
		db.close();
		synchronized (ResponseHandler.class) {
			if (sPurchaseObserver != null)
				sPurchaseObserver.postPurchaseStateChange(purchaseState, productId, 1, purchaseTime, developerPayload);
		}
	}
}
