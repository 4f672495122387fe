/*
 * editPassResult only logs its result and pass in Engine.
 */
package plant.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native game engine's side of EditPass: every native method is recorded in
 * {@link Engine} with its arguments.
 */
@Implements(className = "kr.co.seltevan.Plant.EditPass")
public class ShadowEditPass extends ShadowActivity {

	@Implementation
	protected void editPassResult(int result,String pass) {
		Engine.call("editPassResult", result, pass);
	}
}
