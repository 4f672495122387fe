package kr.co.seltevan.Plant;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each request method stores the user in mySeq and sets netType before calling comConnect. The
 * receive methods branch on netType, so it must be set before the reply is parsed.
 */
public class HttpConnect extends Thread{
	Bitmap Img;
	URL url;
	HttpURLConnection http;
	int mySeq;

	/**
	 * Stays -1 until a request method assigns a type. 40s are inventory, 50s market, 60s image and
	 * profile, 70 blog.
	 */
	int netType = -1;
	boolean complete;

	int imgType;
	String imgAddress;
	int imgIndex;

	// multipart/form-data separators
	String lineEnd;
    String twoHyphens;
    String boundary;

	/**
	 * Indexed by item number when building requests. An index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final String[] ITEM_CODE;

	//*****************************************inventory

	public void inven(int data) {
		mySeq = data;
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/inventory.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data);
		comData.LOGE("urlString"+urlString);
		netType = 40;
		comConnect(urlString);
	}

	public void invenGet(String result, int lineNum) {
		String invenString;
		// The count sits at segment lineNum and rows start two segments later. With lineNum 3 and
		// num 2, rows are segments 5 and 6.
		String numString = result.split("<table>")[lineNum];
		
		comData.LOGE("lineNum "+lineNum);
		
		int num = Integer.parseInt(numString);

		comData.LOGE("num"+num);
		
		// The inventory is cleared only when rows arrive, so a count of 0 leaves the current
		// contents in place.
		if(num > 0){
			invenClear();
			for(int i=0; i<num; i++){
				invenString = result.split("<table>")[lineNum+2+i];
				int[] invenInfo = new int[4];
				invenInfo[0] = Integer.parseInt(BrString(invenString, 0));					// position
				invenInfo[1] = CodetoNum(BrString(invenString, 1));										// item_code
				invenInfo[2] = Integer.parseInt(BrString(invenString, 2));
				invenInfo[3] = Integer.parseInt(BrString(invenString, 3));
				comData.LOGE(BrString(invenString, 1)+" inven Code "+invenInfo[1]);
				getInven(invenInfo);
			}
		}
	}
	
	public void invenReceive(String result) {
		String invenString;
		// The count is in segment 0 and rows are segments 2 to num+1. A non-numeric count throws
		// NumberFormatException.
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		
		comData.LOGE("num"+num);
		
		int[] invenInfo = new int[4];
		// Every netType branch sits inside this check, so an empty inventory skips the follow-up
		// handling too.
		if(num > 0){

			for(int i=0; i<num; i++){
				invenString = result.split("<table>")[i+2];
				invenInfo[0] = Integer.parseInt(BrString(invenString, 0));					// position
				invenInfo[1] = CodetoNum(BrString(invenString, 1));										// item_code
				invenInfo[2] = Integer.parseInt(BrString(invenString, 2));
				invenInfo[3] = Integer.parseInt(BrString(invenString, 3));
			}

			if(netType == 43)  {

			}	else if(netType == 44)	{
				
				// After the rows comes a flower count at 2+num, read by myflowers. The deco board
				// count then sits at 4+num+num2. With num 3 and num2 2, that is segments 5 and 9.
				invenString = result.split("<table>")[2+num];
				myflowers(result,2+num);
				int num2 = Integer.parseInt(invenString);
				
				get_DecoBoard_Receive(result, 4+num+num2);
			}	else if(netType == 45) {
				// Segment 4+num holds the extra value. With num 3 that is segment 7.
				invenString = result.split("<table>")[4+num];
				// the value packs two numbers: upper digits and the last six digits
				int entime = (int)(Long.parseLong(BrString(invenString, 0))/1000000);
				int sectime = (int)(Long.parseLong(BrString(invenString, 0))%1000000);
				int[] info = new int[2];
				info[0] = entime;
				info[1] = sectime;
				getPetfoodstatus(info);
			} else if(netType == 41) {
				invenString = result.split("<table>")[4+num];
				int getber = Integer.parseInt(BrString(invenString, 0));
				getCherry(getber);
			}
		}
	}
	public void invenUse1(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/inventory.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@position=" + data[1]);
		urlString.append("&@item_code=" + ITEM_CODE[data[2]]);
		comData.LOGE("urlString"+urlString);
		netType = 43;
		comConnect(urlString);
	}
	public void invenUse2(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/inventory.aspx?@event_code=4");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@position_inventory=" + data[1]);
		urlString.append("&@item_code_inventory=" + NumtoCode(data[2]));
		urlString.append("&@position_spot=" + data[3]);
		urlString.append("&@item_code_spot=" + NumtoCode(data[4]));
		comData.LOGE("urlString"+urlString);
		netType = 44;
		comConnect(urlString);
	}
	public void invenUse3(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/inventory.aspx?@event_code=5");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@position=" + data[1]);
		urlString.append("&@feedbox_size=" + data[2]);
		urlString.append("&@item_code=" + NumtoCode(data[3]));
		comData.LOGE("urlString"+urlString);
		netType = 45;
		comConnect(urlString);
	}

	public void invenMove(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/inventory.aspx?@event_code=3");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@position_before=" + data[1]);
		urlString.append("&@position_after=" + data[2]);
		comData.LOGE("urlString"+urlString);
		netType = 42;
		comConnect(urlString);
	}
	
	public void invenSell(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/inventory.aspx?@event_code=6");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@position=" + data[1]);
		urlString.append("&@item_code=" + ITEM_CODE[data[2]]);
		urlString.append("&@item_count=" + data[3]);
		comData.LOGE("urlString"+urlString);
		netType = 41;
		comConnect(urlString);
	}

	
	
	
	
	
	
	
	
	
	//*****************************************market

	public void market(int data) {
		mySeq = data;
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/market.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data);
		comData.LOGE("urlString"+urlString);
		netType = 50;
		comConnect(urlString);
	}

	/**
	 * Uses the same netType as market, so the reply goes through the netType 50 branch of
	 * marketBuyReceive.
	 */
	public void marketBuy1(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/market.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@item_code=" + ITEM_CODE[data[1]]);
		urlString.append("&@item_count=" + data[2]);
		urlString.append("&@cherry=" + data[3]);
		urlString.append("&@berry=" + data[4]);
		comData.LOGE("urlString"+urlString);
		netType = 50;
		comConnect(urlString);
	}	
	
