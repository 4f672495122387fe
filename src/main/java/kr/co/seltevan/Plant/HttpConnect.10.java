package kr.co.seltevan.Plant;

import android.util.Log;

public class HttpConnect extends Thread {
	
	int netType = -1;
	
    String[] itemType;

	final String[] ITEM_CODE;
    
    int mySeq;


	// 쿠폰 삭제 요청
	public void net_coupondel(int[] data, String rewardSeq) {
		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/Map.aspx?@event_code=6");
		buffer.append("&@user_seq=" + data[0]);
		buffer.append("&@reward_seq=" + rewardSeq);
		comData.LOGE("urlString" + buffer);
		netType = 301;
		comConnect(buffer);
	}

	public void net_coupondel_Receive(String msg) {
		String returnString = msg.split("<table>")[2];
		int testval = Integer.parseInt(returnString);
		comData.LOGE("net_coupondel_Receive" + testval);

		if (testval != 1) {
			getError();
		}
	}


	// 아이템 정보 날짜 확인 요청
	public void net_itemInfoDateCheck() {
		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/Garden.aspx?@event_code=16");
		netType = 311;
		comConnect(buffer);
	}

	public void net_itemInfoDateCheck_Receive(String msg) {
		String returnString = msg.split("<table>")[0];
		// 첫 줄이 숫자인지 확인
		Integer.parseInt(returnString);
		comData.LOGE("result.split(LINE_SEPERATOR)[2] "
				+ msg.split("<table>")[2]);
		getItemInfoDate(msg.split("<table>")[2]);
	}

	// 아이템 정보 요청
	public void net_itemInfo(int index) {
		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/Garden.aspx?@event_code=17");
		buffer.append("&@item_type=" + toUtf8(itemType[index]));
		comData.LOGE("urlString" + buffer);
		netType = 310;
		comConnect(buffer);
	}

	public void net_itemInfo_Receive(String msg) {
		int itemLength;
		int length;

		// 전체수(줄수)
		String itemNumString = msg.split("<table>")[0];
		itemLength = Integer.parseInt(itemNumString);
		length = itemLength;
		comData.LOGE("net_itemInfo_Receive" + itemLength);

		int[][] itemInt = new int[itemLength][10];
		String[] itemString = new String[itemLength];
		String tmpstr = "";

		for (int loopi = 0; loopi < itemLength; loopi++) {
			tmpstr = msg.split("<table>")[loopi + 2];

			// item_code
			if (isItemCode(BrString(tmpstr, 0))) {
				itemInt[loopi][0] = CodetoNum(BrString(tmpstr, 0));
			} else {
				itemInt[loopi][0] = -1;
			}

			// name
			itemString[loopi] = BrString(tmpstr, 1);

			// item_type
			itemInt[loopi][1] = 0;
			for (int loopj = 0; loopj < itemType.length; loopj++) {
				if (BrString(tmpstr, 2).equalsIgnoreCase(itemType[loopj])) {
					itemInt[loopi][1] = loopj;
				}
			}

			// position
			itemInt[loopi][2] = Integer.parseInt(BrString(tmpstr, 3));

			// category
			itemInt[loopi][3] = Integer.parseInt(BrString(tmpstr, 4));

			// weight
			itemInt[loopi][4] = Integer.parseInt(BrString(tmpstr, 5));

			// cherry
			itemInt[loopi][5] = Integer.parseInt(BrString(tmpstr, 6));

			// quest_code
			if (itemInt[loopi][1] == 0) {
				itemInt[loopi][6] = Integer.parseInt(BrString(tmpstr, 7));
			} else if (itemInt[loopi][1] == 10) {
				itemInt[loopi][6] = CodetoNum(BrString(tmpstr, 7));
			} else if (itemInt[loopi][1] == 12) {
				itemInt[loopi][6] = Integer.parseInt(BrString(tmpstr, 7));
			}

			// quest_count
			itemInt[loopi][7] = Integer.parseInt(BrString(tmpstr, 8));

			// sell
			itemInt[loopi][8] = Integer.parseInt(BrString(tmpstr, 9));
		}

		getItemInfo(length, itemString, itemInt);
	}

