package kr.co.seltevan.Plant;
import android.util.Log;
import java.lang.reflect.Array;

public class HttpConnect extends Thread{
    
	int NET_NEW_MYFRIEND;
	int NET_NEW_OTHERFRIEND;
	int NET_NEW_QUESTFRIEND;
	int NET_NEW_FRIENDYES;
	int NET_NEW_FRIENDNO;
	
	int netType = -1;
	
	String Map_Receive = null;
	
	public void msgReceive(String result)
	{
		int[] strDims = new int[2];
		int[] intDims = new int[2];
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		intDims[0] = num;
		intDims[1] = 5;
		comData.LOGE("MSG snum " + num);
		strDims[0] = num;
		strDims[1] = 3;
		int[][] msgInfo = (int[][]) Array.newInstance(int.class, intDims);
		String[][] msgStrInfo = (String[][]) Array.newInstance(String.class, strDims);
		for(int i = 0; i < num; i++)
		{
			String msgString = result.split("<table>")[i + 2];
			msgInfo[i][0] = Integer.parseInt(BrString(msgString, 0));
			msgInfo[i][1] = Integer.parseInt(BrString(msgString, 1));
			msgStrInfo[i][0] = BrString(msgString, 2);
			msgStrInfo[i][1] = BrString(msgString, 3);
			msgStrInfo[i][2] = BrString(msgString, 4);
			msgInfo[i][2] = Integer.parseInt(BrString(msgString, 5));
		}
		if(netType == 103)
		{
			getMsg(0, msgInfo, msgStrInfo);
		}
		else
		{
			getMsg(num, msgInfo, msgStrInfo);
		}
		if(netType == 101 || netType == 100)
		{
			String newsString = result.split("<table>")[num + 4];
			int total = Integer.parseInt(BrString(newsString, 0));
			getMsgTotalNum(total);
		}
	}
	
	void other_garden_info(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Garden.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 110;
		comConnect(urlString);
	}
	
	void otherGardenInfoReceive(String result)
	{
		char first = result.charAt(0);
		String firstString = new StringBuilder(String.valueOf(first)).toString();
		comData.LOGE("msg" + Integer.parseInt(firstString));
		if(Integer.parseInt(firstString) > 0)
		{
			String gardenResult = result.split("<table>")[2];
			int[] myGardenInfo = new int[26];
			myGardenInfo[0] = Integer.parseInt(BrString(gardenResult, 0));
			myGardenInfo[1] = 0;
			myGardenInfo[2] = Integer.parseInt(BrString(gardenResult, 1));
			// date values are split into the upper and lower six digits
			myGardenInfo[3] = (int) (Long.parseLong(BrString(gardenResult, 2)) / 1000000L);
			myGardenInfo[4] = (int) (Long.parseLong(BrString(gardenResult, 2)) % 1000000L);
			myGardenInfo[5] = Integer.parseInt(BrString(gardenResult, 3));
			myGardenInfo[6] = (int) (Long.parseLong(BrString(gardenResult, 4)) / 1000000L);
			myGardenInfo[7] = (int) (Long.parseLong(BrString(gardenResult, 4)) % 1000000L);
			myGardenInfo[8] = CodetoNum(BrString(gardenResult, 5));
			myGardenInfo[9] = CodetoNum(BrString(gardenResult, 6));
			myGardenInfo[10] = CodetoNum(BrString(gardenResult, 7));
			myGardenInfo[11] = CodetoNum(BrString(gardenResult, 8));
			myGardenInfo[12] = CodetoNum(BrString(gardenResult, 9));
			myGardenInfo[13] = CodetoNum(BrString(gardenResult, 10));
			myGardenInfo[14] = CodetoNum(BrString(gardenResult, 11));
			myGardenInfo[15] = CodetoNum(BrString(gardenResult, 12));
			myGardenInfo[16] = CodetoNum(BrString(gardenResult, 13));
			myGardenInfo[17] = Integer.parseInt(BrString(gardenResult, 14));
			String nikString = BrString(gardenResult, 15);
			Log.i("****otherGardenInfoReceive***", "otherGardenInfoReceive petpler Value:" + myGardenInfo[17]);
			getOtherGardenInfo(myGardenInfo, nikString);
			myflowers(result, 3);
			String numString = result.split("<table>")[3];
			int num = Integer.parseInt(numString);
			int num2 = Integer.parseInt(result.split("<table>")[num + 3 + 2]);
			get_DecoBoard_Receive(result, num + 3 + 2 + num2 + 2);
		}
	}
	
