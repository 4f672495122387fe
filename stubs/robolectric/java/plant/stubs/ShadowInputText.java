/*
 * Both native methods only log in Engine; inputTextCancel always answers false.
 */
package plant.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native game engine's side of InputText: every native method is recorded in
 * {@link Engine} with its arguments.
 */
@Implements(className = "kr.co.seltevan.Plant.InputText")
public class ShadowInputText extends ShadowActivity {

	@Implementation
	protected boolean inputTextCancel(boolean check) {
		Engine.call("inputTextCancel", check);
		return false;
	}

	@Implementation
	protected void inputTextResult(int type, String str, int[] pix) {
		Engine.call("inputTextResult", type, str, pix);
	}
}
