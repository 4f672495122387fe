/*
 * Parses the resource list into NetworkResource entries in the resource directory of external
 * storage, then answers from the current files on disk, so the results change as downloads
 * proceed.
 */
package kr.co.seltevan.Plant;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * raw/network_resource_list를 읽어 외부 저장소에 있어야 할 리소스를 확인한다.<br>
 * 한 줄에 리소스 하나: 파일 이름, 크기(byte), 주소. #으로 시작하는 줄은 설명.
 */
public class ResourceListChecker {

	static final String RES_PATH = "/seltevan/pnp/";

	private final List<NetworkResource> list = new ArrayList<NetworkResource>();

	public ResourceListChecker(InputStream in) {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + RES_PATH);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				// Fields are split on runs of whitespace in the order name, size, address; the
				// name doubles as the title and the stored file name. Only IOException is caught,
				// so each line needs three fields and a size that parses as a long.
				String[] s = line.split("\\s+");
				list.add(new NetworkResource(s[0], s[2], new File(dir, s[0]), Long.parseLong(s[1])));
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 모든 파일이 제 크기로 있으면 true */
	public boolean isAllResourcListAvailable() {
		// Also true when the list is empty.
		return getMissingResourceList().length == 0;
	}

	/** 아직 받아야 할 byte 수. 받는 동안 줄어든다. */
	public long getRequiredSize() {
		long size = 0;
		for (NetworkResource res : list)
			size += res.missingSize();
		return size;
	}

	/** 없거나 크기가 다른 리소스 */
	public NetworkResource[] getMissingResourceList() {
		List<NetworkResource> missing = new ArrayList<NetworkResource>();
		for (NetworkResource res : list)
			if (!res.isAvailable())
				missing.add(res);
		return missing.toArray(new NetworkResource[missing.size()]);
	}
}
