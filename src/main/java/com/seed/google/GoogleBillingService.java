/*
 * Sends billing requests to the billing service over a Messenger and routes each reply to the
 * request that caused it. While not connected, requests wait in a FIFO queue during a bind and are
 * sent when the connection comes up. Each sent message carries a sequential id in arg1, kept in a
 * map until the matching reply arrives on the main looper; replies with signed data are also
 * parsed into orders for ResponseHandler. setContext must be called before any request that has to
 * bind and before purchase records are written.
 */
package com.seed.google;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.seed.google.Consts.PurchaseState;
import com.seed.google.Consts.ResponseCode;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 구글 결제 서비스에 요청을 보내고 그 응답을 ResponseHandler에 넘긴다.
 * 서비스에 연결되기 전의 요청은 연결되면 보낸다.
 */
public class GoogleBillingService {

	private static final String TAG = "GoogleBillingService";

	private Context mContext;
	private Messenger mService;
	private int mNextId;
	private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();
	/**
	 * Sent requests keyed by arg1; an entry is removed when its reply or its send failure is
	 * handled, so each request gets at most one response code.
	 */
	private final SparseArray<BillingRequest> mSentRequests = new SparseArray<BillingRequest>();

	/**
	 * Replies are delivered on the main thread, so onReply and the map updates it makes run there.
	 */
	private final Messenger mReplyTo = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onReply(msg);
		}
	});

	private final ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (service == null)
				return;
			mService = new Messenger(service);
			// Requests queued before the connection are sent in the order they were made.
			while (!mPendingRequests.isEmpty())
				mPendingRequests.removeFirst().send();
		}

		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	public void setContext(Context context) {
		mContext = context;
	}

	/** 요청 하나. 서비스에 보내고 응답 코드를 받는다. */
	abstract class BillingRequest {
		private final String mMethod;

		BillingRequest(String method) {
			mMethod = method;
		}

		/**
		 * Returns false only when not connected, nothing is queued and bindService fails; the
		 * request is then dropped.
		 */
		boolean runRequest() {
			if (mService != null) {
				send();
				return true;
			}
			// a bind already under way sends this request too when it connects
			if (!mPendingRequests.isEmpty() || mContext.bindService(new Intent(Consts.MARKET_BILLING_SERVICE_ACTION),
					mConnection, Context.BIND_AUTO_CREATE)) {
				mPendingRequests.add(this);
				return true;
			}
			Log.w(TAG, "could not bind to the billing service");
			return false;
		}

		void send() {
			Bundle request = new Bundle();
			request.putString(Consts.BILLING_REQUEST, mMethod);
			addParams(request);
			Message msg = Message.obtain();
			// onReply finds the request by the reply's arg1, so the reply has to carry the same
			// arg1 as this message.
			msg.arg1 = mNextId++;
			msg.setData(request);
			msg.replyTo = mReplyTo;
			mSentRequests.put(msg.arg1, this);
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				// A failed send never gets a reply, so the entry is dropped and the request is
				// answered locally with RESULT_SERVICE_UNAVAILABLE.
				mSentRequests.remove(msg.arg1);
				responseCodeReceived(ResponseCode.RESULT_SERVICE_UNAVAILABLE);
			}
		}

		void addParams(Bundle request) {
		}

		abstract void responseCodeReceived(ResponseCode responseCode);
	}

	class CheckBillingSupported extends BillingRequest {
		CheckBillingSupported() {
			super(Consts.CHECK_BILLING_SUPPORTED);
		}

		@Override
		void responseCodeReceived(ResponseCode responseCode) {
			ResponseHandler.checkBillingSupportedResponse(responseCode == ResponseCode.RESULT_OK);
		}
	}

	public class RequestPurchase extends BillingRequest {
		public final String mProductId;
		public final String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload) {
			super(Consts.REQUEST_PURCHASE);
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		@Override
		void addParams(Bundle request) {
			request.putString(Consts.ITEM_ID, mProductId);
			request.putString(Consts.DEVELOPER_PAYLOAD, mDeveloperPayload);
			// The purchase nonce is the value stored in Security.SeqNonce, not a fresh random one.
			request.putLong(Consts.NONCE, Security.SeqNonce);
		}

		@Override
		void responseCodeReceived(ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	public class RestoreTransactions extends BillingRequest {
		RestoreTransactions() {
			super(Consts.RESTORE_TRANSACTIONS);
		}

		@Override
		void addParams(Bundle request) {
			request.putLong(Consts.NONCE, Security.generateNonce());
		}

		@Override
		void responseCodeReceived(ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	public boolean checkBillingSupported() {
		return new CheckBillingSupported().runRequest();
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return new RequestPurchase(productId, developerPayload).runRequest();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactions().runRequest();
	}

	/**
	 * 서비스의 응답. 구매 상태가 바뀌었으면 서명된 데이터와 서명이 같이 온다.
	 */
	private void onReply(Message msg) {
		Bundle reply = msg.getData();
		String signedData = reply.getString(Consts.SIGNED_DATA);
		// Signed data is handled before the response code, and even when arg1 matches no sent
		// request.
		if (signedData != null)
			purchaseStateChanged(signedData, reply.getString(Consts.SIGNATURE));
		BillingRequest request = mSentRequests.get(msg.arg1);
		mSentRequests.remove(msg.arg1);
		if (request != null)
			request.responseCodeReceived(ResponseCode.valueOf(reply.getInt(Consts.RESPONSE_CODE)));
	}

	private void purchaseStateChanged(String signedData, String signature) {
		// The raw data and signature are stored first, so they are kept even when the JSON below
		// fails to parse.
		GoogleBillingReceiver.purchaseStateChanged(signedData, signature);
		try {
			JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
			// A missing orders array means no purchase callbacks; a JSONException on any order
			// ends the loop, so later orders in the same data are not passed on.
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				// orderId defaults to an empty string and developerPayload to null when absent;
				// productId, purchaseState and purchaseTime are required.
				ResponseHandler.purchaseResponse(mContext, PurchaseState.valueOf(order.getInt("purchaseState")),
						order.getString("productId"), order.optString("orderId", ""), order.getLong("purchaseTime"),
						order.optString("developerPayload", null));
			}
		} catch (JSONException e) {
			Log.e(TAG, "bad signed data", e);
		}
	}
}
