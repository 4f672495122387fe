package kr.co.seltevan.Plant;

import android.util.Log;

// Request builders and response parsers for login, notices, the garden, flowers, other pets and gifts.
public class HttpConnect extends Thread {
	/**
	 * Each request method sets this just before comConnect; it is -1 before any of them runs.
	 */
	int netType		= -1;		// 수행할 네트웍 번호
	
	int mySeq;
	int resultType,failState;
	String noticeTitle,noticeStr;
	int noticeNum;
	
	//1. 회원가입 정보 전송
	public void registReceive(String result) {
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		
		// resultType 0 is set only on the path that reads a seq. resultType 1 with failState 0
		// means a zero count, and with failState 1 it means the status field was 0.
		if(num == 0){
			resultType = 1;failState = 0;
		} else {
			String Result = result.split("<table>")[2];
			comData.LOGE("Result "+Result);
			int i_result = Integer.parseInt(BrString(Result,0));
			if(i_result==0){
				resultType = 1;failState = 1;
			} else {
				resultType = 0;
				comData.LOGE("Result "+Result);
				this.mySeq = Integer.parseInt(BrString(Result,1));
				getMySeq(mySeq);
			}
		}
	}
	
	//2. 계정확인
	public void nikCheck(String nik) {
		StringBuffer urlString  = new StringBuffer("https://game2.service.example:5330/web/access.aspx?@event_code=5");
		urlString.append("&@nickname="+toUtf8(nik));
		netType = 2;
		comConnect(urlString);
	}
	
	//2. 계정확인 값 받아오기
	public void nikCheckReceive(String result) {
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		
		if(num == 0){
			resultType = 1;failState = 0;
		} else {
			String Result = result.split("<table>")[2];
			int i_result = Integer.parseInt(BrString(Result,0));
			if(i_result==0){
				resultType = 1;failState = 1;
			} else {
				resultType = 0;
			}
		}
	}
	
	//3. 공지사항
	public void noticeCall() {
		StringBuffer urlString  = new StringBuffer("https://203.0.113.15:5330/web/News.aspx?@event_code=4");
		urlString.append("&@device_type=6");
		netType = 210;
		comConnect(urlString);
	}
	
	//3. 공지사항 값 받아오기
	public void noticeReceive(String result){
		
		String numString = result.split("<table>")[0];
		noticeNum = Integer.parseInt(numString);
		
		comData.B_notice = true;
		// B_notice is set even when there is no notice. When the count is 0 or less, the title and
		// text in comData keep their old values.
		if(noticeNum>0){
			String msgString = result.split("<table>")[2];
			this.noticeTitle = BrString(msgString,0);
			this.noticeStr = BrString(msgString,1);
			comData.noticeTitle = BrString(msgString,0);
			comData.noticeStr = BrString(msgString,1);
		} 

	}
	
	//4. 로그인
	public void login(String Email,String Pass) {
		StringBuffer urlString  = new StringBuffer("https://game2.service.example:5330/web/access.aspx?@event_code=3");
		urlString.append("&@e_mail="+toUtf8(Email));
		urlString.append("&@pw="+toUtf8(Pass));
		urlString.append("&@version=1.36");
		urlString.append("&@device_type=6");
		urlString.append("&@device_ID=");
		urlString.append("&@gamemode=0");
		netType = 0;
		comConnect(urlString);
	}

	//4. 로그인 값 받아오기
	public void loginReceive(String result) {
		// As in the garden reply, only the first character is read. First digits other than 0 and
		// 1 leave resultType and failState as they were.
		String msg = result.charAt(0)+"";
		comData.LOGE("msg" + Integer.parseInt(msg));
		if(Integer.parseInt(msg)==0) {
			resultType = 1;failState = 0;
		} else if(Integer.parseInt(msg)==1) {
			
			String s_result = result.split("<table>")[2];
			int succOrfail = Integer.parseInt(BrString(s_result,0));
			if(succOrfail==0){
				resultType = 1;failState = 0;
			} else if(succOrfail==1){
				resultType = 0;
				mySeq = Integer.parseInt(BrString(s_result,1));
				// A seq of 0 counts as failure even when the status field says 1.
				if(mySeq==0)
				{
					resultType = 1;failState = 0;
				} else {
					// mySeq is handed on before delMyprofile runs.
					getMySeq(mySeq);
					delMyprofile();
				}
			} else if(succOrfail==2){
				resultType = 1;failState = 1;
			}
		}
	}
	
