/*
 * Each native Map method only logs its name and arguments in Engine; ImageLoading2 logs under the
 * same name as DrawView's, so Engine.calls cannot tell the two apart.
 */
package plant.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native game engine's side of Map: every native method is recorded in
 * {@link Engine} with its arguments. Map is an Activity, so this shadow extends ShadowActivity.
 */
@Implements(className = "kr.co.seltevan.Plant.Map")
public class ShadowMap extends ShadowActivity {

	@Implementation
	protected void goGarden(int result, String token, int seq, int friends_count, int mySeq, int rank, int[] myGardenData,int type,int flag) {
		Engine.call("goGarden", result, token, seq, friends_count, mySeq, rank, myGardenData, type, flag);
	}

	@Implementation
	protected void goProfile(int seq, String nik, int level, int relation_status, int friends_count, int social_rank) {
		Engine.call("goProfile", seq, nik, level, relation_status, friends_count, social_rank);
	}

	@Implementation
	protected void ImageLoading2(int[] map, int width, int height, int index) {
		Engine.call("ImageLoading2", map, width, height, index);
	}

	@Implementation
	protected void touch(int state, int x, int y) {
		Engine.call("touch", state, x, y);
	}

	@Implementation
	protected void mapJavaControl(int mode) {
		Engine.call("mapJavaControl", mode);
	}

	@Implementation
	protected void quest(int kind, int mode) {
		Engine.call("quest", kind, mode);
	}

	@Implementation
	protected void goMyGarden() {
		Engine.call("goMyGarden");
	}

	@Implementation
	protected void exploration(int[] loadData) {
		Engine.call("exploration", loadData);
	}

	@Implementation
	protected void paintMap(int state) {
		Engine.call("paintMap", state);
	}

	@Implementation
	protected void mapUserInfo(int userCount, int[][] userinfo, String[] userStr) {
		Engine.call("mapUserInfo", userCount, userinfo, userStr);
	}

	@Implementation
	protected void moveGarden(int flag) {
		Engine.call("moveGarden", flag);
	}
}
