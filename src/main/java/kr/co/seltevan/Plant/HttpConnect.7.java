package kr.co.seltevan.Plant;

// Request builders and response parsers for blog, comment, friend, news and
// message features.
public class HttpConnect extends Thread {
	int netType = -1;

	public void blog_ReadReceive(String in_string) {
		String getTokens_temp = in_string.split("<table>")[2];
		int ret_val[] = new int[10];
		String ret_val1[] = new String[5];
		comData.LOGE(getTokens_temp);
		if (netType == 70) {
			ret_val1[0] = BrString(getTokens_temp, 0);
			ret_val[0] = Integer.parseInt(BrString(getTokens_temp, 1));
			ret_val[1] = Integer.parseInt(BrString(getTokens_temp, 2));
			ret_val[2] = Integer.parseInt(BrString(getTokens_temp, 3));
			ret_val1[1] = BrString(getTokens_temp, 4);
			ret_val[3] = Integer.parseInt(BrString(getTokens_temp, 5));
			ret_val[4] = Integer.parseInt(BrString(getTokens_temp, 6));
			ret_val[5] = Integer.parseInt(BrString(getTokens_temp, 7));
			ret_val[6] = Integer.parseInt(BrString(getTokens_temp, 8));
			ret_val[7] = Integer.parseInt(BrString(getTokens_temp, 9));
			ret_val[8] = Integer.parseInt(BrString(getTokens_temp, 10));
			ret_val[9] = Integer.parseInt(BrString(getTokens_temp, 11));
		} else {
			ret_val1[0] = BrString(getTokens_temp, 0);
			ret_val[0] = Integer.parseInt(BrString(getTokens_temp, 1));
			ret_val[1] = Integer.parseInt(BrString(getTokens_temp, 2));
			ret_val[2] = Integer.parseInt(BrString(getTokens_temp, 3));
			ret_val1[1] = BrString(getTokens_temp, 4);
			ret_val[3] = Integer.parseInt(BrString(getTokens_temp, 5));
			ret_val[4] = Integer.parseInt(BrString(getTokens_temp, 6));
			ret_val[5] = Integer.parseInt(BrString(getTokens_temp, 7));
			ret_val[6] = Integer.parseInt(BrString(getTokens_temp, 8));
		}
		getSNS(ret_val, ret_val1[0], ret_val1[1]);
		getBlog(in_string, 3);
	}

	public void blogDel(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=5");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 72;
		comConnect(urlString);
	}

	public void blogAddRead(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=8");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@to_user=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 72;
		comConnect(urlString);
	}

