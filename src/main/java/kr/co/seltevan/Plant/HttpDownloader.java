/*
 * Downloads one NetworkResource to its file, reporting progress after every chunk written. abort
 * can be called from another thread: it sets a volatile flag checked before each read and
 * disconnects the connection, so a blocked read ends too.
 */
package kr.co.seltevan.Plant;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 리소스 파일 하나를 받아 저장하면서 진행 상태를 알린다.
 */
public class HttpDownloader {

	public interface onDownloadProgressListener {
		void onProgress(NetworkResource res);
	}

	private onDownloadProgressListener listener;
	private volatile HttpURLConnection http;
	private volatile boolean aborted;

	public void setOnDownloadProgressListener(onDownloadProgressListener listener) {
		this.listener = listener;
	}

	/**
	 * @return 저장한 파일 경로, 실패하면 null
	 */
	public String downloadNetworkResource(NetworkResource res) {
		try {
			http = (HttpURLConnection) new URL(comData.address(res.url)).openConnection();
			if (http.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			res.file.getParentFile().mkdirs();
			InputStream in = http.getInputStream();
			FileOutputStream out = new FileOutputStream(res.file);
			byte[] buf = new byte[8192];
			int n;
			try {
				while (!aborted && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					out.flush();
					// The listener gets the resource, not a byte count;
					// NetworkResource.missingSize reflects the bytes flushed so far.
					if (listener != null)
						listener.onProgress(res);
				}
			} finally {
				out.close();
				in.close();
				http.disconnect();
			}
			// An aborted download returns null even though a partial file may remain on disk.
			return aborted ? null : res.file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void abort() {
		aborted = true;
		HttpURLConnection h = http;
		if (h != null)
			h.disconnect();
	}
}