	// 비료 구매하기
	public void net_biryo(int[] data) {
		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/market.aspx?@event_code=7");
		buffer.append("&@user_seq=" + data[0]); // 사용자번호
		buffer.append("&@item_code=" + ITEM_CODE[data[1]]); // 아이템코드
		buffer.append("&@plant_code=" + NumtoCode(data[2])); // 식물코드
		buffer.append("&@position=" + data[3]); // 부착위치
		buffer.append("&@cherry=" + data[4]); // 체리잭
		buffer.append("&@berry=" + data[5]); // 베리잭
		netType = 320;
		comConnect(buffer);
	}

	public void net_biryo_Receive(String msg) {
	}

	// 밸런스 정보 요청
	public void net_balanceInfo() {
		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/Garden.aspx?@event_code=18");
		netType = 330;
		comConnect(buffer);
	}

	public void net_balanceInfo_Receive(String msg) {
		int biNum;
		int length;

		// 전체수(줄수)
		String tmpstr = msg.split("<table>")[0];
		biNum = Integer.parseInt(tmpstr);
		comData.LOGE("BALANCEINFO" + biNum);

		// 앞 목록 뒤에 두 번째 목록의 줄 수가 온다
		tmpstr = msg.split("<table>")[biNum + 2];
		int tmpmax = Integer.parseInt(tmpstr);
		comData.LOGE("BALANCEINFO" + tmpmax);
		length = Math.max(biNum, tmpmax);

		int[][] biInt = new int[biNum][2];
		for (int loopi = 0; loopi < biNum; loopi++) {
			tmpstr = msg.split("<table>")[loopi + 2];

			biInt[loopi][0] = Integer.parseInt(BrString(tmpstr, 0));

			biInt[loopi][1] = Integer.parseInt(BrString(tmpstr, 0));
		}

		int[] tempid = new int[tmpmax];
		tmpmax = biNum + 4;
		for (int loopi = 0; loopi < tempid.length; loopi++) {
			tmpstr = msg.split("<table>")[tmpmax + loopi];
			tempid[loopi] = Integer.parseInt(BrString(tmpstr, 0));
			comData.LOGE("BALANCEINFO " + loopi + " "
					+ msg.split("<table>")[tmpmax + loopi]);
		}
		getBalenceInfo(biNum, biInt, tempid.length, tempid);

	}

	// new extend inven(인벤토리 확장)
	public void net_invenExtend(int[] data) {
		mySeq = data[0];
		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/market.aspx?@event_code=8");
		buffer.append("&@user_seq=" + data[0]); // 사용자번호
		buffer.append("&@item_code=" + ITEM_CODE[data[1]]); // 아이템코드
		buffer.append("&@cherry=" + data[2]); // 체리잭
		buffer.append("&@berry=" + data[3]); // 베리잭
		netType = 340;
		comConnect(buffer);
		
		Log.i("***invenExtend_Sender***", "invenExtend_Sender 0:" + data[0]);
		Log.i("***invenExtend_Sender***", "invenExtend_Sender 1:" + ITEM_CODE[data[1]]);
		Log.i("***invenExtend_Sender***", "invenExtend_Sender 2:" + data[2]);
		Log.i("***invenExtend_Sender***", "invenExtend_Sender 3:" + data[3]);
	}

	public void net_invenExtend_Recive(String msg) {
		String tmpstr = msg.split("<table>")[0];
		int num = Integer.parseInt(tmpstr);
		comData.LOGE("num" + num);
		if (num > 0) {
			tmpstr = msg.split("<table>")[2];
			int[] temp = { Integer.parseInt(BrString(tmpstr, 0)),
					Integer.parseInt(BrString(tmpstr, 1)) };
			getInvenExtend(temp);
		}
	}

	// FR : 주간 인기 펫플러 리스트의 정보 리시브..
	public void WeeklyPetpler_Sender() {

		Log.i("*********WeeklyPetpler_Sender*********", "***WeeklyPetpler_Sender******");

		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/News.aspx?@event_code=9");
		comData.LOGE("urlString" + buffer);
		netType = 350;
		comConnect(buffer);
	}
	
	public void WeeklyPetpler_Receive(String msg) {
		
		final int SizePerLine = 4;	

		int num = 0;

		Log.i("*********WeeklyPetpler_Receive*********", "***WeeklyPetpler_Receive******");
		
		String tmpstr = msg.split("<table>")[0];
		num = Integer.parseInt(tmpstr);

		int[][] PetPlerInfo = new int[num][SizePerLine];
		String[][] PetPlerStrInfo = new String[num][SizePerLine-1];
		

		for (int i = 0; i < num; i++) {

			tmpstr = msg.split("<table>")[i + 2];

			comData.LOGE("line " + i + tmpstr);

			PetPlerInfo[i][0] = Integer.parseInt(BrString(tmpstr, 0));
			PetPlerStrInfo[i][0] = BrString(tmpstr, 1);
			PetPlerStrInfo[i][1] = BrString(tmpstr, 2);
			PetPlerStrInfo[i][2] = BrString(tmpstr, 3);
		}

		getWeeklyPetPlerInfo(num, PetPlerInfo, PetPlerStrInfo);
	}

