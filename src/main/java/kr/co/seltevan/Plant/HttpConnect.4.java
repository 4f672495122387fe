package kr.co.seltevan.Plant;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpConnect extends Thread {

	public static final String Or_LINE_SEPERATOR = System.getProperty("line.separator");

	Bitmap Img;
	String Map_Receive;

	HttpURLConnection http;
	URL url;
	StringBuffer urlS;

	int netType = -1;
	String registEmail;
	String registPass;
	
	int NET_NEW_MYFRIEND;
	int NET_NEW_OTHERFRIEND;
	int NET_NEW_QUESTFRIEND;
	int NET_NEW_FRIENDINFO;
	int NET_NEW_RANDFRIEND;
	int NET_NEW_FRIENDSEARCH;

	int NET_HAPPYPOT;
	
	boolean complete;
	int resultType;
	int failState;
	int connectingCount;
	int connectingTryCount;

	boolean httpSuc;

	ProgressDialog progressDia;
	Dialog pro;

	int net_arrIndex;

	String[] httpName;
	String[] categoryName;

	int imgType;
	String imgAddress;
	int imgIndex;
	int call;
	
	/**
	 * The last matching prefix wins. httpName needs at least categoryName.length entries, and txt
	 * must be at least as long as each prefix and 3 characters, or substring throws. Returns null
	 * when nothing matches.
	 */
	public String Category(String txt) { 
		String result = null;
		for (int i = 0; i < categoryName.length; i++) { 
			if ( 
					txt.substring(0, httpName[i].length()).equalsIgnoreCase(httpName[i])) { 
				result = categoryName[i];
			}
		} 
		if ( 
				result == null 
				&& txt.substring(txt.length() - 3, txt.length()).equalsIgnoreCase("jpg")) { 
			result = "이미지받기";
		} 
		return result;
	}
	
	/**
	 * complete is set first so the run loop stops on its next check; Img is recycled and unusable
	 * afterwards.
	 */
	public void DelHttpConnect() {
		complete = true;
		if (http != null) {
			http.disconnect();
			http = null;
		}
		if (url != null) {
			url = null;
		}
		if (progressDia != null) {
			progressDia = null;
		}
		if (pro != null) {
			pro = null;
		}
		if(Img != null) {
			Img.recycle();
			Img = null;
		}
	}

	public void HttpFileWrite(String data) {
	} 

	 /**
	  * Returns field num of Result split on "<br/>", or "0" when it is empty, "<table>", out of
	  * range or Result is null. Example: "5<br/>7" with num 1 gives "7", with num 2 gives "0";
	  * split drops trailing empty fields.
	  */
	 public String BrString(String Result, int num) {
		 String result = "0";
		 try {
			 if(Result.split("<br/>")[num] == "")
				 result = "0";
			 else if(Result.split("<br/>")[num].compareTo("")==0||Result.split("<br/>")[num].compareTo("<table>")==0)
				 result = "0";
			 else
				 result = Result.split("<br/>")[num];
		 } catch(Exception e1) {
			 result = "0";
		 }
		 
		 return result;
	 }
	 
	 /**
	  * Same rules as BrString, with "" as the fallback.
	  */
	 public String BrString1(String Result, int num) {
		 String result = "";
		 try {
			 if(Result.split("<br/>")[num] == "")
				 result = "";
			 else if(Result.split("<br/>")[num].compareTo("")==0||Result.split("<br/>")[num].compareTo("<table>")==0)
				 result = "";
			 else
				 result = Result.split("<br/>")[num];
		 } catch(Exception e1) {
			 result = "";
		 }
		 
		 return result;
	 }
	 
	 /**
	  * Null or unparsable input yields 0, indistinguishable from a real "0".
	  */
	 int parseInt(String value){
		 int result = 0;
		 
		 if(value != null){
			 try {
				 result = Integer.parseInt(value);
			} catch (Exception e) {
				result = 0;
			} 
		 }
		 return result;
	 }
	 
	 long parseLong(String value){
		 long result = 0;
		 
		 if(value != null){
			 try {
				 result = Long.parseLong(value);
			} catch (Exception e) {
				result = 0;
			} 
		 }
		 return result;
	 }
	
	/**
	 * Inserts a space after every "<" and between "&" and "#" before encoding; e.g. "a<b" becomes
	 * "a< b", then "a%3C+b". A null value throws.
	 */
	public String toUtf8(String value) {
		String result = null;
		try {
			result = value.replaceAll("<", "< ");
			result = result.replaceAll("&#", "& #");
			result = URLEncoder.encode(result, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	public void getError() {
		
		if(url != null)
			comData.LOGE("getError " + url.toString().replaceAll("@pw=[^&]*", "@pw=*"));
		
		// Types 60 and 1 report through getImgError with the stored image fields.
		if(netType == 60 || netType == 1) {
			getImgError(imgType, imgIndex, imgAddress);
			return;
		}
		
		getError(netType);
		
	}
	
	public void comConnect(StringBuffer uRLString) {

		urlS = uRLString;

		try {
			// the password parameter is masked before logging
			Log.i("tag", "Connent URL " + uRLString.toString().substring(20).replaceAll("@pw=[^&]*", "@pw=*"));
			url = new URL(uRLString.toString());
			
			if(url.getProtocol().toLowerCase().equals("https")) {

				trustAllHosts();
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                https.setHostnameVerifier(DO_NOT_VERIFY);
                http = https;
                
            } else {
            	http = (HttpURLConnection) url.openConnection();
            }
			
			http.setDefaultUseCaches(false);
			http.setDoInput(true);
			http.setRequestMethod("GET");

			http.setUseCaches(false);

			HttpFileWrite(uRLString.toString());

			// The first attempt waits 15 s, or 12 s for image type 60; every retry waits 18 s.
			// netType must be set before this call.
			if (connectingTryCount == 0) {
				if (netType != 60) {
					http.setConnectTimeout(15000);
					http.setReadTimeout(15000);
				} else {
					http.setConnectTimeout(12000);
					http.setReadTimeout(12000);
				}
					
			} else {
				http.setConnectTimeout(18000);
				http.setReadTimeout(18000);
			}

			// reset
			connectingCount = 0;

			comData.LOGE("Connent URL END");
			
		} catch (MalformedURLException e) {
			comData.LOGE("MalformedURLException");
			e.printStackTrace();
		} catch (IOException e) {
			comData.LOGE("IOException");
			e.printStackTrace();
		} catch (Exception e2) {
			comData.LOGE("Exception");
			e2.printStackTrace();
		}
		
		// Runs even after a caught exception, so run starts looping; with no connection it takes
		// the null branch and gives up after 10 passes, about 5 seconds.
		complete = false;
		
	}
	
	// checks host names for https connections with the platform's default verifier
	static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
	};

	// installs a default socket factory that checks certificates against the platform's trust store
	private static void trustAllHosts() {
	    
    	try {
    		SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new java.security.SecureRandom()); 
            // Replaces the process-wide default factory on every https connect, affecting all
            // later HttpsURLConnections.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
     	
    	} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Loops until complete. resultType 2 marks giving up after retries; 0 and 1 come from the
	 * receive methods.
	 */
	public void run() {

		while (!complete) {
			
			try {

				if(http != null) {
					comData.LOGE("Net connecting");

					BufferedReader in = null;

					StringBuffer buffer = null;

					int c = 0;
					
					comData.LOGE("Net connecting11");
					
					if(netType == 150) {
						http.disconnect();
						NetResult(net_arrIndex);
						comData.LOGE("NetReul00000000000000000000000000000000000000000000000000000000000000");
						complete = true;
					}
					

					try {
						int rspCode = 0;
						// getResponseCode is what actually sends the request; openConnection in
						// comConnect only prepares it.
						rspCode = http.getResponseCode();

						if (rspCode == HttpURLConnection.HTTP_OK) {
							
							if (netType == 60) {
								
								comData.LOGE("Net connectingImage");

								if(Img != null)
									Img.recycle();
								
								Img = null;
									
								Img = BitmapFactory.decodeStream(http
										.getInputStream());
								
								if(Img != null) {
									getImageReceive();
									
									http.disconnect();
									complete = true;
									return;
								}
								
								// A null decode is counted like an unread body further down; after
								// 10 passes at 500 ms the request ends with resultType 2.
								httpSuc = false;
							} else {
								
								if(netType == 173){
									comData.LOGE("Net connectingImage");

									if(Img != null)
										Img.recycle();
									
									Img = null;
										
									Img = BitmapFactory.decodeStream(http
											.getInputStream());
									// Type 173 keeps whatever was decoded in Img, null included,
									// and ends without a callback or getError.
									complete = true;
									http.disconnect();
									complete = true;
									return;
								}

								comData.LOGE("Net connectingT1");
								if(http == null)
									comData.LOGE("http123 is null connectingCount " + connectingCount);
									
								
								in = new BufferedReader(new InputStreamReader(
										http.getInputStream()));
								comData.LOGE("Net connectingT2");
								buffer = new StringBuffer();
								

								httpSuc = true;
							}
							
						} else {
							comData.LOGE("connecting fall2 connectingTryCount " + connectingTryCount);
							
							// Non-OK responses retry while connectingTryCount is 0, 1 or 2 and
							// give up on the fourth, but the exception path below gives up when
							// the same counter reaches 2, so a mix of failures ends sooner.
							if(connectingTryCount == 3) {
								
								http.disconnect();
								getError();
								complete = true;
								resultType = 2;
							} else {
								http.disconnect();
								comConnect(urlS);
								sleep(500);
							}
							
							connectingTryCount++;
							httpSuc = false;
						} 

						
					} catch (Exception e) {
						
						e.printStackTrace();
						comData.LOGE("connecting fall1 type" + netType);
						
						if (netType == 1) {

							if (in != null)
								in.close();

							http.disconnect();
							// login is expected to open a fresh connection from the stored
							// registEmail and registPass; this branch does not return, so it
							// continues into the shared retry check below.
							login(registEmail, registPass);
							netType = 1;
							sleep(500);

						} 
						
						if(netType == 60) {
							comData.LOGE("netType == GETIMAGE" + "netType == GETIMAGE+");
							getError();
							complete = true;
							resultType = 2;
							

							if (in != null)
								in.close();

							http.disconnect();
							return;
						} 
						
						if(netType == 173){
							Img = null;
							complete = true;

							if (in != null)
								in.close();

							http.disconnect();
							return;
						}
						if(netType == 120){
							complete = true;
							resultType = 2;
							
							if (in != null)
								in.close();

							http.disconnect();
						}
						
						if (connectingTryCount == 2) {
							
							getError();
							complete = true;
							resultType = 2;

							if (in != null)
								in.close();

							http.disconnect();
							

						} else {
							
							if (in != null)
								in.close();

							http.disconnect();
							comConnect(urlS);
							sleep(500);
						}
						connectingTryCount++;
						
						httpSuc = false;

						
					}
					
					

					if (httpSuc) {
						

						// A readable body restarts the retry count for later requests on this
						// object.
						connectingTryCount = 0;
						
						comData.LOGE("Net connecting2");

						while (true) {
							// Reads one char at a time through the platform default charset until
							// end of stream.
							c = in.read();
							if (c == -1) {

								comData.LOGE("regist receve  " + buffer);
								String result = new String(buffer);

								comData.LOGE("regist receve  "
										+ result.replace("<table>",
												Or_LINE_SEPERATOR));

								if (result.length() > 0) {
									if (netType == 0)
										loginReceive(result);
									else if (netType == 210) {
										noticeReceive(result);
									} else if (netType == 3)
										registReadyReceive(result);
									else if (netType == 4)
										sendPasswordReceive(result);
									else if (netType == 1)
										registReceive(result);
									else if (netType == 2)
										nikCheckReceive(result);
									else if (netType == 10)
										myGardenInfoReceive(result);
									else if (netType == 15) {
										myflowers(result, 0);
									} 
									// 초기 나무 심기
									else if (netType == 22)
										defaultTreeReceive(result);
									// 꽃물주기, 비료주기, 꽃공격
									else if (netType == 20)
										flowerControlReturn(result);
									//꽃판매
									else if (netType == 21)
										flower_sellReceive(result);
									// 보관함 갱신
									else if (netType == 40
											|| netType / 10 == 4)
										invenReceive(result);
									else if (netType == 50 || netType == 53)
										marketBuyReceive(result);
									else if (netType == 61)
										ProfileReceive(result);
									else if (netType == 63)
										ProfileReceive(result);
									else if (netType == 70 || netType == 73)
										blog_ReadReceive(result);
									else if (netType == 71 || netType == 74)
										commentReadReceive(result);
									else if (netType == 72)
										getBlog(result, 0);
									// 친구리스트 수신, 친구정원 리스트 수신, 퀘스트, 추천
									else if (netType == 80 || netType == 81
											|| netType == 82
											|| netType == 83
											|| netType == 85
											|| netType == 87)
										friendReadReceive(result);
									// 추천 맵 리시브
									else if (netType == 86) {
										if (call == 0) {
											// With call 0 the raw body is only stored for the
											// caller to read from Map_Receive.
											Map_Receive = result;
										} else {
											friendQuestReceive(result);
										}
									}
									// 뉴스 리시브
									else if (netType == 90 || netType == 91)
										newsReceive(result);
									// 메시지 리스트 받기, 읽음 체크, 메시지 보내기, 메시지 삭제
									else if (netType == 100
											|| netType == 101
											|| netType == 102
											|| netType == 103
											|| netType == 106)
										msgReceive(result);
									// 타 사용자 정보
									else if (netType == 110)
										otherGardenInfoReceive(result);
									else if (netType == 130) {
										int num = Integer
												.parseInt(result
														.split("<table>")[2]
														.substring(0, 1));
										if (num == 0) {
											getError();
											// Clearing call skips the NetResult callback below, so
											// a failed 130 or 140 reports only through getError.
											call = 0;
										}
									}
									else if (netType == 120)
										other_petReceive(result);
									else if (netType == 140) {

										int num = Integer
												.parseInt(result
														.split("<table>")[2]
														.substring(0, 1));
										if (num == 0) {
											getError();
											call = 0;
										}
									}
									// 탐험 포인트 받기
									else if (netType == 160)
										result_explorationReceive(result);
									// 퀘스트 펫
									else if (netType == 180)
										quest_petReceive(result);
									
									// 맵정보 받기
									else if (netType == 170 || netType == 171 || netType == 172)
										Map_Receive(result);
									
									else if (netType == NET_NEW_MYFRIEND)
										net_new_myfriend_Receive(result);
									else if (netType == NET_NEW_OTHERFRIEND)
										net_new_otherfriend_Receive(result);
									else if (netType == NET_NEW_QUESTFRIEND)
										net_new_questfriend_Receive(result);
									else if (netType == NET_NEW_RANDFRIEND)
										net_new_randfriend_Receive(result);
									else if (netType == NET_NEW_FRIENDINFO) {
										net_new_friendInfo_Receive(result);
										Map_Receive = result;
									} else if (netType == NET_NEW_FRIENDSEARCH)
										net_new_friendsearch_Receive(result);
									
									else if (netType == NET_HAPPYPOT)
										net_net_happyPot_Receive(result);
									
									else if (netType == 240)
										update_data_Receive(result);
									else if (netType == 250)
										stats_Receive(result);
									else if (netType == 260)
										blog_news_Receive(result);
									else if (netType == 270)
										net_event_Receive(result);
									else if (netType == 280)
										net_banner_Receive(result);
									else if (netType == 290)
										net_getsns_Receive(result);
									else if (netType == 291)
										net_getblog_Receive(result);
									else if (netType == 300)
										net_couponlist_Receive(result);
									else if (netType == 301) {
										String numString = result.split("<table>")[2];
										int num = Integer.parseInt(numString);
										comData.LOGE("net_coupondel_Receive" + num);
										// Any value other than 1 returns before NetResult is
										// called.
										if(num != 1) {
											getError();
											complete = true;
											return;
										}
											
									} else if (netType == 310) {
										net_itemInfo_Receive(result);
									} else if (netType == 311) {
										net_itemInfoDateCheck_Receive(result);
									} else if (netType == 320) {
										net_biryo_Receive(result);
									} else if (netType == 330) {
										net_balanceInfo_Receive(result);
									} else if (netType == 340) {
										net_invenExtend_Recive(result);
									} else if (netType == 350) {
										WeeklyPetpler_Receive(result);
									} else if (netType == 360) {
										net_DecoBoard_Buy_Receive(result);
									} else if (netType == 370) {
										net_DecoBoard_Change_Receive(result);
									}

									complete = true;
									

									// Only call == 1 gets the NetResult callback; otherwise
									// callers poll complete and resultType.
									if(call == 1 ) {
										
										NetResult(net_arrIndex);
										Log.i("*****Http Connect****", "net_arrIndex Value:"+net_arrIndex);
										comData.LOGE("NetReult netType" + netType);
									}

									in.close();

									if (http != null)
										http.disconnect();

								} else {

									// empty response: count the attempt and try again
									comData.LOGE("connectingCount" + connectingCount);
									// An empty body keeps the same connection and counts up to 10
									// before reporting an error.
									connectingCount++;
									if (connectingCount >= 10) {
										
										complete = true;
										resultType = 2;
										
										getError();
										
										if (call == 1) {
											NetResult(net_arrIndex);
											comData.LOGE("NetReult(112222222222222222222222222222222222222222222222222222");
										}
									} 

									sleep(500);
								}

								break;
							} else {
								buffer.append((char) c);
							}
						}

					} else {
						
						comData.LOGE("connectingCount" + connectingCount);
						connectingCount++;
						if (connectingCount >= 10) {
							
							complete = true;
							resultType = 2;
							
							// Map requests 170 to 172 give up silently, without getError or
							// NetResult.
							if (netType != 170 && netType != 171 && netType != 172) {
								
								getError();

								if (call == 1) {
									NetResult(net_arrIndex);
									comData.LOGE("NetReult(133333333333333333333333333333333333333333333333333333333333(0);NetReult(0);");
								}
							}

							if (in != null)
								in.close();

							if (http != null)
								http.disconnect();
						} 

						sleep(500);

					}

				} else {
					comData.LOGE("heep is null netType" + netType + String.valueOf(urlS).replaceAll("@pw=[^&]*", "@pw=*"));
					connectingCount++;
					if (connectingCount >= 10) {
						if (http != null)
							http.disconnect();
						
						
						complete = true;
						
						if (call == 1) {
							NetResult(net_arrIndex);
							getError();
							comData.LOGE("NetReu);NetReult(0);");
						}
					}	

					sleep(500);
				}

			} catch (Exception e) {
				comData.LOGE("disconnected");
				e.printStackTrace();
				String inf = e.getMessage();
				comData.LOGE("disconnected" + inf);
				getError();
				if (call == 1) {
					NetResult(net_arrIndex);
					comData.LOGE("NetReult");
				}
				
				
				// Any exception that escapes the inner handler, including a parse failure in a
				// receive method, ends the thread through break rather than through complete.
				break;
			}
		}
	}

	


	public void registReady() {

		StringBuffer uRLString = new StringBuffer("https://api.plant-server.example:5330/web/access.aspx?@event_code=1");

		uRLString.append("&@device_type=6");

		uRLString.append("&@version=1.36");

		// Set before comConnect because comConnect picks its timeouts from netType.
		netType = 3;

		comConnect(uRLString);
	}

	/**
	 * Field 0 of the "<table>" split is the status: 0 sets failState 0; otherwise the first
	 * "<br/>" field of field 2 decides, e.g. "1<table>x<table>1<br/>" gives resultType 0.
	 */
	public void registReadyReceive(String result) {
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);

		if (num == 0) {
			resultType = 1;
			failState = 0;
		} else {
			String Result = result.split("<table>")[2];
			int i_result = Integer.parseInt(BrString(Result, 0));
			if (i_result == 0) {
				resultType = 1;
				failState = 1;
			} else
				resultType = 0;
		}
	}

	public void sendPassword(String Email, String language) {
		StringBuffer uRLString = new StringBuffer("https://api.plant-server.example:5330/web/access.aspx?@event_code=4");

		uRLString.append("&@e_mail=" + toUtf8(Email));
		uRLString.append("&@language=" + language);
		netType = 4;

		comConnect(uRLString);
	}

	/**
	 * Codes 0, 2 and 3 map to failState 1, 2 and 3 with resultType 1; 1 is success; any other code
	 * leaves resultType unchanged.
	 */
	public void sendPasswordReceive(String result) {
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);

		if (num == 0) {
			resultType = 1;
			failState = 0;
		} else {
			String Result = result.split("<table>")[2];
			int i_result = Integer.parseInt(BrString(Result, 0));
			if (i_result == 0) {
				resultType = 1;
				failState = 1;
			} else if (i_result == 2) {
				resultType = 1;
				failState = 2;
			} else if (i_result == 3) {
				resultType = 1;
				failState = 3;
			} else if (i_result == 1) {
				resultType = 0;
			}
		}
	}

	public void regist(String Email, String Pass, String Nick, String Birth,
			int BirthOpen, int sex, int sexOpen, String country, String udid) {
		// Kept so run can log in again with the same credentials when a type 1 request throws.
		registEmail = Email;
		registPass = Pass;
		StringBuffer uRLString = new StringBuffer("https://api.plant-server.example:5330/web/access.aspx?@event_code=2");

		// The log mask in comConnect and getError only matches a parameter named exactly @pw=.
		uRLString.append("&@pw=" + toUtf8(Pass));

		uRLString.append("&@e_mail=" + toUtf8(Email));

		uRLString.append("&@nickname=" + toUtf8(Nick));

		// country, udid and Birth are appended as given, so they must already be URL-safe.
		uRLString.append("&@country=" + country);

		uRLString.append("&@udid=" + udid);
		uRLString.append("&@dob=" + Birth);
		uRLString.append("&@dob_open=" + BirthOpen);
		uRLString.append("&@gender=" + sex);
		uRLString.append("&@gender_open=" + sexOpen);
		uRLString.append("&@device_type=6");
		uRLString.append("&@device_ID=");
		uRLString.append("&@gamemode=0");

		netType = 1;
		comConnect(uRLString);

	}
}
