/*
 * Each native HttpConnect callback does nothing but log its name and arguments in Engine, then
 * return. Array arguments, including the int[][] and String[][] tables, are deep-copied into the
 * log, so a caller that refills the same arrays for its next callback leaves earlier entries as
 * they were. A test reads a callback back by the same name it has here, for example
 * Engine.last("getInven") for the latest inventory array.
 */
package plant.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game engine's side of HttpConnect: every native method is recorded in
 * {@link Engine} with its arguments.
 */
@Implements(className = "kr.co.seltevan.Plant.HttpConnect")
public class ShadowHttpConnect {

	@Implementation
	protected void NetResult(int result) {
		Engine.call("NetResult", result);
	}

	@Implementation
	protected void getBlogNews(int num, int[][] info, String[][] strInfo) {
		Engine.call("getBlogNews", num, info, strInfo);
	}

	@Implementation
	protected void getBlog(int num, int[][] info, String[][] strInfo) {
		Engine.call("getBlog", num, info, strInfo);
	}

	@Implementation
	protected void getBlog2(int num, int[][] info, String[][] strInfo) {
		Engine.call("getBlog2", num, info, strInfo);
	}

	@Implementation
	protected void delMyprofile() {
		Engine.call("delMyprofile");
	}

	@Implementation
	protected void editBlog(int num, String str1, String str2) {
		Engine.call("editBlog", num, str1, str2);
	}

	@Implementation
	protected void getMyProfile2(int[] data, String str1, String str2) {
		Engine.call("getMyProfile2", data, str1, str2);
	}

	@Implementation
	protected void getComment(int num, int[][] info, String[][] strInfo) {
		Engine.call("getComment", num, info, strInfo);
	}

	@Implementation
	protected void getMsg(int num, int[][] info, String[][] strInfo) {
		Engine.call("getMsg", num, info, strInfo);
	}

	@Implementation
	protected void getNews(int[] data, String str1, String str2, String str3) {
		Engine.call("getNews", data, str1, str2, str3);
	}

	@Implementation
	protected void getCouponEvent(String str1, int num, String str2, String str3) {
		Engine.call("getCouponEvent", str1, num, str2, str3);
	}

	@Implementation
	protected void getMySeq(int seq) {
		Engine.call("getMySeq", seq);
	}

	@Implementation
	protected void getOtherPet1(int num) {
		Engine.call("getOtherPet1", num);
	}

	@Implementation
	protected void getOtherPet2(int num1, String str, int num2) {
		Engine.call("getOtherPet2", num1, str, num2);
	}

	@Implementation
	protected void getError(int errorCode) {
		Engine.call("getError", errorCode);
	}

	@Implementation
	protected void getFlowerInfo(int[] data) {
		Engine.call("getFlowerInfo", data);
	}

	@Implementation
	protected void getMyGardenInfo(int[] data, String str) {
		Engine.call("getMyGardenInfo", data, str);
	}

	@Implementation
	protected void getOtherGardenInfo(int[] data, String str) {
		Engine.call("getOtherGardenInfo", data, str);
	}

	@Implementation
	protected void getFlowerControl(int[] data) {
		Engine.call("getFlowerControl", data);
	}

	@Implementation
	protected void getFriend2(int num, int[][] info, String[] strInfo1, String[] strInfo2) {
		Engine.call("getFriend2", num, info, strInfo1, strInfo2);
	}

	@Implementation
	protected void getImage(int num1, int num2, String str, int[] data, int num3, int num4) {
		Engine.call("getImage", num1, num2, str, data, num3, num4);
	}

	@Implementation
	protected void getOriginalPic(String url) {
		Engine.call("getOriginalPic", url);
	}

	@Implementation
	protected void getInvenExtend(int[] data) {
		Engine.call("getInvenExtend", data);
	}

	@Implementation
	protected void getInven(int[] data) {
		Engine.call("getInven", data);
	}

	@Implementation
	protected void getItemInfoDate(String date) {
		Engine.call("getItemInfoDate", date);
	}

	@Implementation
	protected void getItemInfo(int num, String[] itemName, int[][] itemInfo) {
		Engine.call("getItemInfo", num, itemName, itemInfo);
	}