	void other_garden_water(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Spot.aspx?@event_code=7");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		urlString.append("&@position=" + data[2]);
		urlString.append("&@plant_code=" + NumtoCode(data[3]));
		urlString.append("&@plant_type=" + addCode("plttp00000", data[4]));
		urlString.append("&@buff=" + addCode("buff_pttn0", data[5]));
		urlString.append("&@last_care_date=" + Day(data[6], data[7]));
		comData.LOGE("urlString" + urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	void other_garden_bug(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/spot.aspx?@event_code=8");
		comData.LOGE("data[3] " + data[3]);
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		urlString.append("&@position=" + data[2]);
		urlString.append("&@plant_code=" + NumtoCode(data[3]));
		urlString.append("&@plant_type=" + addCode("plttp00000", data[4]));
		urlString.append("&@buff=" + addCode("buff_pttn0", data[5]));
		urlString.append("&@last_care_date=" + Day(data[6], data[7]));
		comData.LOGE("urlString" + urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	void other_garden_sick(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/spot.aspx?@event_code=9");
		comData.LOGE("data[3] " + data[3]);
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		urlString.append("&@position=" + data[2]);
		urlString.append("&@plant_code=" + NumtoCode(data[3]));
		urlString.append("&@plant_type=" + addCode("plttp00000", data[4]));
		urlString.append("&@buff=" + addCode("buff_pttn0", data[5]));
		urlString.append("&@last_care_date=" + Day(data[6], data[7]));
		comData.LOGE("urlString" + urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	void edit_pass(int data, String pass)
	{
		StringBuffer urlString = new StringBuffer("https://api2.garden.example:5330/web/Configure.aspx?@event_code=3");
		urlString.append("&@user_seq=" + data);
		urlString.append("&@new_password=" + pass);
		netType = 130;
		comConnect(urlString);
	}
	
	void other_pet(int data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Garden.aspx?@event_code=9");
		urlString.append("&@user_seq=" + data);
		netType = 120;
		comConnect(urlString);
	}
	
	void other_petReceive(String result)
	{
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		OtherPetGet(result, 0);
		comData.LOGE("money11 " + result.split("<table>")[num + 2]);
		comData.LOGE("money11 " + result.split("<table>")[num + 3]);
		int num1 = Integer.parseInt(result.split("<table>")[num + 2]);
		comData.LOGE("money11 " + result.split("<table>")[num + 6 + num1]);
		if(num1 > 0)
		{
			GetPresent(result, num + 2);
			String money = result.split("<table>")[num + 6 + num1];
			int i_money = Integer.parseInt(BrString(money, 0));
			getBerry(i_money);
			comData.LOGE("money " + money);
		}
	}
	
	void tuto_petSel(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Garden.aspx?@event_code=8");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@pet_code=" + NumtoCode(data[1]));
		netType = 140;
		comConnect(urlString);
	}
	
	void tuto_garden(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Spot.aspx?@event_code=12");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@tutorial_type=" + data[1]);
		netType = 150;
		comConnect(urlString);
	}
	
	void result_exploration(int data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Map.aspx?@event_code=4");
		urlString.append("&@user_seq=" + data);
		netType = 160;
		comConnect(urlString);
	}
	
	void result_explorationReceive(String result)
	{
		String numString = result.split("<table>")[2];
		int chreey_ex = 0;
		int b_Coupon = 0;
		try
		{
			chreey_ex = Integer.parseInt(BrString(numString, 0));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		comData.LOGE("chreey_ex" + chreey_ex);
		resultExploration(chreey_ex, b_Coupon);
	}
	
	void quest_get(int data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Quest.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data);
		netType = 180;
		comConnect(urlString);
	}
	
	void quest_petReceive(String result)
	{
		int[] dims = new int[2];
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		dims[0] = num;
		dims[1] = 15;
		comData.LOGE("questNum " + num);
		int[][] QuestInfo = (int[][]) Array.newInstance(int.class, dims);
		for(int i = 0; i < num; i++)
		{
			String QuestString = result.split("<table>")[i + 2];
			QuestInfo[i][0] = Integer.parseInt(BrString(QuestString, 0)) - 1;
			QuestInfo[i][1] = CodetoNum(BrString(QuestString, 1)) - 1;
			QuestInfo[i][2] = Integer.parseInt(BrString(QuestString, 2));
			QuestInfo[i][3] = Integer.parseInt(BrString(QuestString, 3));
			QuestInfo[i][4] = Integer.parseInt(BrString(QuestString, 4));
			QuestInfo[i][5] = Integer.parseInt(BrString(QuestString, 5));
			QuestInfo[i][6] = (int) (Long.parseLong(BrString(QuestString, 6)) / 1000000L);
			QuestInfo[i][7] = (int) (Long.parseLong(BrString(QuestString, 6)) % 1000000L);
			QuestInfo[i][8] = (int) (Long.parseLong(BrString(QuestString, 7)) / 1000000L);
			QuestInfo[i][9] = (int) (Long.parseLong(BrString(QuestString, 7)) % 1000000L);
			QuestInfo[i][10] = (int) (Long.parseLong(BrString(QuestString, 8)) / 1000000L);
			QuestInfo[i][11] = (int) (Long.parseLong(BrString(QuestString, 8)) % 1000000L);
			QuestInfo[i][12] = (int) (Long.parseLong(BrString(QuestString, 9)) / 1000000L);
			QuestInfo[i][13] = (int) (Long.parseLong(BrString(QuestString, 9)) % 1000000L);
		}
		getQuest(num, QuestInfo);
	}
	
	void quest_regist(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Quest.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@sub_seq=" + data[1]);
		urlString.append("&@quest_code=" + addCode("qsttp00001", data[2]));
		urlString.append("&@current=0");
		urlString.append("&@goal=" + data[3]);
		urlString.append("&@reward=" + data[4]);
		netType = -1;
		comConnect(urlString);
	}
	
	void quest_accept(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Quest.aspx?@event_code=3");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@sub_seq=" + (data[1] + 1));
		netType = -1;
		comConnect(urlString);
	}
	
	void quest_perform(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Quest.aspx?@event_code=4");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@sub_seq=" + (data[1] + 1));
		urlString.append("&@current=" + data[2]);
		netType = -1;
		comConnect(urlString);
	}
	
	void quest_cancel(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Quest.aspx?@event_code=5");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@sub_seq=" + (data[1] + 1));
		netType = -1;
		comConnect(urlString);
	}
	
	void Map_init(String str)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Map.aspx?@event_code=1");
		urlString.append(str);
		netType = 170;
		comConnect(urlString);
	}
	