	public void marketBuy2(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/market.aspx?@event_code=3");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@item_code=" + ITEM_CODE[data[1]]);
		urlString.append("&@cherry=" + data[2]);
		urlString.append("&@berry=" + data[3]);
		comData.LOGE("urlString"+urlString);
		netType = 51;
		comConnect(urlString);
	}
	
	public void marketBuy3(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/market.aspx?@event_code=4");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@item_code=" + ITEM_CODE[data[1]]);
		urlString.append("&@cherry=" + data[2]);
		urlString.append("&@berry=" + data[3]);
		comData.LOGE("urlString"+urlString);
		netType = 52;
		comConnect(urlString);
	}

	public void marketBuy4(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/market.aspx?@event_code=5");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@item_code=" + ITEM_CODE[data[1]]);
		urlString.append("&@cherry=" + data[2]);
		urlString.append("&@berry=" + data[3]);
		urlString.append("&@host_seq=" + data[4]);
		comData.LOGE("urlString"+urlString);
		netType = 53;
		comConnect(urlString);
	}

	public void marketBuy5(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/market.aspx?@event_code=6");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@item_code=" + ITEM_CODE[data[1]]);
		urlString.append("&@cherry=" + data[2]);
		urlString.append("&@berry=" + data[3]);
		comData.LOGE("urlString"+urlString);
		netType = 54;
		comConnect(urlString);
	}

	public void marketBuyReceive(String result) {
		String marketString;
		if(netType == 50){
			marketString = result.split("<table>")[2];
			int[] markInfo = new int[2];
			int i = Integer.parseInt(BrString(marketString, 0));
			// Parsing continues after getError, so fields 1 and 2 must still be numeric.
			if(i == 0)
				getError();
			markInfo[0] = Integer.parseInt(BrString(marketString, 1));
			markInfo[1] = Integer.parseInt(BrString(marketString, 2));
			
		} else if(netType == 53){
			marketString = result.split("<table>")[2];
			int beer = Integer.parseInt(BrString(marketString, 0));
			getBerry(beer);
		} 
	}

	
	
	
	
	//*****************************************image

	public void getImage(int type, int index, String str) {
		// Addresses shorter than five characters go to getImgError and no request is made.
		if(str.length() < 5) {
			getImgError(type, index, str);
			return;
		}
		comData.LOGE("getImage str "+str);
		// prefix a scheme when the address has none
		String add;
		// A case-insensitive "http" prefix also matches "https", so such addresses are used
		// unchanged. Other addresses get the scheme of the server base address.
		if(str.substring(0, 4).equalsIgnoreCase("http"))
			add = "";
		else if("https://gameserver.example:5330".substring(0, 5).equalsIgnoreCase("https"))
			add = "https://";
		else
			add = "http://";
		StringBuffer urlString = new StringBuffer(add);
		urlString.append(str);
		netType = 60;
		comConnect(urlString);
		imgType = type;
		imgIndex = index;
		comData.LOGE("imgIndex "+imgIndex);
		imgAddress = str;
	}

	public void getImageReceive() {
		// Img must be set before this runs. The array holds one ARGB int per pixel, so a 40x30
		// bitmap gives 1200 entries.
		int[] pixels = new int[Img.getWidth() * Img.getHeight()];
		comData.LOGE("size "+pixels.length);
		comData.LOGE("width "+Img.getWidth()+" height "+Img.getHeight());
		Img.getPixels(pixels, 0, Img.getWidth(), 0, 0, Img.getWidth(), Img.getHeight());
		comData.LOGE("imgIndex "+imgIndex);
		getImage(imgType, imgIndex, imgAddress, pixels, Img.getWidth(), Img.getHeight());
		pixels = null;
		// The pixels have already been handed on, so the bitmap is recycled and the reference
		// cleared to free its memory.
		if(Img != null)
			Img.recycle();
		Img = null;
		System.gc();
	}

	// uploads the image as multipart/form-data
	public void sendProfileImage(int type, int seq, byte[] data) {
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/profile.aspx?@event_code=3");
		urlString.append("&@user_seq=" + seq);
		netType = 63;
		// The first 20 characters of the URL are cut from the log line.
		comData.LOGE("urlString "+urlString.toString().substring(20));
		Log.i("****sendProfileImage****", "URL Value:"+urlString.toString().substring(20));
		// Set before the attempt, so it stays true even when the upload throws.
		complete = true;
		try {
			url = new URL(urlString.toString());
			http = (HttpURLConnection) url.openConnection();
			HttpFileWrite(urlString.toString());
			// HttpURLConnection accepts request settings only before it connects, so these must
			// stay ahead of getOutputStream.
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setUseCaches(false);
			http.setRequestMethod("POST");
			http.setRequestProperty("Connection", "Keep-Alive");
			http.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
			DataOutputStream dos = new DataOutputStream(http.getOutputStream());
			// Body layout: opening boundary, part header, blank line, raw bytes, line end, then
			// the boundary with trailing hyphens to close the form.
			dos.writeBytes(twoHyphens+boundary+lineEnd);
			dos.writeBytes("Content-Disposition: form-data; name=\"userfile\";filename=\"tempFileName\""+lineEnd);
			dos.writeBytes(lineEnd);
			dos.write(data);
			dos.writeBytes(lineEnd);
			dos.writeBytes(twoHyphens+boundary+twoHyphens+lineEnd);
			Log.i("****sendProfileImage*****", "twoHyphens Value:"+twoHyphens);
			Log.i("****sendProfileImage*****", "boundary Value:"+boundary);
			Log.i("****sendProfileImage*****", "lineEnd Value:"+lineEnd);
			comData.LOGE("File is written");
			dos.flush();
			// The reply is read one char at a time with the default charset until end of stream.
			BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream()));
			StringBuffer buffer1 = new StringBuffer();
			int c;
			while((c = in.read()) != -1)
				buffer1.append((char) c);
			Log.i("sendProfileImage", "buffer Value:"+buffer1);
			String result = new String(buffer1);
			Log.i("sendProfileImage", "result Value:"+result);
			// Only type 2 refreshes the own profile. The cached one is deleted first, then the
			// reply is parsed as a netType 61 profile.
			if(type == 2) {
				delMyprofile();
				netType = 61;
				ProfileReceive(result);
			}
			in.close();
			dos.close();
			http.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
			comData.LOGE("msg111111111111111111111111");
		}
	}

	// posts a blog entry, with an optional image as multipart/form-data
	public void sendBlog(int type, int seq, String str, byte[] data) {
		complete = true;
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/blog.aspx?@event_code=4");
		urlString.append("&@user_seq=" + seq);
		urlString.append("&@content=" + toUtf8(str));
		netType = 63;
		comData.LOGE("con"+urlString);
		try {
			url = new URL(urlString.toString());
			http = (HttpURLConnection) url.openConnection();
			HttpFileWrite(urlString.toString());
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setUseCaches(false);
			http.setRequestProperty("Connection", "Keep-Alive");
			http.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
			// Connects before any body is written. With null data no multipart body is sent at
			// all.
			http.connect();
			if(data != null) {
				DataOutputStream dos = new DataOutputStream(http.getOutputStream());
				dos.writeBytes(twoHyphens+boundary+lineEnd);
				dos.writeBytes("Content-Disposition: form-data; name=\"userfile\";filename=\"tempFileName\""+lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(data);
				dos.writeBytes(lineEnd);
				dos.writeBytes(twoHyphens+boundary+twoHyphens+lineEnd);
				comData.LOGE("File is written");
				dos.flush();
				dos.close();
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream()));
			StringBuffer buffer2 = new StringBuffer();
			int c;
			while((c = in.read()) != -1)
				buffer2.append((char) c);
			String result = new String(buffer2);
			in.close();
			http.disconnect();
			comData.LOGE("result"+result);
			// The blog count is expected in segment 0 of this reply.
			getBlog(result, 0);
		} catch (IOException e) {
			e.printStackTrace();
			comData.LOGE("msg111111111111111111111111");
		}
	}

	//*****************************************profile
	
	public void myProfile(int[] data) {
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/profile.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString"+urlString);
		netType = 61;
		comConnect(urlString);
	}
	public void ProfileReceive(String result) {
		// All profile fields come from segment 2, split further by BrString.
		String invenString = result.split("<table>")[2];
		
		int[] profile = new int[7];
		String[] profileStr = new String[5];
		
		comData.LOGE(invenString);
		
		if(netType == 61) {	
			
			profile[0] = Integer.parseInt(BrString(invenString, 0));
			profile[1] = Integer.parseInt(BrString(invenString, 1));
			profile[2] = Integer.parseInt(BrString(invenString, 2));
			profile[3] = Integer.parseInt(BrString(invenString, 3));
			// Characters before index 5 are dropped, so this field must be at least five
			// characters long.
			profile[4] = Integer.parseInt(BrString(invenString, 4).substring(5));
			profileStr[0] = BrString(invenString, 5);
			profileStr[1] = BrString(invenString, 6);
			profileStr[2] = BrString(invenString, 7);
			
			Log.i("****ProfileReceive*****", "picture Code Value:"+profileStr[2]);
			
			// A value of "0" means no first string, which routes the profile to getMyProfile2.
			if(profileStr[0].equals("0"))
				profileStr[0] = null;
		
		} else{
			
			profile[0] = Integer.parseInt(BrString(invenString, 0));
			// For another user's profile, profile[1] is fixed at 2 and profileStr[1] is empty.
			profile[1] = 2;
			profile[2] = Integer.parseInt(BrString(invenString, 1));
			profile[3] = 2;
			profile[4] =  Integer.parseInt(BrString(invenString, 2).substring(5));
			
			profile[3] =  Integer.parseInt(BrString(invenString, 5));
			profile[5] =  Integer.parseInt(BrString(invenString, 6));
			profile[6] =  Integer.parseInt(BrString(invenString, 7));
			
			profileStr[0] = BrString(invenString, 3);
			profileStr[1] = "";
			profileStr[2] = BrString(invenString, 4);
			
			if(profileStr[0].equals("0"))
				profileStr[0] = null;
			
			
			// A -1 from the server is shown as 0.
			if(profile[0] == -1)
				profile[0] = 0;
			
			if(profile[2] == -1)
				profile[2] = 0;
			
		}
		
		if(profileStr[0] == null)
			getMyProfile2(profile, profileStr[1], profileStr[2]);
		else
			getMyProfile(profile, profileStr[0], profileStr[1], profileStr[2]);
	}
	
	public void myProfileEdit(int[] data, String strData) {
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/profile.aspx?@event_code=4");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@dob_open=" + data[1]);
		urlString.append("&@gender_open=" + data[2]);
		urlString.append("&@talk=" + toUtf8(strData));
		urlString.append("&@host_seq=" + data[3]);
		comData.LOGE("urlString"+urlString);
		netType = 61;
		comConnect(urlString);
	}
	
	public void other_profile(int[] data) {								// 타인의 프로필 가져오기
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/profile.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString"+urlString);
		netType = 63;
		comConnect(urlString);
	}


	
	//*****************************************blog
	
	public void blog_myRead(int[] data) {
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/blog.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString"+urlString);
		netType = 70;
		comConnect(urlString);
	}

	public void getBlog(String result, int lineNum) {
		String blogString;
		// The count sits at segment lineNum and entries at 2+lineNum+i. A count of 0 still passes
		// empty arrays on.
		String numString = result.split("<table>")[lineNum];

		int num = Integer.parseInt(numString);
		String[][] blogInfoStr = new String[num][3];
		int[][] blogInfo = new int[num][3];

		for(int i=0; i<num; i++){
			blogString = result.split("<table>")[2+lineNum+i];
			// Own-blog replies (70) carry six fields. Other replies carry five, and blogInfo[i][2]
			// is set to 0.
			if(netType == 70) {
				blogInfoStr[i][0] = "";
				blogInfo[i][0] = Integer.parseInt(BrString(blogString, 0));
				// Field 1 is read with BrString1 rather than BrString.
				blogInfoStr[i][0] = BrString1(blogString, 1);
				blogInfoStr[i][1] = BrString(blogString, 2);
				blogInfoStr[i][2] = BrString(blogString, 3);
				blogInfo[i][1] = Integer.parseInt(BrString(blogString, 4));
				blogInfo[i][2] = Integer.parseInt(BrString(blogString, 5));
			}	else {
				blogInfoStr[i][0] = "";
				blogInfo[i][0] = Integer.parseInt(BrString(blogString, 0));
				blogInfoStr[i][0] = BrString1(blogString, 1);
				blogInfoStr[i][1] = BrString(blogString, 2);
				blogInfoStr[i][2] = BrString(blogString, 3);
				blogInfo[i][1] = Integer.parseInt(BrString(blogString, 4));
				blogInfo[i][2] = 0;
			}
		}

		getBlog(num, blogInfo, blogInfoStr);
	}
	
	
}
