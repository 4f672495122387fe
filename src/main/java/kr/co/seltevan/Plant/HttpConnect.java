package kr.co.seltevan.Plant;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A Thread instance can be started only once; a second start() throws IllegalThreadStateException,
 * so each request needs a new instance.
 */
public class HttpConnect extends Thread {

	int netType=-1;                     //네트워크타입
	
	Dialog pro;
	ProgressDialog progressDia;
	
	
	/**
	 * The record separator is the literal text "<table>", unlike the platform line separator
	 * below, which differs between systems.
	 */
	public final static String 			LINE_SEPERATOR = "<table>"; 
	public final static String 			Or_LINE_SEPERATOR = System.getProperty("line.separator"); // 기존 구분자
	  
	
	/**
	 * connect설정.
	 */
	URL 			url ;
	
	
	StringBuffer 	urlS ;

	
	HttpURLConnection 	http ;
			  
    /**
     * Captured once at class load. Delegating to this copy, instead of calling
     * getDefaultHostnameVerifier inside verify, avoids endless recursion if DO_NOT_VERIFY is
     * itself installed as the default.
     */
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Despite its name, this verifier hands every check to the platform default, so hostnames are
     * still verified.
     */
    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() { 
    	@Override
    	public boolean verify(String hostname, SSLSession session) {
    		return DEFAULT_VERIFIER.verify(hostname, session);
    	}
    };
    
	
	String 		Map_Receive;
	Bitmap 		Img;
	byte  []	ImgByte ; 
	
	
	/**
	 * 버전 체크
	 */	
	final double VERSION;
	final String DEVICE_TYPE;


	/**
	 * 회원가입시 넘기는 정보들
	 */
	String 		registEmail;
	String 		registPass;


	
	int 		mySeq;
	int			toSeq;
	int			boardSeq;		
	String 		aid;		
	String		noticeTitle;
	String		noticeStr;
	String 		updatePackage;
	
	/**
	 * http통신 접속자 리스트
	 */
	final int LOGIN;
	final int REGIST;
	final int NIKCHECK;
	final int REGIST_READY;
	final int SEND_PASS;
	final int MYGARDENINFO;
	final int MYFLOWERSGET;
	final int MYFLOWER;
	final int MYFLOWERSELL;
	final int DEFAULTTREE;
	final int MYFLOWERINVEN;
	final int INVEN;
	final int INVENSELL;
	final int INVENMOVE;
	final int INVENUSE1;
	final int INVENUSE2;
	final int INVENUSE3;
	final int INVENUSE4;
	
	final int MARKET;
	final int MARKETBUY1;
	final int MARKETBUY2;
	final int MARKETBUY3;
	final int MARKETBUY4;
	final int MARKETBUY5;
		
	final int GETIMAGE;
	final int SENDIMAGE;
	final int MYPROFILE;
	final int MYPROFILEEDIT;
	final int OTHER_PROFILE;
	final int BLOG_MYREAD;
	
	final int COMMENTREAD;
	final int BLOG_READ;
	final int BLOG_OTHERREAD;
	
	final int COMMENTREAD2;
	final int FRIEND_READ1;
	final int FRIEND_READ2;
	final int FRIEND_READ3;
	final int FRIEND_READ4;
	final int FRIEND_READ5;
	final int FRIENDQUEST;
	final int FRIEND_QUESTLIST;
	final int FRIEND_DEL;
	final int NEWS_READ1;
	final int NEWS_READ2;
	final int MSG_SEND;
	final int MSG_RECV1;
	final int MSG_RECV2;
	final int MSG_DEL;
	final int MSG_SEND1;
	final int MSG_SEND2;
	final int OTHERGARDEN;
	final int OTHER_PET;
	final int EDITPASS;
	
	final int TUTO_PETSEL;
	final int TUTO_GARDEN;
	final int RESULT_EXPLORATION;
	final int Map_INIT;
	final int Map_IMHERE;
	final int Map_USRINFO;
	final int Map_IMAGE;
	
	final int QUEST_GET;
	
		
	/**
	 * Unlike the codes around them, these are not final and can be reassigned after construction.
	 */
	int NET_NEW_MYFRIEND;
	int NET_NEW_OTHERFRIEND;
	int NET_NEW_QUESTFRIEND;
	int NET_NEW_FRIENDYES;
	int NET_NEW_FRIENDNO;
	int NET_NEW_FRIENDINFO;
	
	int NET_NEW_BESTFRIEND;
	int NET_NEW_RANDFRIEND;
	
	int NET_NEW_FRIENDSEARCH;
	int NET_HAPPYPOT;
	final int NOTICE;
	final int TEST;
	final int UPDATE;
	final int STATS;
	final int BLOG_NEWS;
	final int EVENT;
	final int BANNER;
	
	final int GETSNS;
	final int GETBLOG;
	
	final int COUPONLIST;
	final int COUPONDEL;
	
	final int ITEMINFO;
	final int ITEMINFODATECHECK;
	
	final int BIRYO;
	
	final int BALANCEINFO;
	
	
	final int INVENEXTEND;
	
	final int GOOGLECRACKUSER;
    
	final int WEEKLY_PETPLER;
	
	
	final int DECO_BOARD_BUY;
	
    final int DECO_BOARD_CHANGE;
	boolean 	complete;
	int 		resultType;
	final int 	SUCC;
	final int 	FAIL;
	final int 	TIMEOUT;
	final int 	WRONGVALUE;
	

	int failState;

	boolean runing;	
	int connectingCount;
	int connectingTryCount;
	boolean httpSuc ;

	int net_arrIndex;

	
	final int JAVA;
	final int NDK;
	String[] httpName;
	
	
	String[] categoryName;
	
	int noticeNum;

	/**
	 * 이미지 파일 주소 및 구분값
	 */
	int imgType;
	String imgAddress;
	int imgIndex;
	
	
	/**
	 * 이미지 전송을 위한 변수
	 */
     String lineEnd;
     String twoHyphens;
     String boundary;
    
     
     String [] itemType;
     
     /**
      * Only the array reference is final; its elements can still be changed.
      */
     final String[] ITEM_CODE;
     
     
     int call;
}