	//5. 정원정보
	public void myGardenInfo(int Seq){
		mySeq = Seq;
		StringBuffer urlString = new StringBuffer("https://game1.service.example:5330/web/Garden.aspx?@event_code=1");
		urlString.append("&@user_seq="+Seq);
		urlString.append("&@device_type=6");
		urlString.append("&@device_ID=");
		netType = 10;
		comConnect(urlString);
	}
	
	//6. 꽃 정보
	public void Myflowersinfo(int Seq){
		StringBuffer urlString = new StringBuffer("https://game1.service.example:5330/web/spot.aspx?@event_code=11&@"); //flower
		urlString.append("@user_seq="+Seq);
		netType = 15;
		comConnect(urlString);
	}
	
	//6. 꽃 정보 값 받아오기
	public void myflowers(String result,int lineNum) {
		
		String numString = result.split("<table>")[lineNum];
		int num = Integer.parseInt(numString);
		comData.LOGE("flowernum"+num);
		for(int i=0;i<num;i++) {
			// Row i is on line lineNum + 2 + i; the whole reply is split again for each row.
			String flowerString = result.split("<table>")[lineNum+2+i]; 
			comData.LOGE("flowerString"+flowerString);
			// Seventeen fields become 24 ints, since each long field takes two slots. This order
			// must match flowerControlReturn, because both feed getFlowerInfo.
			int[] flowerInfo = {
					Integer.parseInt(BrString(flowerString,0)),
					CodetoNum(BrString(flowerString,1)),
					CodetoNum(BrString(flowerString,2)),
					CodetoNum(BrString(flowerString,3)),
					(int)(Long.parseLong(BrString(flowerString,4))/1000000),
					(int)(Long.parseLong(BrString(flowerString,4))%1000000),
					(int)(Long.parseLong(BrString(flowerString,5))/1000000),
					(int)(Long.parseLong(BrString(flowerString,5))%1000000),
					(int)(Long.parseLong(BrString(flowerString,6))/1000000),
					(int)(Long.parseLong(BrString(flowerString,6))%1000000),
					(int)(Long.parseLong(BrString(flowerString,7))/1000000),
					(int)(Long.parseLong(BrString(flowerString,7))%1000000),
					CodetoNum(BrString(flowerString,8)),
					Integer.parseInt(BrString(flowerString,9)),
					Integer.parseInt(BrString(flowerString,10)),
					(int)(Long.parseLong(BrString(flowerString,11))/1000000),
					(int)(Long.parseLong(BrString(flowerString,11))%1000000),
					(int)(Long.parseLong(BrString(flowerString,12))/1000000),
					(int)(Long.parseLong(BrString(flowerString,12))%1000000),
					Integer.parseInt(BrString(flowerString,13)),
					Integer.parseInt(BrString(flowerString,14)),
					Integer.parseInt(BrString(flowerString,15)),
					(int)(Long.parseLong(BrString(flowerString,16))/1000000),
					(int)(Long.parseLong(BrString(flowerString,16))%1000000)

					
			};
			getFlowerInfo(flowerInfo);
		}
	}
	
