/*
 * Holds the codes and Bundle keys shared by the billing classes. The two enums turn the integers
 * the billing service sends into constants by ordinal and fall back to a fixed constant when the
 * integer is out of range. The strings name the request types and the keys used in request and
 * reply Bundles.
 */
package com.seed.google;

/**
 * 구글 인앱 결제에서 쓰는 값.
 */
public class Consts {

	/** 결제 서비스의 응답 코드. 순서가 서비스가 보내는 번호다. */
	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;

		/**
		 * Overloads the enum's own valueOf(String) for ints: 0 gives RESULT_OK, while -1 or 7 give
		 * RESULT_ERROR instead of throwing.
		 */
		public static ResponseCode valueOf(int index) {
			ResponseCode[] values = values();
			if (index < 0 || index >= values.length)
				return RESULT_ERROR;
			return values[index];
		}
	}

	/** 구매 상태. 순서가 서명된 데이터의 purchaseState 번호다. */
	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED;

		/**
		 * Out-of-range numbers such as 3 or -1 map to CANCELED, never to PURCHASED.
		 */
		public static PurchaseState valueOf(int index) {
			PurchaseState[] values = values();
			if (index < 0 || index >= values.length)
				return CANCELED;
			return values[index];
		}
	}

	/** 구글 결제 서비스에 연결하는 action */
	public static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";

	/** 결제 서비스와 주고받는 Bundle의 키와 요청 이름 */
	public static final String BILLING_REQUEST = "BILLING_REQUEST";
	public static final String CHECK_BILLING_SUPPORTED = "CHECK_BILLING_SUPPORTED";
	public static final String REQUEST_PURCHASE = "REQUEST_PURCHASE";
	public static final String RESTORE_TRANSACTIONS = "RESTORE_TRANSACTIONS";
	public static final String ITEM_ID = "ITEM_ID";
	public static final String DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	public static final String NONCE = "NONCE";
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String SIGNED_DATA = "inapp_signed_data";
	public static final String SIGNATURE = "inapp_signature";
}