	@Implementation
	protected void getMsgTotalNum(int num) {
		Engine.call("getMsgTotalNum", num);
	}

	@Implementation
	protected void getImgError(int num1, int num2, String str) {
		Engine.call("getImgError", num1, num2, str);
	}

	@Implementation
	protected void getNewFriend(int data[]) {
		Engine.call("getNewFriend", data);
	}

	@Implementation
	protected void getNewFriendInfo(int[] data, String str1, String str2) {
		Engine.call("getNewFriendInfo", data, str1, str2);
	}

	@Implementation
	protected void getNewFriendList(int num, int[][] info, String[][] strInfo) {
		Engine.call("getNewFriendList", num, info, strInfo);
	}

	@Implementation
	protected void getNewFriendSearchInfo(int num, int[] data, String str1,String str2) {
		Engine.call("getNewFriendSearchInfo", num, data, str1, str2);
	}

	@Implementation
	protected void getNewQuestFriendList(int num, int[][] info, String[][] strInfo) {
		Engine.call("getNewQuestFriendList", num, info, strInfo);
	}

	@Implementation
	protected void getNewTotalNum(int num) {
		Engine.call("getNewTotalNum", num);
	}

	@Implementation
	protected void getPetfoodstatus(int data[]) {
		Engine.call("getPetfoodstatus", data);
	}

	@Implementation
	protected void getBalenceInfo(int num, int[][] balanceInfo, int num2, int[] balanceInfo2) {
		Engine.call("getBalenceInfo", num, balanceInfo, num2, balanceInfo2);
	}

	@Implementation
	protected void getWeeklyPetPlerInfo(int num, int[][] PetPlerInfo, String[][] PetPlerStrInfo) {
		Engine.call("getWeeklyPetPlerInfo", num, PetPlerInfo, PetPlerStrInfo);
	}

	@Implementation
	protected void getDecoBoardInfo(int num, int[][] DecoBoardInfo, String[][] DecoBoardStrInfo) {
		Engine.call("getDecoBoardInfo", num, DecoBoardInfo, DecoBoardStrInfo);
	}

	@Implementation
	protected void getDecoBoardChangeInfo(int num, int[][] DecoBoardInfo, String[][] DecoBoardStrInfo) {
		Engine.call("getDecoBoardChangeInfo", num, DecoBoardInfo, DecoBoardStrInfo);
	}

	@Implementation
	protected void invenClear() {
		Engine.call("invenClear");
	}

	@Implementation
	protected void getCherry(int i) {
		Engine.call("getCherry", i);
	}

	@Implementation
	protected void getBerry(int i) {
		Engine.call("getBerry", i);
	}

	@Implementation
	protected void getPresentNik(int num, String[] names) {
		Engine.call("getPresentNik", num, names);
	}

	@Implementation
	protected void getQuest(int num, int[][] info) {
		Engine.call("getQuest", num, info);
	}

	@Implementation
	protected void resultExploration(int num1, int num2) {
		Engine.call("resultExploration", num1, num2);
	}

	@Implementation
	protected void getStats(int data[], String[] strInfo) {
		Engine.call("getStats", data, strInfo);
	}

	@Implementation
	protected void getSNS(int data[], String str1, String str2) {
		Engine.call("getSNS", data, str1, str2);
	}

	@Implementation
	protected void getSNS2(int data[], String str1, String str2) {
		Engine.call("getSNS2", data, str1, str2);
	}

	@Implementation
	protected void getFriend1(int data[]) {
		Engine.call("getFriend1", data);
	}

	@Implementation
	protected void getFriendQuestResult(int result) {
		Engine.call("getFriendQuestResult", result);
	}

	@Implementation
	protected void getBanner(String str1, String str2, String str3, String str4) {
		Engine.call("getBanner", str1, str2, str3, str4);
	}

	@Implementation
	protected void getCoupon(int num, String[][] strInfo) {
		Engine.call("getCoupon", num, strInfo);
	}

	@Implementation
	protected void getMyProfile(int data[], String name, String intro, String url) {
		Engine.call("getMyProfile", data, name, intro, url);
	}
}