	// DB : 장식판 구매하기_Buy_Sending
	public void net_DecoBoard_Buy_Sender(int[] data) {// 체리 베리 에 대한 정보임..
		mySeq = data[0];

		StringBuffer buffer = new StringBuffer("https://game-server.example:5330/web/market.aspx?@event_code=9");
		buffer.append("&@user_seq=" + data[0]);// 사용자seq
		buffer.append("&@item_code=" + ITEM_CODE[data[1]]);// 아이템코드
		buffer.append("&@cherry=" + data[2]); // 체리잭
		buffer.append("&@berry=" + data[3]); // 베리잭
		comData.LOGE("urlString" + buffer);
		netType = 360;
		comConnect(buffer);
		

		Log.i("***net_DecoBoard_BuySender***", "net_DecoBoard_BuySender 0:"	+ data[0]);
		Log.i("***net_DecoBoard_BuySender***", "net_DecoBoard_BuySender 1:"	+ ITEM_CODE[data[1]]);
		Log.i("***net_DecoBoard_BuySender***", "net_DecoBoard_BuySender 2:" + data[2]);
		Log.i("***net_DecoBoard_BuySender***", "net_DecoBoard_BuySender 3:" + data[3]);
	}
	// 구매가 되었다면..다시 한번 출력할수 있게 들어온 새로운 장식판 의 정보를 대해서 출력함.
	public void net_DecoBoard_Buy_Receive(String msg) {
		final int SizePerLine = 4;		
		
		String tmpstr = msg.split("<table>")[0]; 
		int num = Integer.parseInt(tmpstr);
		
		
		if (num > 0) {
			tmpstr = msg.split("<table>")[3]; // 3번 줄은 새로 얻은 아이템 정보의 줄 수
			int ownNum = Integer.parseInt(tmpstr);

			// plus
			tmpstr = msg.split("<table>")[ownNum + 3 + 2];
			num = Integer.parseInt(tmpstr);

			int[][] tempint = new int[num][SizePerLine];
			String[][] tempstr = new String[num][SizePerLine-2]; 

			for (int i = 0; i < num; i++) {
				tmpstr = msg.split("<table>")[(ownNum+3+2+2) + i];// 장식판..
				comData.LOGE("line " + i + tmpstr);				

				// seq
				tempint[i][0] = Integer.parseInt(BrString(tmpstr, 0));

				// state
				tempint[i][1] = Integer.parseInt(BrString(tmpstr, 1));

				// code
				tempint[i][2] = CodetoNum(BrString(tmpstr, 2));
				
				// info
				tempstr[i][1] = BrString(tmpstr, 3);
				
				// owner
				tempint[i][3] = Integer.parseInt(BrString(tmpstr, 4));
			}
			getDecoBoardInfo(num, tempint, tempstr);
		}
	}
	
	// 지정한 줄부터 장식판 정보를 읽어 전달한다.
	public void get_DecoBoard_Receive(String msg, int table) {
		Log.i("get_DecoBoard_Receive", "get_DecoBoard_Receive Value" + table);
		
		final int SizePerLine = 4;
		
		int num;
		
		String tmpstr = msg.split("<table>")[table];
		num = Integer.parseInt(tmpstr);

		if (num > 0) {
			int[][] Info = new int[num][SizePerLine];
			String[][] StrInfo = new String[num][SizePerLine - 2];

			for (int i = 0; i < num; i++) {
				tmpstr = msg.split("<table>")[table + 2 + i];

				Info[i][0] = Integer.parseInt(BrString(tmpstr, 0));

				Info[i][1] = Integer.parseInt(BrString(tmpstr, 1));

				StrInfo[i][0] = BrString(tmpstr, 2);
				Info[i][2] = CodetoNum(BrString(tmpstr, 2));

				StrInfo[i][1] = BrString(tmpstr, 3);

				Info[i][3] = Integer.parseInt(BrString(tmpstr, 4));

			}
			getDecoBoardInfo(num, Info, StrInfo);
		}

	}
	
	
	