	//5. 정원정보 값 받아오기
	public void myGardenInfoReceive(String result) {
		// Only the first character is parsed, so a count of 12 reads as 1. An empty reply throws
		// StringIndexOutOfBoundsException, and a non-digit throws NumberFormatException.
		String msg = result.charAt(0)+"";
		comData.LOGE("msg" + Integer.parseInt(msg));

		if(Integer.parseInt(msg) > 0) {
			String gardenResult = result.split("<table>")[2];
			// Only slots 0 to 41 are filled; slots 42 to 45 stay 0.
			int[] myGardenInfo = new int[46];
			myGardenInfo[0] =  Integer.parseInt(BrString(gardenResult,0));
			myGardenInfo[1] =  Integer.parseInt(BrString(gardenResult,1));
			myGardenInfo[2] = Integer.parseInt(BrString(gardenResult,2));
			myGardenInfo[3] =  Integer.parseInt(BrString(gardenResult,3));
			myGardenInfo[4] =  Integer.parseInt(BrString(gardenResult,4));
			myGardenInfo[5] =  Integer.parseInt(BrString(gardenResult,5));
			myGardenInfo[6] =  Integer.parseInt(BrString(gardenResult,6));
			// Long fields are split so each half fits in an int. For example, 12345678901234 gives
			// 12345678 and 901234. The whole value can exceed int range, so it must go through
			// Long.parseLong first.
			myGardenInfo[7] =  (int)(Long.parseLong(BrString(gardenResult,7))/1000000);
			myGardenInfo[8] =  (int)(Long.parseLong(BrString(gardenResult,7))%1000000);
			myGardenInfo[9] =  Integer.parseInt(BrString(gardenResult,8));
			// Slot 10 is always 0 and reads no field, so array and field indices drift apart from
			// here: slot 11 takes field 9.
			myGardenInfo[10] =  0;
			myGardenInfo[11] =  Integer.parseInt(BrString(gardenResult,9));
			myGardenInfo[12] =  (int)(Long.parseLong(BrString(gardenResult,10))/1000000);
			myGardenInfo[13] =  (int)(Long.parseLong(BrString(gardenResult,10))%1000000);
			myGardenInfo[14] =  Integer.parseInt(BrString(gardenResult,11));
			myGardenInfo[15] =  (int)(Long.parseLong(BrString(gardenResult,12))/1000000);
			myGardenInfo[16] =  (int)(Long.parseLong(BrString(gardenResult,12))%1000000);
			myGardenInfo[17] =  CodetoNum(BrString(gardenResult,13));
			myGardenInfo[18] =  CodetoNum(BrString(gardenResult,14));
			myGardenInfo[19] =  CodetoNum(BrString(gardenResult,15));
			myGardenInfo[20] =  CodetoNum(BrString(gardenResult,16));
			myGardenInfo[21] =  CodetoNum(BrString(gardenResult,17));
			myGardenInfo[22] =  CodetoNum(BrString(gardenResult,18));
			myGardenInfo[23] =  CodetoNum(BrString(gardenResult,19));
			myGardenInfo[24] =  CodetoNum(BrString(gardenResult,20));
			myGardenInfo[25] =  CodetoNum(BrString(gardenResult,21));
			myGardenInfo[26] =  Integer.parseInt(BrString(gardenResult,22));
			myGardenInfo[27] =  Integer.parseInt(BrString(gardenResult,23));
			myGardenInfo[28] =  Integer.parseInt(BrString(gardenResult,24));
			myGardenInfo[29] =  Integer.parseInt(BrString(gardenResult,25));
			myGardenInfo[30] =  Integer.parseInt(BrString(gardenResult,26));
			myGardenInfo[31] =  Integer.parseInt(BrString(gardenResult,27));
			myGardenInfo[32] =  Integer.parseInt(BrString(gardenResult,28));
			myGardenInfo[33] =  Integer.parseInt(BrString(gardenResult,29));
			myGardenInfo[34] =  Integer.parseInt(BrString(gardenResult,30));
			myGardenInfo[35] =  Integer.parseInt(BrString(gardenResult,31));
			myGardenInfo[36] = (int)(Long.parseLong(BrString(gardenResult,32))/1000000);
			myGardenInfo[37] = (int)(Long.parseLong(BrString(gardenResult,32))%1000000);
			// A non-positive high half clears both halves of this pair.
			if(myGardenInfo[36]<=0) {myGardenInfo[36]=0;myGardenInfo[37]=0;}
			myGardenInfo[38] =  Integer.parseInt(BrString(gardenResult,33));
			myGardenInfo[39] =  Integer.parseInt(BrString(gardenResult,34));
			// Field 35 is never read; inventory and petPler come from fields 36 and 37.
			myGardenInfo[40] =  Integer.parseInt(BrString(gardenResult,36));//inventory
			myGardenInfo[41] =  Integer.parseInt(BrString(gardenResult,37));//petPler
			String nikString = BrString(gardenResult,38);//nickname
			
			Log.i("***myGardenInfo****","myGardenInfo Inven Value:"+myGardenInfo[40]);
			Log.i("***myGardenInfo****","myGardenInfo petPler Value:"+myGardenInfo[41]);
			Log.i("***myGardenInfo****","myGardenInfo nikString Value:"+nikString);
			
			getMyGardenInfo(myGardenInfo,nikString);
			
			int num = 0;
			myflowers(result,3);
			// The flower count is read again here to find where the flower rows end.
			String numString = result.split("<table>")[3];
			num = Integer.parseInt(numString);
			
			comData.LOGE("invenGet"+numString);
			num+=3+2;
			invenGet(result,num);
			
			numString = result.split("<table>")[num];
			num+= Integer.parseInt(numString)+2;
			OtherPetGet(result,num);
			
			comData.LOGE("OtherPetGet"+numString);
			numString = result.split("<table>")[num];
			num+= Integer.parseInt(numString)+2;
			GetPresent(result,num);
			comData.LOGE("GetPresent"+numString);
			// the deco board count sits two lines after the present count
			numString = result.split("<table>")[num+2];
			// From here num points at the deco board count line, which get_DecoBoard_Receive takes
			// as its start.
			num+= 2;
			comData.LOGE("get_DecoBoard"+numString);
		
			int num1 = Integer.parseInt(numString);
			// Only a positive deco board count is passed on; zero and negative counts skip the
			// call.
			if(num1!=0){
				if(num1>0)
				{
					get_DecoBoard_Receive(result,num);
					Log.i("get_DecoBoard Result ","result Value:"+result);
				}
			}
		}
	}
	
