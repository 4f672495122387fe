/*
 * Each native DrawView method only logs itself in Engine. nativeResumeApp answers true until some
 * nativeInit is in the log, and nativePress always answers 1, whatever the arguments.
 */
package plant.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game engine's side of DrawView: every native method is recorded in
 * {@link Engine} with its arguments.
 */
@Implements(className = "kr.co.seltevan.Plant.DrawView")
public class ShadowDrawView extends ShadowDisplaySurface {

	@Implementation
	protected void ImageAllFree() {
		Engine.call("ImageAllFree");
	}

	@Implementation
	protected void nativeInit() {
		Engine.call("nativeInit");
	}

	/** true until nativeInit has run. */
	@Implementation
	protected boolean nativeResumeApp() {
		Engine.call("nativeResumeApp");
		return Engine.count("nativeInit") == 0;
	}

	@Implementation
	protected void HomeKey() {
		Engine.call("HomeKey");
	}

	@Implementation
	protected void nativeTouch(int ActionCode, int x, int y, int count, int filghgt) {
		Engine.call("nativeTouch", ActionCode, x, y, count, filghgt);
	}

	/** 1: the engine does not handle the key. */
	@Implementation
	protected int nativePress(int ActionCode) {
		Engine.call("nativePress", ActionCode);
		return 1;
	}

	@Implementation
	protected void paintBitmap() {
		Engine.call("paintBitmap");
	}

	@Implementation
	protected void buyErorr() {
		Engine.call("buyErorr");
	}

	@Implementation
	protected void getFont(char[] s) {
		Engine.call("getFont", s);
	}

	@Implementation
	protected void setFont() {
		Engine.call("setFont");
	}

	@Implementation
	protected void gardenReload() {
		Engine.call("gardenReload");
	}

	@Implementation
	protected void inputTextResult(byte[] i,int[] type) {
		Engine.call("inputTextResult", i, type);
	}

	@Implementation
	protected void loadOption(int[] data) {
		Engine.call("loadOption", data);
	}

	@Implementation
	protected void ImageLoading(int index,int max,int min) {
		Engine.call("ImageLoading", index, max, min);
	}

	@Implementation
	protected void ImageLoading2(int[] in_data, int width,int height,int indx) {
		Engine.call("ImageLoading2", in_data, width, height, indx);
	}
}