	public void net_DecoBoard_Change_Sender(int[] data, String str)// 체리 베리 에
																// 대한 정보임..
	{
		mySeq = data[0];
		StringBuffer buffer = new StringBuffer("https://game-server.example:5330/web/market.aspx?@event_code=10");
		buffer.append("&@user_seq=" + data[0]);// 사용자seq
		buffer.append("&@item_code=" + ITEM_CODE[data[1]]);// 아이템코드
		buffer.append("&@seq=" + data[2]);// 장식판의 시퀀스번호..
		buffer.append("&@talk=" + toUtf8(str));// 새롭게 바꾸고자 하는 정보
		buffer.append("&@cherry=" + data[4]); // 체리잭
		buffer.append("&@berry=" + data[5]); // 베리잭
		netType = 370;
		comConnect(buffer);
	}

	public void net_DecoBoard_Change_Receive(String msg) {

		String tempmsg = msg.split("<table>")[0];
		String tempstr = msg.split("<table>")[2];

		// cherry
		// berry
		int[] cherryJack = {0, 0};
		
		// 결과값
		int result = Integer.parseInt(BrString(tempmsg, 0));

		// 장식판 정보의 줄 수
		int num = Integer.parseInt(msg.split("<table>")[3]);

		cherryJack[0] = Integer.parseInt(BrString(tempstr, 1));
		cherryJack[1] = Integer.parseInt(BrString(tempstr, 2));
		getCherry(cherryJack[0]);

		if (result > 0) {
		int[][] refreshDecoBoardInfo = new int[num][4];
		String[][] refreshDecoBoardStrInfo = new String[num][2];

		for (int i = 0; i < num; i++) {
			tempstr = msg.split("<table>")[i + 5];

			// seq
			refreshDecoBoardInfo[i][0] = Integer.parseInt(BrString(tempstr, 0));

			// state
			refreshDecoBoardInfo[i][1] = Integer.parseInt(BrString(tempstr, 1));

			// name
			refreshDecoBoardStrInfo[i][0] = BrString(tempstr, 2);

			// code
			refreshDecoBoardInfo[i][2] = CodetoNum(BrString(tempstr, 2));

			// info
			refreshDecoBoardStrInfo[i][1] = BrString(tempstr, 3);

			// owner
			refreshDecoBoardInfo[i][3] = Integer.parseInt(BrString(tempstr, 4));
		}

		getDecoBoardChangeInfo(num, refreshDecoBoardInfo, refreshDecoBoardStrInfo);

		}
		
	}
	

	public void net_Google_Crack_User(int seq)// 새로 들어온 SEQ
					
	{
		StringBuffer buffer = new StringBuffer("https://game-server.example:5330/web/Configure.aspx?@event_code=4");
		
		buffer.append("&@user_seq=" + seq);
		
		netType = 341;
		comConnect(buffer);

		Log.i("***Google_Crack_UserSender***", "UserSender seq Value:" + seq);
	}
	
	public void net_Google_Crack_User_Re()
	{
	}

	// ////////////<other functions>////////////////////////

	// 앞 수 뒤에 6자리로 채운 뒷 수를 붙임
	String Day(int code, int pad) {
		String ret = code + "";
		String day = pad + "";
		ret += addCode("000000", pad);
		return ret;
	}

	// 코드 패딩
	String addCode(String code, int pad) {
		if (pad < 0)
			pad = 0;
		String padder = pad + "";

		char[] array = new char[100];
		code.getChars(0, code.length(), array, 0);

		return String.copyValueOf(array, 0, code.length() - padder.length())
				+ padder;
	}

	// 수를 코드로 바꿈
	String NumtoCode(int num) {
		
		if (num == -1)
			return "";
		
		return ITEM_CODE[num];
	}

	// 아이템 코드 목록에 있는지 확인
	boolean isItemCode(String itemCode) {
		for (int loopi = 0; loopi < ITEM_CODE.length; loopi++) {
			if (itemCode.equalsIgnoreCase(ITEM_CODE[loopi])) {
				return true;
			}
		}
		return false;
	}

