/*
 * Describes one resource file and measures it against its expected size on disk.
 */
package kr.co.seltevan.Plant;

import java.io.File;

/**
 * 게임에 필요한 외부 저장소의 리소스 파일 하나.
 */
public class NetworkResource {

	/** 진행 상태에 보이는 이름 */
	public final String title;
	/** 받을 주소 */
	public final String url;
	/** 저장할 파일 */
	public final File file;
	/** 파일 크기 (byte) */
	public final long size;

	public NetworkResource(String title, String url, File file, long size) {
		this.title = title;
		this.url = url;
		this.file = file;
		this.size = size;
	}

	/** 아직 받지 않은 byte 수 */
	long missingSize() {
		// Clamped at zero: size 100 with a 30-byte file gives 70, and with a 120-byte file gives
		// 0.
		return Math.max(0, size - (file.isFile() ? file.length() : 0));
	}

	boolean isAvailable() {
		return file.isFile() && file.length() == size;
	}
}
