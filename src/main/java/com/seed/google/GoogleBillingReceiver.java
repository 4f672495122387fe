/*
 * Keeps only the most recent signed purchase data and signature; each call to purchaseStateChanged
 * overwrites both fields.
 */
package com.seed.google;

/**
 * 결제 서비스가 알려 온 구매 상태 변경: 서명된 구매 데이터와 그 서명.
 * 영수증으로 과금 서버에 보낸다.
 */
public class GoogleBillingReceiver {

	public static String mSignedData;
	public static String mSignatureData;

	static void purchaseStateChanged(String signedData, String signature) {
		mSignedData = signedData;
		mSignatureData = signature;
	}
}
