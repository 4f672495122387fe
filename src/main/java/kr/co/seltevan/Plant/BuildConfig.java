package kr.co.seltevan.Plant;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