	// 코드를 수로 바꿈
	int CodetoNum(String code) {

		// 인자값의 길이체크..
		if (code == null)
			return -1;
		else if (code.length() <= 1) {
			return -1;
		}

		int i;

		String codeindex = "";
		String codevale = "";

		if (code.length() >= 9) {
			codeindex = code.substring(0, 9); // substring<length새로운 내용은
												// 9글자랑 비교한다....
		} else {
			comData.LOGE("msg11111111 " + code);
		}

		if (codeindex.equalsIgnoreCase("buff_pttn"))
		// 9글자를 넘었기 때문에..
		{
			codevale = code.substring(9);
		} else if (codeindex.equalsIgnoreCase("qsttp"))
		{
			codevale = code.substring(5);
		} else {
			for (i = 0; i < ITEM_CODE.length; i++) {
				if (code.equalsIgnoreCase(ITEM_CODE[i])) {
					comData.LOGE("return" + i);
					return i;
				}
			}
			codevale = code.substring(5);
		}

		int numcode = -1;

		try {
			numcode = Integer.parseInt(codevale);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			numcode = -1;
		}

		return numcode;
	}

	// //////////////<native method>////////////////////////

	public native void NetResult(int result);

	public native void getBlogNews(int num, int[][] info, String[][] strInfo);

	public native void getBlog(int num, int[][] info, String[][] strInfo);

	public native void getBlog2(int num, int[][] info, String[][] strInfo);

	public native void delMyprofile();

	public native void editBlog(int num, String str1, String str2);

	public native void getMyProfile2(int[] data, String str1, String str2);

	public native void getComment(int num, int[][] info, String[][] strInfo);

	public native void getMsg(int num, int[][] info, String[][] strInfo);
	
	public native void getNews(int[] data, String str1, String str2, String str3);

	
	public native void getCouponEvent(String str1, int num, String str2, String str3);

	public native void getMySeq(int seq);

	public native void getOtherPet1(int num);

	public native void getOtherPet2(int num1, String str, int num2);

	public native void getError(int errorCode);

	public native void getFlowerInfo(int[] data);

	public native void getMyGardenInfo(int[] data, String str);

	public native void getOtherGardenInfo(int[] data, String str);

	public native void getFlowerControl(int[] data);

	public native void getFriend2(int num, int[][] info, String[] strInfo1, String[] strInfo2);

	public native void getImage(int num1, int num2, String str, int[] data, int num3, int num4);

	public native void getOriginalPic(String url);

	public native void getInvenExtend(int[] data);

	public native void getInven(int[] data);

	public native void getItemInfoDate(String date);

	public native void getItemInfo(int num, String[] itemName, int[][] itemInfo);

	public native void getMsgTotalNum(int num);

	public native void getImgError(int num1, int num2, String str);	// 에러 났을때

	public native void getNewFriend(int data[]);

	public native void getNewFriendInfo(int[] data, String str1, String str2);

	public native void getNewFriendList(int num, int[][] info, String[][] strInfo);

	public native void getNewFriendSearchInfo(int num, int[] data, String str1,String str2);

	public native void getNewQuestFriendList(int num, int[][] info, String[][] strInfo);

	public native void getNewTotalNum(int num);

	public native void getPetfoodstatus(int data[]);

	public native void getBalenceInfo(int num, int[][] balanceInfo, int num2, int[] balanceInfo2);

	// 주간 펫플러 정보
	public native void getWeeklyPetPlerInfo(int num, int[][] PetPlerInfo, String[][] PetPlerStrInfo);
	
	///////////////////<DecoBoard>///////////////////////////
	public native void getDecoBoardInfo(int num, int[][] DecoBoardInfo, String[][] DecoBoardStrInfo);
	
	public native void getDecoBoardChangeInfo(int num, int[][] DecoBoardInfo, String[][] DecoBoardStrInfo);
	public native void invenClear();
	///////////////////</DecoBoard>///////////////////////////

	public native void getCherry(int i);	// 보유 체리

	public native void getBerry(int i);	// 보유 베리

	public native void getPresentNik(int num, String[] names);

	public native void getQuest(int num, int[][] info);

	public native void resultExploration(int num1, int num2);

	public native void getStats(int data[], String[] strInfo);

	public native void getSNS(int data[], String str1, String str2);

	public native void getSNS2(int data[], String str1, String str2);

	public native void getFriend1(int data[]);

	public native void getFriendQuestResult(int result);

	public native void getBanner(String str1, String str2, String str3, String str4);

	public native void getCoupon(int num, String[][] strInfo);

	public native void getMyProfile(int data[], String name, String intro, String url);

}