	public void OtherPetGet(String result,int lineNum) {
		String numString = result.split("<table>")[lineNum];
		int num = Integer.parseInt(numString);
		
		comData.LOGE("OtherPetGet Num"+num);
		if(num > 0) {
			
			// getOtherPet1 gets the count before any getOtherPet2 call, and is not called when the
			// count is 0 or less.
			getOtherPet1(num);
			int seq;
			String nik;
			int type;
			for(int i=0;i<num;i++){
				String petString = result.split("<table>")[lineNum+2+i];
				seq = Integer.parseInt(BrString(petString,0));
				nik = BrString(petString,1);
				type = CodetoNum(BrString(petString,2));
				getOtherPet2(seq,nik,type);
			}
		}
	}
	
	public void GetPresent(String result,int lineNum) {
		String numString = result.split("<table>")[lineNum];
		int num = Integer.parseInt(numString);
		comData.LOGE("GetPresent Num"+num);
		// The array is sized before the num > 0 check, so a negative count throws
		// NegativeArraySizeException here.
		String nik[] = new String[num];
		if(num > 0) {
			String petString;
			for(int i=0;i<num;i++){
				petString = result.split("<table>")[lineNum+2+i];
				nik[i] = BrString(petString,0);
				comData.LOGE("nik "+ nik[i]);
			}
			getPresentNik(num,nik);
		}
	}
	
	//7.기본나무 데이터 가져오기
	public void defaultTree(int data) {
		this.mySeq = data;
		StringBuffer urlString = new StringBuffer("https://game1.service.example:5330/web/Garden.aspx?@event_code=3");
		urlString.append("&@user_seq="+data);
		comData.LOGE("urlString"+urlString);
		netType = 22;
		comConnect(urlString);
	}
	
	//7.기본나무 데이터 가져오기값 받아오기
	public void defaultTreeReceive(String result) {
		
	}
	
