/*
 * Sets Robolectric's shadow state directly; with ShadowStatFs's 4096-byte blocks, the 50,000 free
 * blocks come to 204,800,000 bytes, which is the "about 200 MB" below.
 */
package plant.stubs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Plays the device's part that Robolectric leaves out: mounted external storage with free
 * space, and a Wi-Fi network that is connected or not.
 */
public final class Device {

	private Device() {
	}

	/** Mounted external storage with about 200 MB free, and Wi-Fi connected. */
	public static void prepare() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
		online(true);
	}

	/** Wi-Fi connected or not; the mobile network stays down. */
	public static void online(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState detail = connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED;
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
		// first: Robolectric clears every network's info on no active network; a device keeps them
		Shadows.shadowOf(cm).setActiveNetworkInfo(connected ? wifi : null);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
						true, NetworkInfo.State.DISCONNECTED));
	}
}
