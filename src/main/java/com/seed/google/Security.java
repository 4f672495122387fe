/*
 * Supplies nonces: a fresh random long per call, or the stored SeqNonce used for purchases.
 */
package com.seed.google;

import java.security.SecureRandom;

/**
 * 결제 요청에 쓰는 nonce.
 */
public class Security {

	private static final SecureRandom RANDOM = new SecureRandom();

	/** 과금 서버가 결제 시작에 돌려준 nonce. 구매 요청과 영수증에 실린다. */
	public static long SeqNonce;

	public static long generateNonce() {
		return RANDOM.nextLong();
	}
}
