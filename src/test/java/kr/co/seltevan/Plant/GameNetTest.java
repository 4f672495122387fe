/*
 * Sends engine requests through GameView.game_net, and image loads through getNetImage, to the
 * ServerRule. It then checks the query each request carried and the engine callbacks its parsed
 * reply produced. Every request runs on an HttpConnect kept in the DataNet or ImageNet ring. run
 * issues all rows of a group first, joins their connections, and only then reads the Engine call
 * log, so a row's callbacks may appear anywhere in the log. The remaining tests cover a reply the
 * server lacks, an offline device and image loads that fail or succeed.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import plant.stubs.Device;
import plant.stubs.Engine;

/**
 * The engine's requests (GameView.game_net) and network images (getNetImage) against
 * the stand-in game server, one test per request group. Each row: code, data, text (the
 * String overload) or null, page, reply, a piece of the query, the engine calls expected
 * (pieces of "name[args]" joined by |); NetResult(code) is expected for every row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameNetTest {

	/**
	 * The third, fourth and fifth values become the plant_code, plant_type and buff codes in
	 * CARE_Q. The seventh value, 5, is padded to six digits after the sixth to form
	 * last_care_date.
	 */
	static final String CARE = "9 1 0 2 3 20120101 5";
	static final String CARE_Q = "@plant_code=plt1_00000&@plant_type=plttp00002&@buff=buff_pttn3&@last_care_date=20120101000005";

	@Rule
	public ServerRule server = new ServerRule();

	GameView game;

	@Before
	public void gameView() {
		Device.prepare();
		// Requests go through the GameView that PlantActivity built, so its DataNet and ImageNet
		// slots start empty for each test.
		game = Robolectric.buildActivity(PlantActivity.class).setup().get().mGameView;
	}

	/** A spot reply: status 1, flower seq n, no deco boards. */
	static String flower(int n) {
		// After expansion this reads 1<table><table>1<br/>n<table>0. The rows expect n as the
		// first value of getFlowerInfo, which ties each callback to its own row.
		return "1;;1," + n + ";0";
	}

	/** Blog body (editBlog) and one comment n by Ann. */
	static String comments(int n) {
		// The leading 2 covers a body row ending in 3 and one comment row starting with n by
		// player 7. Row 27 expects editBlog[3, body, pic.jpg] from the first row, and rows 27 and
		// 83 expect getComment with n and 7 from the second.
		return "2;;11,1,0,0,0,body,pic.jpg,0,3;" + n + ",0,7,Ann,0,nice,0,2012";
	}

	/** Runs the rows; in replies "," stands for "<br/>" and ";" for "<table>". */
	void run(String[][] rows) throws Exception {
		// Connections are collected so that every row's request is in flight before any of them is
		// awaited.
		HttpConnect[] sent = new HttpConnect[rows.length];
		for (int i = 0; i < rows.length; i++) {
			String[] r = rows[i];
			// The reply is registered before the request starts, so the connection thread finds
			// it. Because of the expansion, a reply cannot contain a literal ',' or ';'.
			server.reply(r[3], r[4].replace(",", "<br/>").replace(";", "<table>"));
			int code = Integer.parseInt(r[0]);
			// The data column is split on single spaces and parsed, so every row needs at least
			// one integer. That is why rows that send no player value still carry "0".
			int[] data = Arrays.stream(r[1].split(" ")).mapToInt(Integer::parseInt).toArray();
			// A null text column uses the int-only overload. Otherwise the text goes as the String
			// argument, and the rows show it form-encoded in the query: "hello <b>" becomes
			// hello+%3C+b%3E.
			if (r[2] == null)
				game.game_net(code, code, data);
			else
				game.game_net(code, code, data, r[2]);
			// The connection just started sits in the ring slot before DataNetCount. With a count
			// of 1 that is slot 0, the slot the error tests join directly.
			sent[i] = game.DataNet[(game.DataNetCount - 1) % game.DataNetMax];
		}
		// Each join is bounded at 20 seconds. The checks below run whether or not a connection
		// finished in time.
		for (HttpConnect c : sent)
			c.join(20000);
		// One snapshot of the whole call log is taken after all joins, so every row is checked
		// against the same text.
		String calls = Engine.calls().toString();
		for (String[] r : rows) {
			String query = server.query(r[3]);
			// The failure message names the row's code and the query seen; a null query means the
			// server never received that request.
			assertTrue(r[0] + ": " + query, query != null && query.contains(r[5]));
			// Every expected piece, plus NetResult with the row's code, must occur somewhere in
			// the log as a substring. Pieces may therefore stop mid-call, like "getFlowerInfo[[4,
			// -1". An empty column adds only the empty piece, which always matches.
			for (String call : (r[6] + "|NetResult[" + r[0] + "]").split("\\|"))
				assertTrue(r[0] + ": " + call + " not in " + calls, calls.contains(call));
		}
		// No getError may appear at all, and there must be exactly one NetResult per row, so no
		// request reported twice.
		assertEquals(calls, 0, Engine.count("getError"));
		assertEquals(calls, rows.length, Engine.count("NetResult"));
	}

	@Test
	public void gardenAndFlowers() throws Exception {
		// The first row shows how item codes travel: flwpt00000 arrives as 42 in getInven, and
		// dcitm00000 as 85 in getDecoBoardInfo. Each block of the reply (a number, ";;", then its
		// rows) feeds one callback in turn. Rows 2 and 3 send 42 and expect flwpt00000 in the
		// query.
		run(new String[][] {
				{ "0", "9", null, "Garden_1", "1;;9,1,2;1;;3,plt1_00000;1;;4,flwpt00000,1,2;1;;5,pet,0;2;;ann;bob;1;;8,1,dcitm00000,hi,7",
						"@user_seq=9&@device_type=6", "getMyGardenInfo[[9, 1, 2, 0|getFlowerInfo[[3, 0, -1"
								+ "|invenClear[]|getInven[[4, 42, 1, 2]]|getOtherPet2[5, pet, -1]|getPresentNik[2, [ann, bob]]"
								+ "|getDecoBoardInfo[1, [[8, 1, 85, 7]], [[dcitm00000, hi]]]" },
				{ "1", "9", null, "Garden_3", "1", "@user_seq=9", "" },
				{ "2", "9 1 0 42 3", null, "Garden_5", "1",
						"@position=1&@item_code=plt1_00000&@plant_code=flwpt00000&@grow_status=grwst00003", "" },
				{ "3", "9 1 42", null, "Garden_7", "1", "@position=1&@item_code=flwpt00000", "" },
				{ "4", "9 1 0 100 200", null, "spot_1", flower(4), "@plant_code=plt1_00000&@cherry=100&@berry=200",
						"getFlowerInfo[[4, -1" },
				{ "5", CARE, null, "spot_2", flower(5), CARE_Q, "getFlowerInfo[[5, -1" },
				{ "6", CARE, null, "spot_3", flower(6), CARE_Q, "getFlowerInfo[[6, -1" },
				{ "7", CARE, null, "spot_4", flower(7), CARE_Q, "getFlowerInfo[[7, -1" },
				{ "8", CARE, null, "spot_5", flower(8), CARE_Q, "getFlowerInfo[[8, -1" },
				{ "9", "9 1 2", null, "spot_6", flower(9), "@position_before=1&@position_after=2", "getFlowerInfo[[9, -1" } });
	}

	@Test
	public void inventory() throws Exception {
		// Item 0 travels as plt1_00000 and item 42 as flwpt00000, in both directions. Row 13 shows
		// a number split by one million: 1234567890 gives getPetfoodstatus 1234 and 567890.
		run(new String[][] {
				{ "10", "9", null, "inventory_1", "2;;10,flwpt00000,1,2;11,plt1_00000,3,4", "@user_seq=9",
						"invenClear[]|getInven[[10, 42, 1, 2]]|getInven[[11, 0, 3, 4]]" },
				{ "11", "9 1 42", null, "inventory_2", "1;;11", "@position=1&@item_code=flwpt00000", "getInven[[11," },
				{ "12", "9 1 42 2 0", null, "inventory_4", "1;;12;1;;12,plt1_00000;0",
						"@position_inventory=1&@item_code_inventory=flwpt00000&@position_spot=2&@item_code_spot=plt1_00000",
						"getInven[[12,|getFlowerInfo[[12, 0, -1" },
				{ "13", "9 1 30 0", null, "inventory_5", "1;;13;1;;1234567890", "@feedbox_size=30&@item_code=plt1_00000",
						"getInven[[13,|getPetfoodstatus[[1234, 567890]]" },
				{ "14", "9 1 2", null, "inventory_3", "1;;14", "@position_before=1&@position_after=2", "getInven[[14," },
				{ "15", "9 1 42 3", null, "inventory_6", "1;;15;1;;500", "@item_code=flwpt00000&@item_count=3",
						"getInven[[15,|getCherry[500]" },
				{ "95", "9 0 100 0", null, "market_8", "1;;30,40", "@item_code=plt1_00000&@cherry=100&@berry=0",
						"getInvenExtend[[30, 40]]" } });
	}

	@Test
	public void market() throws Exception {
		// Market rows expect no callback beyond NetResult, so only their query fields and the
		// absence of getError are checked.
		run(new String[][] { { "16", "9", null, "market_1", "1;;1,2,3", "@user_seq=9", "" },
				{ "17", "9 0 2 100 0", null, "market_2", "1;;1,2,3", "@item_code=plt1_00000&@item_count=2&@cherry=100&@berry=0", "" },
				{ "18", "9 42 100 0", null, "market_3", "1", "@item_code=flwpt00000&@cherry=100&@berry=0", "" },
				{ "19", "9 42 100 0", null, "market_4", "1", "@item_code=flwpt00000&@cherry=100", "" },
				{ "65", "9 0 0 50", null, "market_6", "1", "@item_code=plt1_00000&@cherry=0&@berry=50", "" } });
	}

	@Test
	public void profile() throws Exception {
		// The level field comes back without its "level" prefix, so level5 gives 5. Row 22's text
		// is form-encoded into talk.
		run(new String[][] {
				{ "21", "9 9", null, "profile_1", "1;;1,2,3,4,level5,Tom,hi,p.jpg", "@user_seq=9&@host_seq=9",
						"getMyProfile[[1, 2, 3, 4, 5, 0, 0], Tom, hi, p.jpg]" },
				{ "22", "9 1 0 9", "hello <b>", "profile_4", "1;;1,2,3,4,level6,0,hey,p.jpg",
						"@dob_open=1&@gender_open=0&@talk=hello+%3C+b%3E&@host_seq=9", "getMyProfile2[[1, 2, 3, 4, 6, 0, 0], hey, p.jpg]" },
				{ "45", "9 7", null, "profile_2", "1;;-1,6,level8,Ann,a.jpg,1,2,3", "@user_seq=9&@host_seq=7",
						"getMyProfile[[0, 2, 6, 1, 8, 2, 3], Ann, , a.jpg]" } });
	}

	@Test
	public void blogAndComments() throws Exception {
		// Comment rows 27 and 83 use comments(n). Row 27 also expects getOriginalPic for the
		// picture named in the body row.
		run(new String[][] {
				{ "24", "9 9", null, "blog_1", "1;;T,1,2,3,S,4;1;;24,subj,body,2012,4,5", "@user_seq=9&@host_seq=9",
						"getSNS[[1, 2, 3, 4, 0, 0, 0, 0, 0, 0], T, S]|getBlog[1, [[24, 4, 5]], [[subj, body, 2012]]]" },
				{ "26", "9 11 9", null, "blog_5", "1;;26,s,b,d,6", "@board_seq=11&@host_seq=9", "getBlog[1, [[26, 6, 0]], [[s, b, d]]]" },
				{ "27", "9 11 7", "nice", "blog_6", comments(27), "@register_seq=7&@content=nice&@host_seq=7",
						"editBlog[3, body, pic.jpg]|getOriginalPic[pic.jpg]|getComment[1, [[27, 7]], [[Ann, nice, 2012]]]" },
				{ "28", "9 11 7", null, "blog_3", comments(28), "@board_seq=11&@host_seq=7", "getComment[1, [[28, 7]]" },
				{ "29", "9 11 21 7", null, "blog_7", "1", "@attatched_seq=21&@host_seq=7", "" },
				{ "30", "9 11 7", null, "blog_8", "1;;30,s,b,d,6", "@board_seq=11&@to_user=7", "getBlog[1, [[30, 6, 0]]" },
				{ "31", "9 7 9", null, "blog_10", "1;;Ann,1,2,3,a.jpg,31", "@register_seq=7&@host_seq=9",
						"getFriend2[1, [[0, 1, 2, 3, 31, 0, 0, 0]], [Ann], [a.jpg]]" },
				{ "32", "9 7 1", null, "blog_2", "1;;U,1,2,3,S,4;1;;32,s,b,d,6", "@host_seq=7&@first_visit=1",
						"getSNS[[1, 2, 3, 4, 0, 0, 0, 0, 0, 0], U, S]|getBlog[1, [[32, 6, 0]], [[s, b, d]]]" },
				{ "33", "7 11 9", null, "blog_9", "1;;33,s,b,d,6", "@host_seq=7&@board_seq=11&@user_seq=9", "getBlog[1, [[33, 6, 0]]" },
				{ "83", "9 7 11 21", "re", "blog_11", comments(83), "@register_seq=7&@board_seq=11&@attatched_seq=21&@content=re",
						"getComment[1, [[83, 7]]" },
				{ "85", "9", null, "blog_12", "1;;85,5,a,b,c,d", "@user_seq=9", "getBlogNews[1, [[85, 5]], [[a, b, c, d]]]" },
				{ "87", "9 7", null, "blog_13", "1;;T,1,2,3,S,4", "@user_seq=9&@host_seq=7",
						"getSNS2[[1, 2, 3, 4, 0, 0, 0, 0, 0, 0, 0, 0], T, S]" },
				{ "88", "9 7 1 0", null, "blog_14", "1;;88,a,b,c,4,5", "@list_page=1&@first_visit=0",
						"getBlog2[1, [[88, 4, 5]], [[a, b, c]]]" } });
	}

	@Test
	public void friends() throws Exception {
		// Values such as 1000002 are split by one million into 1 and 2, as getFriend2 in row 34
		// and getNewFriendList in row 71 show. Row 76 likewise turns 5000006 into 5 and 6.
		run(new String[][] {
				{ "34", "9 9", null, "Friend_1", "1;;1,2;1;;34,Ann,1,2,3,a.jpg,1000002", "@user_seq=9&@host_seq=9",
						"getFriend1[[1, 2]]|getFriend2[1, [[34, 1, 2, 3, 1, 2, 0, 0]], [Ann], [a.jpg]]" },
				{ "35", "9 9", "Ann", "Friend_2", "1;;0;1;;35,Ann", "@nickname=Ann&@host_seq=9", "getFriend2[1, [[35," },
				{ "36", "9 0", null, "Friend_5", "3", "@user_seq=9&@host_seq=9", "getFriend1[[2, 3]]" },
				{ "37", "9 5 5", null, "Friend_6", "1", "@friend_user_seq=5&@to_user=5", "" },
				{ "38", "9", "Bo", "Friend_7", "1;;38,Bo", "@target_nickname=Bo&@host_seq=9", "getFriend2[1, [[38," },
				{ "39", "9 5 5", null, "Friend_8", "1;;1", "@friend_user_seq=5&@to_user=5", "getFriendQuestResult[1]" },
				{ "40", "9 5 9", null, "Friend_9", "1", "@friend_user_seq=5&@host_seq=9", "" },
				{ "41", "9 5 9", null, "Friend_10", "1", "@friend_user_seq=5&@host_seq=9", "" },
				{ "42", "9 5 5", null, "Post_8", "1;;Cy,1,2,3,c.jpg,42", "@register_seq=5&@to_user=5",
						"getFriend2[1, [[0, 1, 2, 3, 42, 0, 0, 0]], [Cy], [c.jpg]]" },
				{ "43", "9 7", null, "Friend_3", "1;;5;1;;43,Di", "@user_seq=9&@host_seq=7", "getFriend1[[0, 5]]|getFriend2[1, [[43," },
				{ "44", "9 7", "Cy", "Friend_4", "1;;44,Cy", "@nickname=Cy&@host_seq=7", "getFriend2[1, [[44," },
				{ "71", "9 1", null, "Friend_12", "1;;1,2,3;1;;71,Ann,a.jpg,1000002", "@user_seq=9&@list_page=1",
						"getNewFriend[[1, 2, 3]]|getNewFriendList[1, [[71, 1, 2, 0, 0, 0, 0]], [[Ann, a.jpg]]]" },
				{ "72", "9 7 1", null, "Friend_13", "1;;4;1;;72,Bo,b.jpg,0,0,3,xy", "@host_seq=7&@list_page=1",
						"getNewFriend[[0, 4, 0]]|getNewFriendList[1, [[72, 0, 0, 1, 0, 1, 0]], [[Bo, b.jpg]]]" },
				{ "73", "9 1", null, "Friend_14", "1;;0;1;;73,Cy,c.jpg,2000003", "@user_seq=9&@list_page=1",
						"getNewQuestFriendList[1, [[73, 2, 3, 0, 0, 0, 0]], [[Cy, c.jpg]]]" },
				{ "74", "9 5", null, "Friend_15", "1", "@user_seq=9&@friend_user_seq=5", "" },
				{ "75", "9 5", null, "Friend_16", "1", "@user_seq=9&@friend_user_seq=5", "" },
				{ "76", "9 5", null, "Friend_17", "1;;Di,1,2,3,d.jpg,4,5000006", "@user_seq=9&@register_seq=5",
						"getNewFriendSearchInfo[5, [1, 2, 3, 4, 5, 6, 0], Di, d.jpg]" },
				{ "77", "9 5 1", null, "Friend_18", "1", "@register_seq=5&@favorite=1", "" },
				{ "78", "9", null, "Friend_19", "1;;78,Ed,e.jpg", "@user_seq=9",
						"getNewQuestFriendList[1, [[78, 0, 0, 0, 0, 0, 0]], [[Ed, e.jpg]]]" },
				{ "79", "9", "Di", "Friend_20", "1;;79,Di,1,2,3,d.jpg,4,http://x", "@target_nickname=Di&@user_seq=9",
						"getNewFriendSearchInfo[79, [1, 2, 3, 4, 1, 0, 0], Di, d.jpg]" },
				{ "82", "9", null, "Garden_15", "1", "@user_seq=9", "" } });
	}

	@Test
	public void news() throws Exception {
		// Row 46's reply has a second block whose single value, 7, arrives as getNewTotalNum.
		run(new String[][] {
				{ "46", "9 9", null, "News_1", "1;;3,hello,4,Ann,2012;1;;7", "@user_seq=9&@host_seq=9",
						"getNews[[3, 4, 0, 0, 0], hello, Ann, 2012]|getNewTotalNum[7]" },
				{ "47", "9 3 9", null, "News_2", "1;;5,more,6,Bo,2013", "@board_seq=3&@host_seq=9",
						"getNews[[5, 6, 0, 0, 0], more, Bo, 2013]" } });
	}

	@Test
	public void messages() throws Exception {
		// These rows check which of to_user and from_user carries the player's seq 9. Row 54 sends
		// item_code empty.
		run(new String[][] {
				{ "48", "9 9", null, "Post_1", "1;;48,1,Ann,hi,2012,2;1;;12", "@to_user=9&@host_seq=9",
						"getMsg[1, [[48, 1, 2, 0, 0]], [[Ann, hi, 2012]]]|getMsgTotalNum[12]" },
				{ "50", "9 3 1 9", null, "Post_3", "1;;50", "@post_seq=3&@side=1&@from_user=9", "getMsg[0, [[50," },
				{ "51", "9 9", null, "Post_4", "1;;51;1;;13", "@from_user=9&@host_seq=9", "getMsg[1, [[51,|getMsgTotalNum[13]" },
				{ "52", "9 3 9", null, "Post_5", "1;;52", "@to_user=9&@post_seq=3&@host_seq=9", "getMsg[1, [[52," },
				{ "53", "9 3 5", null, "Post_6", "1;;53", "@from_user=9&@post_seq=3&@to_user=5", "getMsg[1, [[53," },
				{ "54", "9 5 9", "hi", "Post_7", "1", "@from_user=9&@to_user=5&@content=hi&@item_code=&@host_seq=9", "" } });
	}

	@Test
	public void otherGardensAndPets() throws Exception {
		// care puts the other player's seq 7 and position 1 in front of CARE, which is why careQ
		// starts with host_seq and position before CARE_Q.
		String care = "9 7 1 0 2 3 20120101 5", careQ = "@host_seq=7&@position=1&" + CARE_Q;
		run(new String[][] {
				{ "56", "9 7", null, "Garden_2", "1;;7,3;1;;56;0;;1;;8,1,dcitm00000,yo,9", "@user_seq=9&@host_seq=7",
						"getOtherGardenInfo[[7, 0, 3, 0|getFlowerInfo[[56, -1|getDecoBoardInfo[1, [[8, 1, 85, 9]], [[dcitm00000, yo]]]" },
				{ "57", care, null, "Spot_7", flower(57), careQ, "getFlowerInfo[[57, -1" },
				{ "58", care, null, "spot_8", flower(58), careQ, "getFlowerInfo[[58, -1" },
				{ "59", care, null, "spot_9", flower(59), careQ, "getFlowerInfo[[59, -1" },
				{ "61", "7", null, "Garden_9", "1;;5,Rex,0;1;;Ann;1;;300", "@user_seq=7",
						"getOtherPet1[1]|getOtherPet2[5, Rex, -1]|getPresentNik[1, [Ann]]|getBerry[300]" } });
	}

	@Test
	public void tutorialExplorationAndQuests() throws Exception {
		// Row 67 sends quest type 3 as qsttp00003. Row 64 passes its reply value 50 to
		// resultExploration with 0 as the second argument.
		run(new String[][] { { "62", "9 0", null, "Garden_8", "1;;1", "@user_seq=9&@pet_code=plt1_00000", "" },
				{ "63", "9 1", null, "Spot_12", "1", "@user_seq=9&@tutorial_type=1", "" },
				{ "64", "9", null, "Map_4", "1;;50", "@user_seq=9", "resultExploration[50, 0]" },
				{ "66", "9", null, "Quest_1", "1;;2,qsttp00003,1,2,3,4,1000002", "@user_seq=9",
						"getQuest[1, [[1, 2, 1, 2, 3, 4, 1, 2, 0, 0," },
				{ "67", "9 1 3 10 50", null, "Quest_2", "1", "@sub_seq=1&@quest_code=qsttp00003&@current=0&@goal=10&@reward=50", "" },
				{ "68", "9 1", null, "Quest_3", "1", "@user_seq=9&@sub_seq=2", "" },
				{ "69", "9 1 4", null, "Quest_4", "1", "@sub_seq=2&@current=4", "" },
				{ "70", "9 1", null, "Quest_5", "1", "@user_seq=9&@sub_seq=2", "" } });
	}

	@Test
	public void passwordChange() throws Exception {
		// The '&' in the new password goes out as %26, so it cannot split the query.
		run(new String[][] { { "60", "9", "new&pass1", "Configure_3", "1;;1", "@user_seq=9&@new_password=new%26pass1", "" } });
	}

	@Test
	public void statsBannerAndCoupons() throws Exception {
		// Row 86 sends only device_type although its data is 0. getBanner receives null for the
		// two fields the reply lacks.
		run(new String[][] {
				{ "84", "9", null, "News_8", "1;;1,2,a,b", "@user_seq=9",
						"getStats[[1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0], [a, 0, 0, 0, 0, 0, b, 0, 0, 0, 0, 0]]" },
				{ "86", "0", null, "News_7", "1;;b.png,http://x.kr", "@device_type=6", "getBanner[b.png, http://x.kr, null, null]" },
				{ "89", "9", null, "Map_5", "1;;E1,2012-07-01,2012-08-15,0,1,http://e;1;;C1,a,b,c,d", "@user_seq=9",
						"getCouponEvent[E1, 1, (7|getCoupon[1, [[C1, a, b, c, d]]]" },
				{ "90", "9", "C1", "Map_6", "1;;1", "@user_seq=9&@reward_seq=C1", "" } });
	}

	@Test
	public void itemInfoBalanceWeeklyPetAndDecoBoard() throws Exception {
		// Row 94's reply holds two blocks: 2 rows of 10,20 and 30,40, then 2 single values, 7 and
		// 8. They arrive in getBalenceInfo as the two counts with their arrays.
		run(new String[][] {
				{ "91", "0", null, "Garden_17", "1;;plt1_00000,seed,plttp,1,2,3,4,5,6,7", "@item_type=plttp",
						"getItemInfo[1, [seed], [[0, 0, 1, 2, 3, 4, 5, 6, 7, 0]]]" },
				{ "92", "0", null, "Garden_16", "1;;2012-07-01", "@event_code=16", "getItemInfoDate[2012-07-01]" },
				{ "93", "9 0 0 1 100 0", null, "market_7", "1",
						"@item_code=plt1_00000&@plant_code=plt1_00000&@position=1&@cherry=100&@berry=0", "" },
				{ "94", "0", null, "Garden_18", "2;;10,20;30,40;2;;7;8", "@event_code=18",
						"getBalenceInfo[2, [[10, 20], [30, 40]], 2, [7, 8]]" },
				{ "96", "0", null, "News_9", "1;;96,Ann,a.jpg,top", "@event_code=9",
						"getWeeklyPetPlerInfo[1, [[96, 0, 0, 0]], [[Ann, a.jpg, top]]]" },
				{ "97", "9 0 100 0", null, "market_9", "1;;x;1;;own;1;;8,1,dcitm00000,hey,9", "@item_code=plt1_00000&@cherry=100&@berry=0",
						"getDecoBoardInfo[1, [[8, 1, 85, 9]], [[dcitm00000, hey]]]" },
				{ "98", "9 0 8 0 100 0", "new", "market_10", "1;;0,90,5;1;;8,1,dcitm00000,new,9", "@seq=8&@talk=new&@cherry=100&@berry=0",
						"getCherry[90]|getBerry[5]|getDecoBoardChangeInfo[1, [[8, 1, 85, 9]], [[dcitm00000, new]]]" } });
	}

	@Test
	public void aReplyTheServerDoesNotHaveReportsTheError() throws Exception {
		// No reply is registered for News_8 here. The server sees four attempts, and the engine
		// gets getError with 250 and never NetResult.
		game.game_net(84, 5, new int[] { 9 });
		game.DataNet[0].join(20000);

		assertEquals(4, server.server.requests("News_8").size());
		assertArrayEquals(new Object[] { 250 }, Engine.last("getError"));
		assertEquals(0, Engine.count("NetResult"));
	}

	@Test
	public void offlineShowsTheNetworkDialogAndSendsNothing() {
		// Offline, game_net shows the net_check1 dialog instead of creating a connection, so slot
		// 0 stays null and the server sees nothing.
		Device.online(false);
		game.game_net(84, 5, new int[] { 9 });

		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(game.getContext().getString(R.string.net_check1),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.oneButtonText)).getText().toString());
		assertNull(game.DataNet[0]);
		assertTrue(server.server.requests().isEmpty());
	}

	@Test
	public void netImageHandsItsPixelsToTheEngineOrReportsTheError() throws Exception {
		// A 2 by 1 PNG with two different opaque pixels, so the order of the pixel array can be
		// checked.
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xFFFF0000);
		image.setRGB(1, 0, 0xFF0000FF);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		// Served under the path that the successful address below ends with.
		server.file("Files/a.png", png.toByteArray());

		// an address under five characters: getImgError at once, and the request ends there
		game.getNetImage(5, 9, "a.b");
		// Even the rejected address takes ImageNet slot 0, so the next two loads use slots 1 and
		// 2.
		game.ImageNet[0].join(20000);
		assertArrayEquals(new Object[] { 5, 9, "a.b" }, Engine.last("getImgError"));
		assertEquals(0, Engine.count("getError") + Engine.count("NetResult"));

		// Both loads are started before either is joined; one file exists and the other does not.
		game.getNetImage(3, 7, "pics.example/Files/a.png");
		game.getNetImage(4, 8, "pics.example/Files/none.png");
		game.ImageNet[1].join(20000);
		game.ImageNet[2].join(20000);

		// getImage receives the two numbers and the address as passed, then the ARGB pixels from
		// left to right, then width 2 and height 1.
		Object[] got = Engine.last("getImage");
		assertEquals(Arrays.asList(3, 7, "pics.example/Files/a.png"), Arrays.asList(got).subList(0, 3));
		assertArrayEquals(new int[] { 0xFFFF0000, 0xFF0000FF }, (int[]) got[3]);
		assertEquals(Arrays.asList(2, 1), Arrays.asList(got).subList(4, 6));
		assertArrayEquals(new Object[] { 4, 8, "pics.example/Files/none.png" }, Engine.last("getImgError"));
	}
}