	public void commentWrite(int[] data, String strData) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=6");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@register_seq=" + data[2]);
		urlString.append("&@content=" + toUtf8(strData));
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 71;
		comConnect(urlString);
	}

	public void commentReadReceive(String in_string) {
		String[] filegetTokens = in_string.split("<table>");
		String getTokens_temp = filegetTokens[0];

		int num = Integer.parseInt(getTokens_temp);
		comData.LOGE("Blognum" + num);
		int ret_val[][] = new int[num - 1][2];
		String ret_val1[][] = new String[num - 1][3];
		for (int i = 0; i < num; i++) {
			getTokens_temp = filegetTokens[i + 2];
			if (Integer.parseInt(BrString(getTokens_temp, 1)) == 1) {
				int ret_val2[] = new int[2];
				String ret_val3[] = new String[3];
				ret_val2[0] = Integer.parseInt(BrString(getTokens_temp, 8));
				ret_val3[1] = BrString1(getTokens_temp, 5);
				String attached_picture = BrString(getTokens_temp, 6);
				comData.LOGE("attached_picture " + attached_picture);
				if (attached_picture.length() > 2) {
					getOriginalPic(attached_picture);
				}
				editBlog(ret_val2[0], ret_val3[1], attached_picture);
			} else {
				ret_val[i - 1][1] = Integer.parseInt(BrString(getTokens_temp, 2));
				ret_val1[i - 1][0] = BrString(getTokens_temp, 3);
				ret_val[i - 1][0] = Integer.parseInt(BrString(getTokens_temp, 0));
				ret_val1[i - 1][1] = BrString(getTokens_temp, 5);
				ret_val1[i - 1][2] = BrString(getTokens_temp, 7);
			}
		}

		getComment(num - 1, ret_val, ret_val1);
	}

	public void commentRead(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=3");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 71;
		comConnect(urlString);
	}

	public void commentDel(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=7");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@attatched_seq=" + data[2]);
		urlString.append("&@host_seq=" + data[3]);
		comData.LOGE("urlString" + urlString);
		netType = -1;
		comConnect(urlString);
	}

	public void blog_userInfo(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=10");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@register_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 82;
		comConnect(urlString);
	}

	public void otherBlog(int[] data) {

		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		urlString.append("&@first_visit=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 73;
		comConnect(urlString);
	}

	public void otherAddBlog(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=9");
		urlString.append("&@host_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@user_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 72;
		comConnect(urlString);

	}

	public void friend_info(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 80;
		comConnect(urlString);
	}

	public void friend_addInfo(int[] data, String nik) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@nickname=" + toUtf8(nik));
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 85;
		comConnect(urlString);
	}

	// 친구신청 확인
	public void friend_questInfo2(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=5");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString " + urlString + " |");
		netType = 87;
		comConnect(urlString);
	}

	public void friend_questInfo(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=5");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[0]);
		comData.LOGE("urlString " + urlString + " |");

		comData.LOGE("FRIEND_QUESTLIST " + data[1]);

		if (data[1] == 0) {
			netType = 87;
		} else {
			netType = 81;
		}

		comConnect(urlString);
	}

	public void friend_del(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=6");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		urlString.append("&@to_user=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 88;
		comConnect(urlString);
	}

	public void friend_search(int[] data, String nik) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=7");
		urlString.append("&@target_nickname=" + toUtf8(nik));
		urlString.append("&@host_seq=" + data[0]);
		comData.LOGE("urlString" + urlString);
		netType = 81;
		comConnect(urlString);
	}

	public void friend_quest(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=8");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		urlString.append("&@to_user=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 86;
		comConnect(urlString);
	}

	public void friendQuestReceive(String in_string) {
		String getTokens_temp = in_string.split("<table>")[2];
		int response = Integer.parseInt(BrString(getTokens_temp, 0));
		comData.LOGE("friendquestResult " + response);
		getFriendQuestResult(response);

	}

	public void friend_questYes(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=9");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = -1;
		comConnect(urlString);
	}

	public void friend_questNo(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=10");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = -1;
		comConnect(urlString);
	}

	public void friend_userInfo(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=8");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@register_seq=" + data[1]);
		urlString.append("&@to_user=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 82;
		comConnect(urlString);
	}

	public void friend_other_info(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=3");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 83;
		comConnect(urlString);
	}

	public void friend_other_addInfo(int[] data, String nik) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=4");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@nickname=" + toUtf8(nik));
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 81;
		comConnect(urlString);
	}

	public void friendReadReceive(String in_string) {
		String[] filegetTokens;
		comData.LOGE("netType" + netType);
		int token=0;
		if (netType == 80) {
			int ret_val[] = new int[2];
			filegetTokens = in_string.split("<table>");
			String getTokens_temp = filegetTokens[2];
			ret_val[0] = Integer.parseInt(BrString(getTokens_temp, 0));
			ret_val[1] = Integer.parseInt(BrString(getTokens_temp, 1));
			getFriend1(ret_val);
			token = 3;
		}
		if (netType == 85) {
			token = 3;
		}
		if (netType == 83) {
			int ret_val[] = new int[2];
			filegetTokens = in_string.split("<table>");

			String getTokens_temp = filegetTokens[2];
			ret_val[1] = Integer.parseInt(BrString(getTokens_temp, 0));
			comData.LOGE("friendquest_state" + ret_val[0]);
			getFriend1(ret_val);
			token = 3;
		}
		filegetTokens = in_string.split("<table>");
		String getTokens_temp = filegetTokens[token];
		int num = Integer.parseInt(getTokens_temp);
		comData.LOGE("friendnum" + num);
		 if(netType != 87)
		 {
		int ret_val[][] = new int[num][8];
		String nickname[] = new String[num];
		String attached_picture[] = new String[num];
		for (int i = 0; i < num; i++) {
			nickname[i] = "";
			attached_picture[i] = "";

			if (netType == 82) {
				getTokens_temp = filegetTokens[token + 2 + i];
				ret_val[i][0] = 0;
				nickname[i] = BrString(getTokens_temp, 0);
				ret_val[i][1] = Integer.parseInt(BrString(getTokens_temp, 1));
				ret_val[i][2] = Integer.parseInt(BrString(getTokens_temp, 2));
				ret_val[i][3] = Integer.parseInt(BrString(getTokens_temp, 3));
				attached_picture[i] = BrString(getTokens_temp, 4);
				if (attached_picture[i] == null)
					attached_picture[i] = "0";
				ret_val[i][4] = Integer.parseInt(BrString(getTokens_temp, 5));
			} else {
				getTokens_temp = filegetTokens[token + 2 + i];
				ret_val[i][0] = Integer.parseInt(BrString(getTokens_temp, 0));
				nickname[i] = BrString(getTokens_temp, 1);
				ret_val[i][1] = Integer.parseInt(BrString(getTokens_temp, 2));
				ret_val[i][2] = Integer.parseInt(BrString(getTokens_temp, 3));
				ret_val[i][3] = Integer.parseInt(BrString(getTokens_temp, 4));

				attached_picture[i] = BrString(getTokens_temp, 5);
				if (attached_picture[i] == null)
					attached_picture[i] = "0";
				 ret_val[i][4] = (int)(Long.parseLong(BrString(getTokens_temp, 6))/1000000);
				 ret_val[i][5] = (int)(Long.parseLong(BrString(getTokens_temp, 6))%1000000);
				 ret_val[i][6] = (int)(Long.parseLong(BrString(getTokens_temp, 7))/1000000);
				 ret_val[i][7] = (int)(Long.parseLong(BrString(getTokens_temp, 7))%1000000);

				comData.LOGE("attached_picture " + attached_picture[i]);

			}
		}
		getFriend2(num, ret_val, nickname, attached_picture);
		if (num <= 0 && ( netType == 81 ||netType == 85 )) {
			int ret_val_temp[] = new int[2];
			ret_val_temp[0] = 0;
			ret_val_temp[1] = 0;
			getFriend1(ret_val_temp);
		 }
		} else {
			comData.LOGE("FRIEND_QUESTLIST");
			int ret_val_temp[] = new int[2];
			ret_val_temp[0] = 2;
			ret_val_temp[1] = num;
			getFriend1(ret_val_temp);
			return;
		}

	}

	public void news(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/News.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 90;
		comConnect(urlString);
	}

	public void addNews(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/News.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		netType = 91;
		comConnect(urlString);

	}

	public void newsReceive(String in_string) {
		String[] filegetTokens = in_string.split("<table>");
		String getTokens_temp = filegetTokens[0];
		int num = Integer.parseInt(getTokens_temp);
		comData.LOGE("newsnum " + num);
		for (int i = 0; i < num; i++) {
			getTokens_temp = filegetTokens[i + 2];
			int ret_val[] = new int[5];
			ret_val[0] = Integer.parseInt(BrString(getTokens_temp, 0));
			String content = BrString(getTokens_temp, 1);
			ret_val[1] = Integer.parseInt(BrString(getTokens_temp, 2));
			String nickname = BrString(getTokens_temp, 3);
			String newDate = BrString(getTokens_temp, 4);
			getNews(ret_val, content, nickname, newDate);

		}
		if (netType == 90) {
			getTokens_temp = filegetTokens[num + 4];
			int newtotalnum = Integer.parseInt(BrString(getTokens_temp, 0));
			getNewTotalNum(newtotalnum);
		}
	}

	void msg_recv_info(int[] data) {
		//쪽지박스
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=1");
		urlString.append("&@to_user=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 101;
		comConnect(urlString);
	}
	
	void msg_send_info(int[] data) {
		//쪽지함
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=4");
		urlString.append("&@from_user=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 100;
		comConnect(urlString);
	}
	
	void msg_del(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=3");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@post_seq=" + data[1]);
		urlString.append("&@side=" + data[2]);
		urlString.append("&@from_user=" + data[3]);
		comData.LOGE("urlString" + urlString);
		netType = 103;
		comConnect(urlString);
	}

	void msg_recv_add(int[] data) {
		//쪽지박스
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=5");
		urlString.append("&@to_user=" + data[0]);
		urlString.append("&@post_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 102;
		comConnect(urlString);
	}
	
	void msg_send_add(int[] data) {
		//쪽지함
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=6");
		urlString.append("&@from_user=" + data[0]);
		urlString.append("&@post_seq=" + data[1]);
		urlString.append("&@to_user=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 106;
		comConnect(urlString);
	}

	void msg_write(int[] data, String str) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=7");
		urlString.append("&@from_user=" + data[0]);
		urlString.append("&@to_user=" + data[1]);
		urlString.append("&@content="+toUtf8(str));
		urlString.append("&@item_code=");
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 105;
		comConnect(urlString);
	}
	
}