	//10. 인벤토리에 꽃정보 넣기
	public void flower_inven(int[] data) {
		// In every builder here data[0] is the user seq, which is also kept as mySeq.
		this.mySeq = data[0];
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/Garden.aspx?@event_code=7");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@item_code="+NumtoCode(data[2]));
		comData.LOGE("urlString"+urlString);
		netType = 23;
		comConnect(urlString);
	}
	
	//9. 꽃 판매하기
	public void flower_sell(int[] data) {
		this.mySeq = data[0];
		comData.LOGE("data[2] "+data[2]+" data[3] "+data[3]);
		
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/Garden.aspx?@event_code=5");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@item_code="+NumtoCode(data[2]));
		urlString.append("&@plant_code="+NumtoCode(data[3]));
		urlString.append("&@grow_status="+addCode("grwst00001", data[4]));
		comData.LOGE("urlString"+urlString);
		netType = 21;
		comConnect(urlString);
	}
	
	//9. 꽃 판매하기 값 받아오기
	public void flower_sellReceive(String result) {
		
	}
	
	//11. 꽃 심기하기
	public void flower_seed(int[] data) {
		this.mySeq = data[0];
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/spot.aspx?@event_code=1");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@plant_code="+NumtoCode(data[2]));
		urlString.append("&@cherry="+data[3]);//cherry
		urlString.append("&@berry="+data[4]);//berry
		comData.LOGE("urlString"+urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	//12. 꽃 물주기
	public void flower_water(int[] data) {
		this.mySeq = data[0];
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/spot.aspx?@event_code=2");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@plant_code="+NumtoCode(data[2]));
		urlString.append("&@plant_type="+addCode("plttp00000", data[3]));
		urlString.append("&@buff="+addCode("buff_pttn0", data[4]));
		urlString.append("&@last_care_date="+Day(data[5],data[6]));
		comData.LOGE("urlString"+urlString);
		// Every spot.aspx action from flower_seed to flower_move uses netType 20, so one reply
		// path must handle all of them.
		netType = 20;
		comConnect(urlString);
	}
	
	//13. 꽃 잡벌레
	public void flower_bug(int[] data){
		this.mySeq = data[0];
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/spot.aspx?@event_code=3");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@plant_code="+NumtoCode(data[2]));
		urlString.append("&@plant_type="+addCode("plttp00000", data[3]));
		urlString.append("&@buff="+addCode("buff_pttn0", data[4]));
		urlString.append("&@last_care_date="+Day(data[5],data[6]));
		comData.LOGE("urlString"+urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	//14. 꽃 아프
	public void flower_sick(int[] data){
		this.mySeq = data[0];
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/spot.aspx?@event_code=4");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@plant_code="+NumtoCode(data[2]));
		urlString.append("&@plant_type="+addCode("plttp00000", data[3]));
		urlString.append("&@buff="+addCode("buff_pttn0", data[4]));
		urlString.append("&@last_care_date="+Day(data[5],data[6]));
		comData.LOGE("urlString"+urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	//15. 꽃열매
	public void flower_fruit(int[] data){
		this.mySeq = data[0];
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/spot.aspx?@event_code=5");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@plant_code="+NumtoCode(data[2]));
		urlString.append("&@plant_type="+addCode("plttp00000", data[3]));
		urlString.append("&@buff="+addCode("buff_pttn0", data[4]));
		urlString.append("&@last_care_date="+Day(data[5],data[6]));
		comData.LOGE("urlString"+urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	//16. 꽃 이동
	public void flower_move(int[] data){
		this.mySeq = data[0];
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/spot.aspx?@event_code=6");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position_before="+data[1]);
		urlString.append("&@position_after="+data[2]);
		comData.LOGE("urlString"+urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	//11.12.13.14.15.16. 꽃 정보 받아오기
	public void flowerControlReturn(String result) {
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		// Only a count of exactly 1 is handled; any other count returns without calling getError.
		if(num == 1){
			String flowerResult = result.split("<table>")[2];
			if(Integer.parseInt(BrString(flowerResult,0))==0)
			{
				getError();
			} else{
				String flowerString = result.split("<table>")[2];
				// Same layout as in myflowers, shifted by one field because field 0 holds the
				// status here.
				int[] flowerInfo = {
						Integer.parseInt(BrString(flowerString,1)),
						CodetoNum(BrString(flowerString,2)),
						CodetoNum(BrString(flowerString,3)),
						CodetoNum(BrString(flowerString,4)),
						(int)(Long.parseLong(BrString(flowerString,5))/1000000),
						(int)(Long.parseLong(BrString(flowerString,5))%1000000),
						(int)(Long.parseLong(BrString(flowerString,6))/1000000),
						(int)(Long.parseLong(BrString(flowerString,6))%1000000),
						(int)(Long.parseLong(BrString(flowerString,7))/1000000),
						(int)(Long.parseLong(BrString(flowerString,7))%1000000),
						(int)(Long.parseLong(BrString(flowerString,8))/1000000),
						(int)(Long.parseLong(BrString(flowerString,8))%1000000),
						CodetoNum(BrString(flowerString,9)),
						Integer.parseInt(BrString(flowerString,10)),
						Integer.parseInt(BrString(flowerString,11)),
						(int)(Long.parseLong(BrString(flowerString,12))/1000000),
						(int)(Long.parseLong(BrString(flowerString,12))%1000000),
						(int)(Long.parseLong(BrString(flowerString,13))/1000000),
						(int)(Long.parseLong(BrString(flowerString,13))%1000000),
						Integer.parseInt(BrString(flowerString,14)),
						Integer.parseInt(BrString(flowerString,15)),
						Integer.parseInt(BrString(flowerString,16)),
						(int)(Long.parseLong(BrString(flowerString,17))/1000000),
						(int)(Long.parseLong(BrString(flowerString,17))%1000000)
				};
				getFlowerInfo(flowerInfo);
				get_DecoBoard_Receive(result,3);
			}
		}
	}
}
