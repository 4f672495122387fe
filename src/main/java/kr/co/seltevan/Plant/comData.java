/*
 * Static values shared across screens, plus helpers that redirect server addresses when the
 * plant.server system property is set.
 */
package kr.co.seltevan.Plant;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * 화면, 통신, 로그인 사이에서 같이 쓰는 값.
 */
public class comData {

	/**
	 * 공지
	 */
	static boolean B_notice;
	static String noticeTitle;
	static String noticeStr;

	/**
	 * 이벤트
	 */
	static String event_pic = "0";
	static String event_url;
	static long event_startDate;
	static long event_endDate;
	static Bitmap i_event;

	/**
	 * 이미지 인덱스와 이미지 파일 안의 위치 (0 ~ 3619)
	 */
	static int[] imgIndex = new int[3620];
	static long[] resAdd = new long[3620];

	/**
	 * 서버 주소 설정 (시스템 속성 plant.server, 예: http://127.0.0.1:8080).
	 * 없으면 코드의 주소를 그대로 쓴다.
	 */
	static String server() {
		return System.getProperty("plant.server");
	}

	static void LOGE(String str) {
		Log.e("Plant", str);
	}

	/**
	 * url의 scheme, host, port를 설정된 서버로 바꾼다. path와 query는 그대로.
	 */
	static String address(String url) {
		String server = server();
		if (server == null)
			return url;
		int start = url.indexOf("://");
		// The path starts at the first '/' after "://", so a URL ending in /x?y=1 becomes the
		// server followed by /x?y=1; a URL without "://" or without a path gives the server alone.
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	/**
	 * 소켓이 연결할 host. 포트는 코드의 것을 그대로 쓴다.
	 */
	static String host(String ip) {
		String server = server();
		if (server == null)
			return ip;
		// Only the host part of plant.server is used; its port is ignored here.
		return java.net.URI.create(server).getHost();
	}
}
