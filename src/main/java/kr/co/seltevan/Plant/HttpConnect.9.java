package kr.co.seltevan.Plant;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class HttpConnect extends Thread {

	/**
	 * Used only to make logged replies readable by putting each "<table>" row on its own line.
	 */
	public static final String Or_LINE_SEPERATOR = System
			.getProperty("line.separator");

	URL url;
	HttpURLConnection http;
	int netType = -1;
	int toSeq;
	String updatePackage;
	String aid;

	int NET_NEW_FRIENDINFO;
	int NET_NEW_BESTFRIEND;
	int NET_NEW_RANDFRIEND;
	int NET_NEW_FRIENDSEARCH;
	
	int NET_HAPPYPOT;

	boolean complete;

	public void net_new_friendInfo(int arg[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Friend.aspx?@event_code=17");
		urlString.append("&@user_seq=" + arg[0]);
		urlString.append("&@register_seq=" + arg[1]);
		// The reply does not carry the requested seq, so it is kept here for
		// net_new_friendInfo_Receive to hand back.
		toSeq = arg[1];
		netType = NET_NEW_FRIENDINFO;
		comConnect(urlString);
	}

	public void net_new_friendInfo_Receive(String result) {
		// Replies are split on "<table>". Index 0 is the row count, index 1 is never read, and row
		// i is at index 2 + i. A non-numeric count makes parseInt throw out of the handler.
		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);
		int[] UserInfo = new int[7];
		String[] UserStrInfo = new String[2];
		String UserString = result.split("<table>")[2];
		comData.LOGE("line " + UserString);

		int seq = toSeq;

		UserStrInfo[0] = BrString(UserString, 0);
		UserInfo[0] = Integer.parseInt(BrString(UserString, 1));
		UserInfo[1] = Integer.parseInt(BrString(UserString, 2));
		UserInfo[2] = Integer.parseInt(BrString(UserString, 3));
		UserStrInfo[1] = BrString(UserString, 4);
		UserInfo[3] = Integer.parseInt(BrString(UserString, 5));
		// Field 6 packs two numbers. Dividing by 1,000,000 gives the upper part and the remainder
		// gives the lower six digits, so 12345678901 becomes 12345 and 678901. Both results are
		// narrowed to int. UserInfo[6] is never set and stays 0.
		UserInfo[4] = (int) (Long.parseLong(BrString(UserString, 6)) / (1000000));
		UserInfo[5] = (int) (Long.parseLong(BrString(UserString, 6)) % 1000000);

		getNewFriendSearchInfo(seq, UserInfo, UserStrInfo[0], UserStrInfo[1]);
	}

	public void net_new_bestfriend(int arg[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Friend.aspx?@event_code=18");
		urlString.append("&@user_seq=" + arg[0]);
		urlString.append("&@register_seq=" + arg[1]);
		urlString.append("&@favorite=" + arg[2]);
		netType = NET_NEW_BESTFRIEND;
		comConnect(urlString);
	}

	public void net_new_randfriend(int arg[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Friend.aspx?@event_code=19");
		urlString.append("&@user_seq=" + arg[0]);
		netType = NET_NEW_RANDFRIEND;
		comConnect(urlString);
	}

	public void net_new_randfriend_Receive(String result) {

		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);

		int[][] UserInfo = new int[num][7];
		String[][] UserStrInfo = new String[num][2];

		for (int i = 0; i < num; i++) {

			String UserString = result.split("<table>")[2 + i];
			comData.LOGE("line " + i + UserString);

			UserInfo[i][0] = Integer.parseInt(BrString(UserString, 0));
			UserStrInfo[i][0] = BrString(UserString, 1);
			UserStrInfo[i][1] = BrString(UserString, 2);

			// These two columns are already 0 from the array allocation; columns 3 to 6 are also
			// left at 0.
			UserInfo[i][1] = 0;
			UserInfo[i][2] = 0;
		}

		getNewQuestFriendList(num, UserInfo, UserStrInfo);
	}

	public void net_new_friendsearch(int arg[], String Nick) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Friend.aspx?@event_code=20");
		// Free text goes through toUtf8 before it is appended, while numeric arguments are
		// appended as they are.
		urlString.append("&@target_nickname=" + toUtf8(Nick));
		urlString.append("&@user_seq=" + arg[0]);
		netType = NET_NEW_FRIENDSEARCH;
		comConnect(urlString);
	}

	public void net_new_friendsearch_Receive(String result) {

		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);
		// When nothing is found, seq -1 is passed together with all-zero ints and null strings.
		if (num == 0) {
			int[] UserInfo = new int[7];
			String[] UserStrInfo = new String[2];

			getNewFriendSearchInfo(-1, UserInfo, UserStrInfo[0],
					UserStrInfo[1]);
		} else {

			int[] UserInfo = new int[7];
			String[] UserStrInfo = new String[2];
			String UserString = result.split("<table>")[2];
			comData.LOGE("line " + UserString);

			int seq = Integer.parseInt(BrString(UserString, 0));

			UserStrInfo[0] = BrString(UserString, 1);
			UserInfo[0] = Integer.parseInt(BrString(UserString, 2));
			UserInfo[1] = Integer.parseInt(BrString(UserString, 3));
			UserInfo[2] = Integer.parseInt(BrString(UserString, 4));
			UserStrInfo[1] = BrString(UserString, 5);
			UserInfo[3] = Integer.parseInt(BrString(UserString, 6));
			// Field 7 is reduced to a flag: any value longer than five characters gives 1,
			// otherwise 0.
			UserInfo[4] = BrString(UserString, 7).length() > 5 ? 1 : 0;
			UserInfo[5] = 0;

			getNewFriendSearchInfo(seq, UserInfo, UserStrInfo[0],
					UserStrInfo[1]);
		}

	}

	public void net_happyPot(int arg[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Garden.aspx?@event_code=15");
		urlString.append("&@user_seq=" + arg[0]);
		netType = NET_HAPPYPOT;
		comConnect(urlString);
	}

	public void net_net_happyPot_Receive(String result) {

	}

	public void commentWrite2(int userSeq[], String contents) {

		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/blog.aspx?@event_code=11");
		// userSeq must hold at least four entries: user, register, board and attached seq, in that
		// order.
		urlString.append("&@user_seq=" + userSeq[0]);
		urlString.append("&@register_seq=" + userSeq[1]);
		urlString.append("&@board_seq=" + userSeq[2]);
		urlString.append("&@attatched_seq=" + userSeq[3]);
		urlString.append("&@content=" + toUtf8(contents));
		comData.LOGE("urlString" + urlString);
		netType = 74;
		comConnect(urlString);
	}

	public void commentWrite2_Receive(String result) {

	}

	String boundary;
	String lineEnd;
	String twoHyphens;

	public void sendBlog2(int tpye, int userSeq, int boardSeq, String title,
			int picEdit, byte[] mPhoto) {

		// complete is set at the start, before any network work, and stays true even when the
		// request fails.
		complete = true;

		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/blog.aspx?@event_code=10");
		urlString.append("&@user_seq=" + userSeq);
		urlString.append("&@board_seq=" + boardSeq);
		urlString.append("&@content=" + toUtf8(title));
		urlString.append("&@pic_edit=" + picEdit);
		netType = 63;

		comData.LOGE("con" + urlString);

		try {
			url = new URL(urlString.toString());
			http = (HttpURLConnection) url.openConnection();

			HttpFileWrite(urlString.toString());

			http.setDoInput(true);
			http.setDoOutput(true);
			http.setUseCaches(false);

			http.setRequestProperty("Connection", "Keep-Alive");
			http.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);
			http.connect();

			// The multipart body is written only when there is a photo. Otherwise the request is
			// sent with no body, and the reply is still read below.
			if (mPhoto != null) {
				DataOutputStream dos = new DataOutputStream(
						http.getOutputStream());

				dos.writeBytes((twoHyphens + boundary) + lineEnd);
				dos.writeBytes("Content-Disposition: form-data; name=\"userfile\";filename=\"tempFileName\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(mPhoto);
				dos.writeBytes(lineEnd);

				// The closing boundary carries the trailing two hyphens that end the multipart
				// body.
				dos.writeBytes((twoHyphens + boundary) + twoHyphens + lineEnd);

				comData.LOGE("File is written");
				dos.flush();
				dos.close();
			}

			BufferedReader in = new BufferedReader(new InputStreamReader(
					http.getInputStream()));
			StringBuffer sb1 = new StringBuffer();
			int aa;
			// The reply is read one char at a time until end of stream. The count row and
			// "<table>" separators are kept intact for commentReadReceive.
			while (true) {
				aa = in.read();
				if (aa == -1) {
					break;
				}
				sb1.append((char) aa);

			}
			String result = new String(sb1);

			in.close();
			http.disconnect();

			comData.LOGE("result" + result);
			comData.LOGE("regist receve  "
					+ result.replace("<table>", Or_LINE_SEPERATOR));
			
			commentReadReceive(result);
		} catch (IOException e) {
			e.printStackTrace();
			comData.LOGE("msg111111111111111111111111");
		}
	}

	public void update_data() {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/?@event_code=5");
		urlString.append("&@device_type=6");
		comData.LOGE("urlString" + urlString);
		netType = 240;
		comConnect(urlString);
	}

	public void update_data_Receive(String result) {

		// Only row index 2 is read: field 0 becomes updatePackage and field 1 becomes aid.
		String str = result.split("<table>")[2];
		updatePackage = BrString(str, 0);
		aid = BrString(str, 1);
	}

	public void stats(int mySeq) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/News.aspx?@event_code=8");
		urlString.append("&@user_seq=" + mySeq);
		comData.LOGE("urlString" + urlString);
		netType = 250;
		comConnect(urlString);
	}

	public void stats_Receive(String result) {
		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);
		// A zero count still calls getStats, with zeroed ints and null strings.
		if (num == 0) {
			int[] statsInfo = new int[13];
			String[] statsStrInfo = new String[12];

			getStats(statsInfo, statsStrInfo);
		} else {

			int[] statsInfo = new int[13];
			String[] statsStrInfo = new String[12];

			String StatsString = result.split("<table>")[2];
			comData.LOGE("line " + StatsString);

			// The reply has 23 fields in groups of four: two ints, then two strings. Strings at
			// offset 2 land at statsStrInfo[k] and those at offset 3 at statsStrInfo[k + 6], so
			// statsStrInfo[0] pairs with [6]. statsInfo[11] and [12] are never set.
			statsInfo[0] = Integer.parseInt(BrString(StatsString, 0));
			statsInfo[1] = Integer.parseInt(BrString(StatsString, 1));
			statsStrInfo[0] = BrString(StatsString, 2);
			statsStrInfo[6] = BrString(StatsString, 3);

			statsInfo[2] = Integer.parseInt(BrString(StatsString, 4));
			statsInfo[3] = Integer.parseInt(BrString(StatsString, 5));
			statsStrInfo[1] = BrString(StatsString, 6);
			statsStrInfo[7] = BrString(StatsString, 7);

			statsInfo[4] = Integer.parseInt(BrString(StatsString, 8));
			statsInfo[5] = Integer.parseInt(BrString(StatsString, 9));
			statsStrInfo[2] = BrString(StatsString, 10);
			statsStrInfo[8] = BrString(StatsString, 11);

			statsInfo[6] = Integer.parseInt(BrString(StatsString, 12));
			statsInfo[7] = Integer.parseInt(BrString(StatsString, 13));
			statsStrInfo[3] = BrString(StatsString, 14);
			statsStrInfo[9] = BrString(StatsString, 15);

			statsInfo[8] = Integer.parseInt(BrString(StatsString, 16));
			statsInfo[9] = Integer.parseInt(BrString(StatsString, 17));
			statsStrInfo[4] = BrString(StatsString, 18);
			statsStrInfo[10] = BrString(StatsString, 19);

			statsInfo[10] = Integer.parseInt(BrString(StatsString, 20));
			statsStrInfo[5] = BrString(StatsString, 21);
			statsStrInfo[11] = BrString(StatsString, 22);

			getStats(statsInfo, statsStrInfo);
		}

	}

	public void blog_news(int mySeq) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/blog.aspx?@event_code=12");
		urlString.append("&@user_seq=" + mySeq);
		comData.LOGE("urlString" + urlString);
		netType = 260;
		comConnect(urlString);
	}

	public void blog_news_Receive(String result) {
		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);

		int[][] blogInfo = new int[num][2];
		String[][] blogStrInfo = new String[num][4];

		for (int i = 0; i < num; i++) {

			String StatsString = result.split("<table>")[2 + i];
			comData.LOGE("line " + StatsString);

			blogInfo[i][0] = Integer.parseInt(BrString(StatsString, 0));
			blogInfo[i][1] = Integer.parseInt(BrString(StatsString, 1));
			blogStrInfo[i][0] = BrString1(StatsString, 2);
			blogStrInfo[i][1] = BrString(StatsString, 3);
			blogStrInfo[i][2] = BrString(StatsString, 4);
			blogStrInfo[i][3] = BrString(StatsString, 5);
		}

		getBlogNews(num, blogInfo, blogStrInfo);
	}

	public void net_event() {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/News.aspx?@event_code=6");
		urlString.append("&@device_type=6");
		comData.LOGE("urlString" + urlString);
		netType = 270;
		comConnect(urlString);
	}

	public void net_event_Receive(String result) {

		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);

		if (num == 0) {
			// "0" in event_pic marks that there is no event. The url and date fields keep whatever
			// values they held before.
			comData.event_pic = "0";
		} else {
			int[][] eventInts = new int[num][2];
			String[][] eventStrs = new String[num][4];

			// Only the first event row is read, whatever the count.
			String StatsString = result.split("<table>")[2];
			comData.LOGE("line " + StatsString);
			comData.event_pic = BrString(StatsString, 0);
			comData.event_url = BrString(StatsString, 1);
			comData.event_startDate = Long.parseLong(BrString(StatsString, 2));
			comData.event_endDate = Long.parseLong(BrString(StatsString, 3));
		}
	}

	public void net_banner() {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/News.aspx?@event_code=7");
		urlString.append("&@device_type=6");
		comData.LOGE("urlString" + urlString);
		netType = 280;
		comConnect(urlString);
	}

	public void net_banner_Receive(String result) {

		Log.i("******net_banner_Receive ******", "result Value:" + result);
		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);
		if (num != 0) {
			String[] str = new String[4];

			Random rand = new Random();
			// nextInt(num) gives 0 to num-1, so the chosen row index falls between 2 and num+1.
			// With a count of 0 no banner is delivered.
			int randNum = rand.nextInt(num);

			String StatsString = result.split("<table>")[2 + randNum];
			comData.LOGE("line " + StatsString);

			str[0] = BrString(StatsString, 0);
			str[1] = BrString(StatsString, 1);
			// A value of three characters or fewer in field 1 is replaced by field 3. str[2] and
			// str[3] are never filled and reach getBanner as null.
			if (str[1].length() <= 3)

				str[1] = BrString(StatsString, 3);
			getBanner(str[0], str[1], str[2], str[3]);
		}
		return;
	}

	public void net_getsns(int userSeq[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/blog.aspx?@event_code=13");
		urlString.append("&@user_seq=" + userSeq[0]);
		urlString.append("&@host_seq=" + userSeq[1]); // Host sequence
		comData.LOGE("urlString" + urlString);
		netType = 290;
		comConnect(urlString);
	}

	public void net_getsns_Receive(String result) {

		String invenString = result.split("<table>")[2];
		int[] SNS = new int[12];
		String[] SNSTitleStr = new String[2];
		comData.LOGE(invenString);

		SNSTitleStr[0] = BrString(invenString, 0);
		// Fields 0 and 4 are strings and the other twelve are ints, in the order they are stored
		// in SNS.
		SNS[0] = Integer.parseInt(BrString(invenString, 1));
		SNS[1] = Integer.parseInt(BrString(invenString, 2));
		SNS[2] = Integer.parseInt(BrString(invenString, 3));
		SNSTitleStr[1] = BrString(invenString, 4);
		SNS[3] = Integer.parseInt(BrString(invenString, 5));
		SNS[4] = Integer.parseInt(BrString(invenString, 6));
		SNS[5] = Integer.parseInt(BrString(invenString, 7));
		SNS[6] = Integer.parseInt(BrString(invenString, 8));
		SNS[7] = Integer.parseInt(BrString(invenString, 9));
		SNS[8] = Integer.parseInt(BrString(invenString, 10));
		SNS[9] = Integer.parseInt(BrString(invenString, 11));
		SNS[10] = Integer.parseInt(BrString(invenString, 12));
		SNS[11] = Integer.parseInt(BrString(invenString, 13));
		
		Log.i("***net_getsns_Receive***","net_getsns_Receive petPler Value:"+SNS[11]);
		getSNS2(SNS, SNSTitleStr[0], SNSTitleStr[1]);
	}

	public void net_getblog(int userSeq[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/blog.aspx?@event_code=14");
		urlString.append("&@user_seq=" + userSeq[0]);
		urlString.append("&@host_seq=" + userSeq[1]);
		urlString.append("&@list_page=" + userSeq[2]);
		urlString.append("&@first_visit=" + userSeq[3]);
		comData.LOGE("urlString" + urlString);
		netType = 291;
		comConnect(urlString);
	}

	public void net_getblog_Receive(String result) {
		String aaa = result.split("<table>")[0];
		int Blognum = Integer.parseInt(aaa);

		// Each blog row holds six fields: ints at 0, 4 and 5 and strings at 1 to 3.
		int[][] blogInfo = new int[Blognum][3];
		String[][] blogInfoStr = new String[Blognum][3];
		comData.LOGE("Blognum" + Blognum);
		for (int i = 0; i < Blognum; i++) {
			String commentString = result.split("<table>")[2 + i];

			blogInfo[i][0] = Integer.parseInt(BrString(commentString, 0));
			blogInfoStr[i][0] = BrString1(commentString, 1);
			blogInfoStr[i][1] = BrString1(commentString, 2);
			blogInfoStr[i][2] = BrString1(commentString, 3);
			blogInfo[i][1] = Integer.parseInt(BrString(commentString, 4));
			blogInfo[i][2] = Integer.parseInt(BrString(commentString, 5));
		}
		getBlog2(Blognum, blogInfo, blogInfoStr);
	}

	public void net_couponlist(int arg[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Map.aspx?@event_code=5");
		urlString.append("&@user_seq=" + arg[0]);
		comData.LOGE("urlString" + urlString);
		netType = 300;
		comConnect(urlString);
	}
	
	public void net_couponlist_Receive(String result) {

		String eventString = result.split("<table>")[2];
		// Event parsing sits in its own try block, so a malformed event row is only logged and
		// coupon parsing still runs.
		try {

			String eventSeq = BrString1(eventString, 0);
			int type = Integer.parseInt(BrString1(eventString, 4));
			String term = null;
			String eventUrl = null;
			// When type is 0, no dates are read, and term and eventUrl reach getCouponEvent as
			// null.
			if (type != 0) {
				String startDate = BrString1(eventString, 1);

				// The date text is expected in yyyy-MM-dd form. Characters 5 and 6 are the month
				// and 8 and 9 the day, and parseInt drops the leading zero, so "07" gives 7.
				int startm = Integer.parseInt(startDate.substring(5, 7));
				int startd = Integer.parseInt(startDate.substring(8, 10));

				String endDate = BrString1(eventString, 2);

				int endm = Integer.parseInt(endDate.substring(5, 7));
				int endd = Integer.parseInt(endDate.substring(8, 10));

				term = "(" + startm + "월 " + startd + "일 부터 " + endm + "월 "
						+ endd + "일 까지)";
				eventUrl = BrString1(eventString, 5);
			}

			getCouponEvent(eventSeq, type, term, eventUrl);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String couponNum = result.split("<table>")[3];
		int num = Integer.parseInt(couponNum);

		comData.LOGE("coupon" + num);
		// A negative count returns before anything is allocated. A count of 0 allocates empty
		// arrays and skips getCoupon.
		if (num < 0) {
			return;
		}

		int[] couponInfo = new int[num];
		String[][] couponInfoStr = new String[num][5];

		for (int i = 0; i < num; i++) {
			// Coupon rows start at index 5, not 2, because index 2 holds the event row and index 3
			// holds the coupon count.
			String couponString = result.split("<table>")[5+i];
			
			couponInfoStr[i][0] = BrString1(couponString, 0);
			couponInfoStr[i][1] = BrString1(couponString, 1);
			couponInfoStr[i][2] = BrString1(couponString, 2);
			couponInfoStr[i][3] = BrString1(couponString, 3);
			couponInfoStr[i][4] = BrString1(couponString, 4);

			comData.LOGE("" + couponInfoStr[i][0] + " " + couponInfoStr[i][1]
					+ " " + couponInfoStr[i][2] + " " + couponInfoStr[i][3]
					+ " " + couponInfoStr[i][4]);
		}

		if (num > 0) {
			getCoupon(num, couponInfoStr);
		}
		return;
	}
}