	void Map_Receive(String result)
	{
		Map_Receive = result;
	}
	
	void Map_imhere(String str)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Map.aspx?@event_code=2");
		urlString.append(str);
		comData.LOGE("urlString " + urlString);
		netType = 171;
		comConnect(urlString);
	}
	
	void Map_UserInfo(int Seq, int other_seq)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Map.aspx?@event_code=3");
		urlString.append("&@user_seq=" + Seq);
		urlString.append("&@register_seq=" + other_seq);
		netType = 172;
		comConnect(urlString);
	}
	
	public void Map_Image(String str)
	{
		// prefix relative image paths with the scheme the server uses
		String add;
		if(str.substring(0, 4).equalsIgnoreCase("http"))
		{
			add = "";
		}
		else if("https://api1.garden.example:5330".substring(0, 5).equalsIgnoreCase("https"))
		{
			add = "https://";
		}
		else
		{
			add = "http://";
		}
		StringBuffer urlString = new StringBuffer(add);
		urlString.append(str);
		netType = 173;
		comConnect(urlString);
	}
	
	public void net_new_myfriend(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Friend.aspx?@event_code=12");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@list_page=" + data[1]);
		netType = NET_NEW_MYFRIEND;
		comConnect(urlString);
	}
	
	public void net_new_myfriend_Receive(String result)
	{
		String friendString = result.split("<table>")[2];
		int[] friendInfo = {Integer.parseInt(BrString(friendString, 0)), Integer.parseInt(BrString(friendString, 1)),
				Integer.parseInt(BrString(friendString, 2))};
		int[] strDims = new int[2];
		int[] intDims = new int[2];
		String numString = result.split("<table>")[3];
		int num = Integer.parseInt(numString);
		intDims[0] = num;
		intDims[1] = 7;
		strDims[0] = num;
		strDims[1] = 2;
		int[][] UserInfo = (int[][]) Array.newInstance(int.class, intDims);
		String[][] UserStrInfo = (String[][]) Array.newInstance(String.class, strDims);
		for(int i = 0; i < num; i++)
		{
			String UserString = result.split("<table>")[i + 5];
			comData.LOGE("line " + i + UserString);
			UserInfo[i][0] = Integer.parseInt(BrString(UserString, 0));
			UserStrInfo[i][0] = BrString(UserString, 1);
			UserStrInfo[i][1] = BrString(UserString, 2);
			UserInfo[i][1] = (int) (Long.parseLong(BrString(UserString, 3)) / 1000000L);
			UserInfo[i][2] = (int) (Long.parseLong(BrString(UserString, 3)) % 1000000L);
			UserInfo[i][3] = (int) (Long.parseLong(BrString(UserString, 4)) / 1000000L);
			UserInfo[i][4] = (int) (Long.parseLong(BrString(UserString, 4)) % 1000000L);
			UserInfo[i][5] = (int) (Long.parseLong(BrString(UserString, 5)) / 1000000L);
			UserInfo[i][6] = (int) (Long.parseLong(BrString(UserString, 5)) % 1000000L);
		}
		getNewFriend(friendInfo);
		getNewFriendList(num, UserInfo, UserStrInfo);
	}
	
	public void net_new_otherfriend(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Friend.aspx?@event_code=13");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		urlString.append("&@list_page=" + data[2]);
		netType = NET_NEW_OTHERFRIEND;
		comConnect(urlString);
	}
	
	public void net_new_otherfriend_Receive(String result)
	{
		String friendString = result.split("<table>")[2];
		int[] friendInfo = {0, Integer.parseInt(BrString(friendString, 0)), 0};
		int[] strDims = new int[2];
		int[] intDims = new int[2];
		String numString = result.split("<table>")[3];
		int num = Integer.parseInt(numString);
		intDims[0] = num;
		intDims[1] = 7;
		strDims[0] = num;
		strDims[1] = 2;
		int[][] UserInfo = (int[][]) Array.newInstance(int.class, intDims);
		String[][] UserStrInfo = (String[][]) Array.newInstance(String.class, strDims);
		for(int i = 0; i < num; i++)
		{
			String UserString = result.split("<table>")[i + 5];
			comData.LOGE("line " + i + UserString);
			UserInfo[i][0] = Integer.parseInt(BrString(UserString, 0));
			UserStrInfo[i][0] = BrString(UserString, 1);
			UserStrInfo[i][1] = BrString(UserString, 2);
			// relation flags are mapped onto the same slots the own friend list uses
			int relation = Integer.parseInt(BrString(UserString, 5));
			UserInfo[i][1] = relation == 1 ? 1 : 0;
			UserInfo[i][2] = 0;
			UserInfo[i][3] = relation == 3 ? 1 : 0;
			UserInfo[i][4] = 0;
			if(BrString(UserString, 6).length() >= 2)
			{
				UserInfo[i][5] = 1;
			}
			else
			{
				UserInfo[i][5] = 0;
			}
			UserInfo[i][6] = 0;
		}
		getNewFriend(friendInfo);
		getNewFriendList(num, UserInfo, UserStrInfo);
	}
	
	public void net_new_questfriend(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Friend.aspx?@event_code=14");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@list_page=" + data[1]);
		netType = NET_NEW_QUESTFRIEND;
		comConnect(urlString);
	}
	
	public void net_new_questfriend_Receive(String result)
	{
		int[] strDims = new int[2];
		int[] intDims = new int[2];
		String numString = result.split("<table>")[3];
		int num = Integer.parseInt(numString);
		intDims[0] = num;
		intDims[1] = 7;
		strDims[0] = num;
		strDims[1] = 2;
		int[][] UserInfo = (int[][]) Array.newInstance(int.class, intDims);
		String[][] UserStrInfo = (String[][]) Array.newInstance(String.class, strDims);
		for(int i = 0; i < num; i++)
		{
			String UserString = result.split("<table>")[i + 5];
			comData.LOGE("line " + i + UserString);
			UserInfo[i][0] = Integer.parseInt(BrString(UserString, 0));
			UserStrInfo[i][0] = BrString(UserString, 1);
			UserStrInfo[i][1] = BrString(UserString, 2);
			UserInfo[i][1] = (int) (Long.parseLong(BrString(UserString, 3)) / 1000000L);
			UserInfo[i][2] = (int) (Long.parseLong(BrString(UserString, 3)) % 1000000L);
		}
		getNewQuestFriendList(num, UserInfo, UserStrInfo);
	}
	
	public void net_new_friendYes(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Friend.aspx?@event_code=15");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		netType = NET_NEW_FRIENDYES;
		comConnect(urlString);
	}
	
	public void net_new_friendNo(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Friend.aspx?@event_code=16");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		netType = NET_NEW_FRIENDNO;
		comConnect(urlString);
	}
}
