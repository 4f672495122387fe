/*
 * For a target below Lollipop, Robolectric's service intent check is skipped entirely.
 */
package plant.stubs;

import android.content.Intent;
import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Plays the device's part for services as Android did for apps of this one's era: an implicit
 * service intent (an action only) is refused only when the app targets Lollipop or later.
 * Robolectric refuses it whatever the target.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowLegacyServiceIntents extends ShadowContextImpl {

	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP)
			super.validateServiceIntent(service);
	}
}
