/*
 * Sends one request per object to the game's web services on its own thread and turns the
 * plain-text reply into calls on native methods. A caller constructs the object, which starts run
 * at once, then calls one request builder; the builder appends "&@name=value" parameters, sets
 * netType and calls comConnect, which opens the connection and clears complete so the run loop
 * reads the reply. run retries failed reads, then hands the body to the Receive method chosen by
 * netType; it splits the body into lines on "<table>" and each line into fields on "<br/>", and
 * passes int and String arrays to native callbacks. Item codes cross the boundary as positions in
 * ITEM_CODE through NumtoCode and CodetoNum. The caller learns the outcome through call,
 * net_arrIndex, complete and resultType.
 */
package kr.co.seltevan.Plant;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * All state lives in instance fields shared by two threads: the caller's thread, which runs a
 * request builder, and the worker thread in run, which reads those fields to pick a parser.
 * Nothing here synchronizes them, so one object serves one request; a new request needs a new
 * object and a new thread.
 */
public class HttpConnect extends Thread {

	/**
	 * netType picks both the timeout in comConnect and the parser in run. A value that matches no
	 * parser, such as -1, still completes the request, and for call 1 it still fires NetResult,
	 * but it hands no data to native code.
	 */
	int netType=-1;                     //네트워크타입
	
	/**
	 * pro and progressDia are only cleared in DelHttpConnect; no other method here reads or sets
	 * them.
	 */
	Dialog pro;
	ProgressDialog progressDia;
	
	
	/**
	 * LINE_SEPERATOR has the same text as the "<table>" literal that every parser splits on.
	 * Changing the constant alone does not change how replies are parsed.
	 */
	public final static String 			LINE_SEPERATOR = "<table>"; 
	/**
	 * This is the platform line separator. It only replaces "<table>" in logged replies so that
	 * each reply line shows on its own log line.
	 */
	public final static String 			Or_LINE_SEPERATOR = System.getProperty("line.separator"); // 기존 구분자
	  
	
	/**
	 * connect설정.
	 */
	URL 			url ;
	
	
	/**
	 * urlS keeps the address of the last comConnect call so run can reopen it on a retry. After a
	 * failed registration, run's login fallback replaces it with the login address.
	 */
	StringBuffer 	urlS ;

	
	/**
	 * http is the open connection of the current request. run treats null as "no request yet" and
	 * polls, while comConnect and the synchronous upload methods replace it.
	 */
	HttpURLConnection 	http ;
			  
    /**
     * The default verifier is read once, when the class loads, so later changes to the
     * process-wide default do not reach DO_NOT_VERIFY.
     */
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Returns exactly what the platform's default verifier decides for the host and session.
     * comConnect installs it on every https connection it opens.
     */
    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() { 
    	@Override
    	public boolean verify(String hostname, SSLSession session) {
    		return DEFAULT_VERIFIER.verify(hostname, session);
    	}
    };
    
	
	/**
	 * Img holds the last decoded bitmap. Image requests (type 60) hand it to getImageReceive,
	 * which recycles it; map images (type 173) leave it here for the caller.
	 */
	Bitmap 		Img;
	/**
	 * ImgByte is not read or written by any method of this class.
	 */
	byte  []	ImgByte ; 
	
	

	/**
	 * 회원가입시 넘기는 정보들
	 */
	String 		registEmail;
	/**
	 * registEmail and registPass are saved by regist so run can resend them as a login request
	 * when the registration request throws.
	 */
	String 		registPass;


	
	/**
	 * These fields carry values from a request builder to the parser of its reply.
	 * net_new_friendInfo, for instance, stores the looked-up user's seq in toSeq because
	 * net_new_friendInfo_Receive reads it from there instead of from the reply.
	 */
	int 		mySeq;
	int			toSeq;
	int			boardSeq;		
	String 		aid;		
	String		noticeTitle;
	String		noticeStr;
	String 		updatePackage;
	
	/**
	 * 버전 체크
	 */	
	final double VERSION = 1.36;
	/**
	 * DEVICE_TYPE is not read by the builders, which append the same device type parameter as a
	 * literal; changing this constant changes no request.
	 */
	final String DEVICE_TYPE = "device_type=6";
	/**
	 * http통신 접속자 리스트
	 */
	final int LOGIN = 0;
	/**
	 * The request codes below are the values builders put in netType. run mostly compares netType
	 * to matching literals rather than to these names, so renumbering a constant does not reroute
	 * replies.
	 */
	final int REGIST = 1;
	final int NIKCHECK = 2;
	final int REGIST_READY = 3;
	final int SEND_PASS = 4;

	final int MYGARDENINFO = 10;
	final int MYFLOWERSGET = 15;
	final int MYFLOWER = 20;
	final int MYFLOWERSELL = 21;
	final int DEFAULTTREE = 22;
	final int MYFLOWERINVEN = 23;

	final int INVEN = 40;
	final int INVENSELL = 41;
	final int INVENMOVE = 42;
	final int INVENUSE1 = 43;
	final int INVENUSE2 = 44;
	final int INVENUSE3 = 45;
	final int INVENUSE4 = 46;
	final int MARKET = 50;
	/**
	 * MARKET and MARKETBUY1 share 50, and SENDIMAGE and OTHER_PROFILE share 63, so in each pair
	 * both names reach the same branch of run.
	 */
	final int MARKETBUY1 = 50;
	final int MARKETBUY2 = 51;
	final int MARKETBUY3 = 52;
	final int MARKETBUY4 = 53;
	final int MARKETBUY5 = 54;
	final int GETIMAGE = 60;
	final int SENDIMAGE = 63;
	final int MYPROFILE = 61;
	final int MYPROFILEEDIT = 62;
	final int OTHER_PROFILE = 63;
	final int BLOG_MYREAD = 70;
	final int COMMENTREAD = 71;
	final int BLOG_READ = 72;
	final int BLOG_OTHERREAD = 73;
	final int COMMENTREAD2 = 74;
	final int FRIEND_READ1 = 80;
	final int FRIEND_READ2 = 81;
	final int FRIEND_READ3 = 82;
	final int FRIEND_READ4 = 83;
	final int FRIEND_READ5 = 85;

	final int FRIENDQUEST = 86;
	final int FRIEND_QUESTLIST = 87;
	final int FRIEND_DEL = 88;

	final int NEWS_READ1 = 90;
	final int NEWS_READ2 = 91;
	final int MSG_SEND = 100;
	final int MSG_RECV1 = 101;
	final int MSG_RECV2 = 102;
	final int MSG_DEL = 103;
	final int MSG_SEND1 = 105;
	final int MSG_SEND2 = 106;
	final int OTHERGARDEN = 110;
	final int OTHER_PET = 120;
	final int EDITPASS = 130;
	final int TUTO_PETSEL = 140;
	final int TUTO_GARDEN = 150;
	final int RESULT_EXPLORATION = 160;
	final int Map_INIT = 170;
	final int Map_IMHERE = 171;
	final int Map_USRINFO = 172;
	final int Map_IMAGE = 173;
	final int QUEST_GET = 180;
	/**
	 * Unlike the constants above, the NET_NEW_* codes and NET_HAPPYPOT are plain mutable ints, and
	 * run compares netType against these fields directly; assigning one at run time would change
	 * which reply it parses.
	 */
	int NET_NEW_MYFRIEND = 190;
	int NET_NEW_OTHERFRIEND = 191;
	int NET_NEW_QUESTFRIEND = 192;
	int NET_NEW_FRIENDYES = 193;
	int NET_NEW_FRIENDNO = 194;
	int NET_NEW_FRIENDINFO = 195;
	int NET_NEW_BESTFRIEND = 196;
	int NET_NEW_RANDFRIEND = 197;
	int NET_NEW_FRIENDSEARCH = 198;
	int NET_HAPPYPOT = 220;

	final int NOTICE = 210;
	final int TEST = 200;
	final int UPDATE = 240;
	final int STATS = 250;
	final int BLOG_NEWS = 260;
	final int EVENT = 270;
	final int BANNER = 280;
	final int GETSNS = 290;
	final int GETBLOG = 291;
	final int COUPONLIST = 300;
	final int COUPONDEL  = 301;

	// 만료기간 확인
	final int ITEMINFO = 310;
	final int ITEMINFODATECHECK = 311;
	// 비료
	final int BIRYO = 320;
	final int BALANCEINFO = 330;
	// 인벤토리 추가
	final int INVENEXTEND = 340;
	final int GOOGLECRACKUSER = 341;
	final int WEEKLY_PETPLER = 350;
	final int DECO_BOARD_BUY = 360;
	final int DECO_BOARD_CHANGE = 370;
	
	/**
	 * complete ends the run loop when true. comConnect sets it to false, while every finished,
	 * given-up and cancelled path sets it to true, and so do the synchronous upload methods.
	 */
	boolean complete = false;
	/**
	 * resultType uses SUCC, FAIL and TIMEOUT: 0 on success, 1 when a parser reports a rejection, 2
	 * when run gives up. It starts at 0, so a parser that never assigns it reports success.
	 */
	int resultType = 0;
	final int SUCC = 0;
	final int FAIL = 1;
	final int TIMEOUT = 2;
	final int WRONGVALUE = 3;
	/**
	 * failState tells which rejection happened; its meaning belongs to each parser, e.g.
	 * registReadyReceive sets 0 for a zero status line and 1 for a zero result field.
	 */
	int failState = 0;

	/**
	 * runing is false in every new object, so each constructor always reaches start.
	 */
	boolean runing = false;

	/**
	 * connectingCount counts passes that found no connection, an empty body or a failed image
	 * decode; ten of them, about five seconds at 500 ms apiece, end the request.
	 * connectingTryCount counts reconnects after error codes and exceptions.
	 */
	int connectingCount = 0;
	int connectingTryCount = 0;

	/**
	 * httpSuc is true only in a pass where a 200 reply opened its text stream, so the read loop
	 * below may run.
	 */
	boolean httpSuc = true;

	/**
	 * net_arrIndex is handed unchanged to NetResult; it stays -1 when the one-argument constructor
	 * is used.
	 */
	int net_arrIndex = -1;

	/**
	 * JAVA and NDK are not read by any method of this class.
	 */
	final int JAVA = 0;
	final int NDK = 1;

	/**
	 * httpName lines up index for index with categoryName and is only used by Category. An address
	 * that is a prefix of a later one, such as event 1 before event 12 of the same page, is
	 * overwritten by the later match there, so order matters.
	 */
	String[] httpName = {
			// access
			"https://game-api.example:5330/web/access.aspx?@event_code=1",
			"https://game-api.example:5330/web/access.aspx?@event_code=2",
			"https://game-api.example:5330/web/access.aspx?@event_code=3",
			"https://game-api.example:5330/web/access.aspx?@event_code=4",
			"https://game-api.example:5330/web/access.aspx?@event_code=5",

			// Quest 관련
			"https://game-api.example:5330/web/Quest.aspx?@event_code=1",
			"https://game-api.example:5330/web/Quest.aspx?@event_code=2",
			"https://game-api.example:5330/web/Quest.aspx?@event_code=3",
			"https://game-api.example:5330/web/Quest.aspx?@event_code=4",
			"https://game-api.example:5330/web/Quest.aspx?@event_code=5",

			// ========================Garden
			"https://game-api.example:5330/web/Garden.aspx?@event_code=1", 
			"https://game-api.example:5330/web/Garden.aspx?@event_code=2",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=3",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=4",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=5",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=6",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=7",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=8",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=9",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=10",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=11",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=12",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=13",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=14",
			"https://game-api.example:5330/web/Garden.aspx?@event_code=15",

			// ========================Spot
			"https://game-api.example:5330/web/spot.aspx?@event_code=1",
			"https://game-api.example:5330/web/spot.aspx?@event_code=2",
			"https://game-api.example:5330/web/spot.aspx?@event_code=3",
			"https://game-api.example:5330/web/spot.aspx?@event_code=4",
			"https://game-api.example:5330/web/spot.aspx?@event_code=5",
			"https://game-api.example:5330/web/spot.aspx?@event_code=6",
			"https://game-api.example:5330/web/spot.aspx?@event_code=7",
			"https://game-api.example:5330/web/spot.aspx?@event_code=8",
			"https://game-api.example:5330/web/spot.aspx?@event_code=9",
			"https://game-api.example:5330/web/spot.aspx?@event_code=10",
			"https://game-api.example:5330/web/spot.aspx?@event_code=11",
			"https://game-api.example:5330/web/spot.aspx?@event_code=12",

			// ===========================Inventory
			"https://game-api.example:5330/web/inventory.aspx?@event_code=1",
			"https://game-api.example:5330/web/inventory.aspx?@event_code=2",
			"https://game-api.example:5330/web/inventory.aspx?@event_code=3",
			"https://game-api.example:5330/web/inventory.aspx?@event_code=4",
			"https://game-api.example:5330/web/inventory.aspx?@event_code=5",
			"https://game-api.example:5330/web/inventory.aspx?@event_code=6",

			// ======================= Market
			"https://game-api.example:5330/web/market.aspx?@event_code=1",
			"https://game-api.example:5330/web/market.aspx?@event_code=2",
			"https://game-api.example:5330/web/market.aspx?@event_code=3",
			"https://game-api.example:5330/web/market.aspx?@event_code=4",
			"https://game-api.example:5330/web/market.aspx?@event_code=5",
			"https://game-api.example:5330/web/market.aspx?@event_code=6",

			// ======================= Map
			"https://game-api.example:5330/web/Map.aspx?@event_code=1",
			"https://game-api.example:5330/web/Map.aspx?@event_code=2",
			"https://game-api.example:5330/web/Map.aspx?@event_code=3",
			"https://game-api.example:5330/web/Map.aspx?@event_code=4",

			// ========================뉴스
			"https://game-api.example:5330/web/News.aspx?@event_code=1",
			"https://game-api.example:5330/web/News.aspx?@event_code=2",
			"https://game-api.example:5330/web/News.aspx?@event_code=3",
			"https://game-api.example:5330/web/News.aspx?@event_code=4",
			"https://game-api.example:5330/web/News.aspx?@event_code=5",
			"https://game-api.example:5330/web/News.aspx?@event_code=6",
			"https://game-api.example:5330/web/News.aspx?@event_code=7",
			"https://game-api.example:5330/web/News.aspx?@event_code=8",
			"https://game-api.example:5330/web/News.aspx?@event_code=9",

			// ===========================블로그
			"https://game-api.example:5330/web/blog.aspx?@event_code=1",
			"https://game-api.example:5330/web/blog.aspx?@event_code=2",
			"https://game-api.example:5330/web/blog.aspx?@event_code=3",
			"https://game-api.example:5330/web/blog.aspx?@event_code=4",
			"https://game-api.example:5330/web/blog.aspx?@event_code=5",
			"https://game-api.example:5330/web/blog.aspx?@event_code=6",
			"https://game-api.example:5330/web/blog.aspx?@event_code=7",
			"https://game-api.example:5330/web/blog.aspx?@event_code=8",
			"https://game-api.example:5330/web/blog.aspx?@event_code=9",
			"https://game-api.example:5330/web/blog.aspx?@event_code=10",
			"https://game-api.example:5330/web/blog.aspx?@event_code=11",
			"https://game-api.example:5330/web/blog.aspx?@event_code=12",
			"https://game-api.example:5330/web/blog.aspx?@event_code=13",
			"https://game-api.example:5330/web/blog.aspx?@event_code=14",

			// ===========================Post
			"https://game-api.example:5330/web/Post.aspx?@event_code=1",
			"https://game-api.example:5330/web/Post.aspx?@event_code=2",
			"https://game-api.example:5330/web/Post.aspx?@event_code=3",
			"https://game-api.example:5330/web/Post.aspx?@event_code=4",
			"https://game-api.example:5330/web/Post.aspx?@event_code=5",
			"https://game-api.example:5330/web/Post.aspx?@event_code=6",
			"https://game-api.example:5330/web/Post.aspx?@event_code=7",
			"https://game-api.example:5330/web/Post.aspx?@event_code=8",

			// ===========================Friend
			"https://game-api.example:5330/web/Friend.aspx?@event_code=1",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=2",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=3",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=4",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=5",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=6",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=7",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=8",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=9",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=10",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=11",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=12",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=13",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=14",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=15",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=16",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=17",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=18",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=19",
			"https://game-api.example:5330/web/Friend.aspx?@event_code=20",

			// ===========================Profile
			"https://game-api.example:5330/web/profile.aspx?@event_code=1",
			"https://game-api.example:5330/web/profile.aspx?@event_code=2",
			"https://game-api.example:5330/web/profile.aspx?@event_code=3",
			"https://game-api.example:5330/web/profile.aspx?@event_code=4",

			// ===========================Configure
			"https://game-api.example:5330/web/Configure.aspx?@event_code=1",
			"https://game-api.example:5330/web/Configure.aspx?@event_code=2",
			"https://game-api.example:5330/web/Configure.aspx?@event_code=3",

			// 이미지 받아오기
			"https://203.0.113.10:5330/Files" };

	/**
	 * categoryName holds the Korean label Category returns for the address at the same index of
	 * httpName; keep both arrays in the same order.
	 */
	String[] categoryName = {
			// access
			"버전체크",
			"신규등록 버튼",
			"로그인 버튼", "비밀번호 찾기 버튼", "닉네임 중복 체크",
			// quest
			"퀘스트 정보 받기 ",
			"퀘스트 신규 등록 ", "퀘스트 수락 ", "퀘스트 수행 ", "퀘스트 취소 ",
			// garden
			"게임 접속 ", "타 유저 정원 방문 ", "나무 열매 수확 ",
			"타 유저 정원 나무 열매 수확 ", "식물 매도 ", "데코템1 매도 ", "아이템 수납 ",
			"기본 펫 지정 ", "최근 정원 방문 유저 ", " ",
			"푸쉬 ", "병푸쉬 ", "물부족푸쉬 ", "열매푸쉬 ", "체리 획득",
			// spot
			"Spot 정원 조작(씨앗심기)",
			"Spot 정원  조작(물주기)",
			"Spot 정원  조작(벌레퇴치)", 
			"Spot 정원  조작(병치료)",
			"Spot 정원  조작(열매수확)",
			"Spot 정원  조작(화분데코텝1옮기기)",
			"Spot 타정원  케어(물주기) ",
			"Spot 타정원  조작(벌레퇴치)",
			"Spot 타정원  조작(병치료)",
			"Spot 타정원  조작(열매수확)",
			"정원 상세 데이터 재설정",
			"튜토리얼 발생 업데이트 ",
			// inventory
			"인벤(창고) 진입",
			"인벤 선택", 
			"인벤토리 내 위치변경 ",
			"인벤토리 내 아이템 사용(화분 또는 데코템1) ",
			"인벤토리 내 아이템 사용(사료) ",
			"인벤토리 내 아이템 마켓 매도 ",
			// market
			"마켓진입",
			"구매하기(일반 아이템)",
			"구매하기(정원 확장) ",
			"구매하기(베리 → 체리 전환) ", "구매하기(베리) ",
			"구매하기(물충전 아이템) ",
			// map
			"지도 진입 ",
			"I'm here! 버튼 ", " ",
			"탐험 보상 ",
			// news
			"소식 진입 ", "소식 글 더 보기 ", " ",
			"공지사항 ", "업데이트사항 ",
			"이벤트사항 ",
			"배너 ",
			"일주일 통계 ",
			// blog
			"SNS 메뉴 및 블로그 진입",
			"타 유저 SNS 메뉴 진입",
			"본문 보기 ",
			"새 글 쓰기 ",
			"게시글 삭제 (본문) ",
			"덧글 쓰기 ",
			"게시글 삭제 (덧글) ",
			"블로그 글 더 보기 ",
			"타 유저 블로그 글 더 보기 ",
			"블로그 글 수정 ",
			"덧글 수정 ",
			"퀵 블로그 리스트 ",
			"SNS 상태 ",
			"블로그 ",
			// post
			"쪽지함 진입 / 받은 쪽지함 탭 ",
			"쪽지 본문 보기 ", "삭제",
			"보낸 쪽지함 탭 ", "받은 쪽지 더 보기 ", "보낸 쪽지 더 보기 ", "쪽지 보내기 ",
			"신규 쪽지 리스트 ",
			// friend
			"친구 메뉴 진입 ",
			"친구 목록 더 보기 ",
			"타 유저 친구 메뉴 진입 ",
			" 타 유저 친구 목록 더 보기",
			"친구 요청 탭 진입 ",
			"친구 삭제 ",
			"친구 찾기 ",
			"친구 요청 ",
			"친구 수락  ",
			"친구 거절 ",
			"닉네임 클릭",
			"친구 목록 ",
			" 타 유저 친구 목록",
			"친구 요청 목록 ",
			"친구 수락 ",
			"친구 거절 ",
			"닉네임 클릭 ",
			"친한친구 설정 ",
			"추천친구 검색 ",
			"친구 찾기 ",
			// ================================ 프로필
			"프로필 진입 ",
			"타 유저의 프로필 진입 ", "프로필 사진 변경 ",
			"프로필 내용 변경 ",
			// configure
			"환경 설정 진입 ",
			"푸쉬 설정 변경 ",
			"비밀번호 변경 ",
			// ImageRequest
			"이미지받기" };

	/**
	 * noticeNum holds the count line of the last notice reply and starts at 1 before any reply has
	 * been parsed.
	 */
	int noticeNum = 1;
	/**
	 * 이미지 파일 주소 및 구분값
	 */
	int imgType = 0;
	/**
	 * imgType, imgIndex and imgAddress are set by getImage and read back by getImageReceive on
	 * success and by getError, which reports image failures through getImgError.
	 */
	String imgAddress = null;
	int imgIndex = 0;

	// HTTP 통신 부분
	/**
	 * 이미지 전송을 위한 변수
	 */
	String lineEnd = "\r\n";
	/**
	 * lineEnd, twoHyphens and boundary build the multipart body of the upload methods: "--" plus
	 * the boundary, a part header, a blank line, the raw bytes, a line end, and a closing "--"
	 * boundary "--" line.
	 */
	String twoHyphens = "--";
	String boundary = "*****";

	/**
	 * net_itemInfo sends an entry of itemType by index, and net_itemInfo_Receive matches reply
	 * names against it. Positions 0, 10 and 12 decide how a row's quest code is parsed, so
	 * reordering the array changes both requests and parsing.
	 */
	String[] itemType = { "plttp", "flower pot", "deco item", "skin1", "skin2",
			"skin3", "skin4", "skin5", "skin6", "decoboard", "pet", "skin7",
			"sp item", "changebrd" };

	/**
	 * Item codes in one flat array. Positions depend on group sizes, so inserting a code shifts
	 * every later position. Group start positions are: plants 0 (42 codes), flower pots 42, deco
	 * 85, skin1 128, skin2 149, skin3 174, skin4 196, skin5 228, skin6 251, deco boards 268, pet
	 * cards 273, skin7 290, gdnsz 309, water through buych00003 315 (six codes), buybr 321, inven
	 * 329, and change 331. That makes 333 codes in all. Plant codes are not in numeric order, so a
	 * plant's position cannot be worked out from its code. Deco boards are numbered from 00001.
	 * change001 and change002 are nine characters long, while every other code is ten.
	 * Only the array reference is final; its elements can still be changed.
	 */
	final String[] ITEM_CODE = {
			// 식물
			"plt1_00000", "plt2_00000", "plt2_00001", "plt2_00002",
			"plt1_00001", "plt3_00000", "plt2_00003", "plt2_00004",
			"plt3_00001", "plt1_00002", "plt2_00005", "plt2_00006",
			"plt2_00007", "plt1_00003", "plt3_00002", "plt2_00008",
			"plt2_00009", "plt2_00010", "plt3_00003", "plt3_00004",
			"plt2_00011", "plt3_00005", "plt3_00006","plt1_00004", "plt2_00012",
			"plt3_00007", "plt1_00005", "plt1_00006", "plt1_00007", "plt3_00008",
			"plt3_00009", "plt3_00010",
			"plt2_00013", "plt2_00014", "plt1_00008", "plt3_00011",
			"plt2_00015", "plt3_00012", "plt3_00013", "plt2_00016",
			"plt2_00017", "plt2_00018",
			// FlowerPot (43)
			"flwpt00000", "flwpt00001", "flwpt00002", "flwpt00003",
			"flwpt00004", "flwpt00005", "flwpt00006", "flwpt00007",
			"flwpt00008", "flwpt00009", "flwpt00010", "flwpt00011",
			"flwpt00012", "flwpt00013", "flwpt00014", "flwpt00015",
			"flwpt00016", "flwpt00017", "flwpt00018", "flwpt00019",
			"flwpt00020", "flwpt00021", "flwpt00022", "flwpt00023",
			"flwpt00024", "flwpt00025", "flwpt00026", "flwpt00027",
			"flwpt00028", "flwpt00029", "flwpt00030", "flwpt00031",
			 "flwpt00032", "flwpt00033", "flwpt00034", "flwpt00035",
			                     "flwpt00036", "flwpt00037", "flwpt00038", "flwpt00039",
			"flwpt00040", "flwpt00041", "flwpt00042",
			                     // DECO (43)
			                     "dcitm00000", "dcitm00001", "dcitm00002", "dcitm00003",
			"dcitm00004", "dcitm00005", "dcitm00006", "dcitm00007",
			"dcitm00008", "dcitm00009", "dcitm00010", "dcitm00011",
			"dcitm00012", "dcitm00013", "dcitm00014", "dcitm00015",
			"dcitm00016", "dcitm00017", "dcitm00018", "dcitm00019",
			                     "dcitm00020", "dcitm00021", "dcitm00022", "dcitm00023",
			"dcitm00024", "dcitm00025", "dcitm00026", "dcitm00027",
			"dcitm00028", "dcitm00029", "dcitm00030", "dcitm00031",
			"dcitm00032", "dcitm00033", "dcitm00034", "dcitm00035",
			"dcitm00036", "dcitm00037", "dcitm00038", "dcitm00039",
			"dcitm00040", "dcitm00041", "dcitm00042",
			                     // 스킨1 (21)
			                     "skn1_00000", "skn1_00001", "skn1_00002", "skn1_00003",
			"skn1_00004", "skn1_00005", "skn1_00006", "skn1_00007",
			"skn1_00008", "skn1_00009", "skn1_00010", "skn1_00011",
			"skn1_00012", "skn1_00013", "skn1_00014", "skn1_00015",
			                     "skn1_00016", "skn1_00017", "skn1_00018", "skn1_00019",
			                     "skn1_00020",

			// 스킨2 (25)
			"skn2_00000", "skn2_00001", "skn2_00002", "skn2_00003",
			"skn2_00004", "skn2_00005", "skn2_00006", "skn2_00007",
			"skn2_00008", "skn2_00009", "skn2_00010", "skn2_00011",
			"skn2_00012", "skn2_00013", "skn2_00014", "skn2_00015",
			"skn2_00016", "skn2_00017", "skn2_00018", "skn2_00019",
			"skn2_00020", "skn2_00021", "skn2_00022", "skn2_00023",
			"skn2_00024",
			                     // 스킨3 (22)
			                     "skn3_00000", "skn3_00001", "skn3_00002", "skn3_00003",
			"skn3_00004", "skn3_00005", "skn3_00006", "skn3_00007",
			"skn3_00008", "skn3_00009", "skn3_00010", "skn3_00011",
			"skn3_00012", "skn3_00013", "skn3_00014", "skn3_00015",
			                     "skn3_00016", "skn3_00017", "skn3_00018", "skn3_00019",
			                     "skn3_00020", "skn3_00021",
			                     // 스킨4 (32)
			                     "skn4_00000", "skn4_00001", "skn4_00002", "skn4_00003",
			"skn4_00004", "skn4_00005", "skn4_00006", "skn4_00007",
			"skn4_00008", "skn4_00009", "skn4_00010", "skn4_00011",
			"skn4_00012", "skn4_00013", "skn4_00014", "skn4_00015",
			 "skn4_00016", "skn4_00017", "skn4_00018", "skn4_00019",
			 "skn4_00020", "skn4_00021", "skn4_00022", "skn4_00023",
			"skn4_00024", "skn4_00025", "skn4_00026", "skn4_00027",
			"skn4_00028", "skn4_00029", "skn4_00030", "skn4_00031",
			// 스킨5 (23)
			"skn5_00000", "skn5_00001", "skn5_00002", "skn5_00003",
			"skn5_00004", "skn5_00005", "skn5_00006", "skn5_00007",
			 "skn5_00008", "skn5_00009", "skn5_00010", "skn5_00011",
			 "skn5_00012", "skn5_00013", "skn5_00014", "skn5_00015",
			"skn5_00016", "skn5_00017", "skn5_00018", "skn5_00019",
			"skn5_00020", "skn5_00021", "skn5_00022",
			// 스킨6 (17)
			"skn6_00000", "skn6_00001", "skn6_00002", "skn6_00003",
			"skn6_00004", "skn6_00005", "skn6_00006", "skn6_00007",
			 "skn6_00008", "skn6_00009", "skn6_00010", "skn6_00011",
			 "skn6_00012", "skn6_00013", "skn6_00014", "skn6_00015",
			 "skn6_00016",
		
			// Deco Boards
			// (5)
			"dcbrd00001", "dcbrd00002", "dcbrd00003", "dcbrd00004","dcbrd00005",

			// Pet cards (16 +1)
			"petcd00000", "petcd00001", "petcd00002",
			"petcd00003", "petcd00004", "petcd00005", "petcd00006","petcd00007", "petcd00008",
			"petcd00009", "petcd00010", "petcd00011","petcd00012", "petcd00013", "petcd00014",
			"petcd00015", "petfd00000" ,
			// 스킨7 (19)
			"skn7_00000", "skn7_00001", "skn7_00002",
			"skn7_00003", "skn7_00004", "skn7_00005", "skn7_00006","skn7_00007", "skn7_00008",
			"skn7_00009", "skn7_00010", "skn7_00011","skn7_00012", "skn7_00013", "skn7_00014",
			"skn7_00015", "skn7_00016" ,"skn7_00017","skn7_00018",
			// (+6)
			"gdnsz00000", "gdnsz00001", "gdnsz00002", "gdnsz00003",
			"gdnsz00004", "gdnsz00005",
			// (+2)
			"water00001", "ferti00001", "buych00000", "buych00001",
			"buych00002", "buych00003",
			// (+8)
			"buybr00000", "buybr00001", "buybr00002", "buybr00003",
			"buybr00004", "buybr00005", "buybr00006", "buybr00007",
			// 인벤토리 확장 (2)
			
			"inven00001", "inven00002" ,"change001","change002"

	};
	/**
	 * call set to 1 asks run for the NetResult callback; any other value means the caller polls
	 * complete and resultType. The password-change and pet-selection branches of run set call to 0
	 * on a rejection so no callback follows.
	 */
	int call;

	// Starts the connection thread once it is created.
	public HttpConnect(int call) {
		// A fresh object has no retries counted yet; the reset matters only because the timeouts
		// in comConnect depend on this count.
		connectingTryCount = 0;
		this.call = call;
		if (!runing) {
			runing = true;
			// start runs run at once, before any builder has set http. The builder must follow
			// within about five seconds, or run gives up after ten empty 500 ms polls.
			start();
		}
	}

	/**
	 * Same as the one-argument form, but NetResult later reports index instead of -1, so callers
	 * that start several requests can tell the callbacks apart.
	 */
	public HttpConnect(int call, int index) {
		this.net_arrIndex = index;
		connectingTryCount = 0;
		this.call = call;
		if (!runing) {
			runing = true;
			this.start();
		}
	}
	
	/**
	 * Returns the label whose address is a case-insensitive prefix of txt. Later matches overwrite
	 * earlier ones, so a txt for event 12 of a page takes event 12's label over event 1's. With no
	 * match, a txt ending in "jpg" gets the image label, otherwise null. txt must be at least as
	 * long as every address it is compared with, or substring throws.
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
	 * Marks the request complete so run leaves its loop, disconnects, drops the dialog and URL
	 * references and recycles Img. A map image that type 173 left in Img is unusable after this
	 * call.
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

	/**
	 * Receives the full address of each request before it is opened; its body is empty, so the
	 * call has no effect.
	 */
	public void HttpFileWrite(String data) {
	} 

	 /**
	  * Returns field num of a "<br/>"-separated record, or "0" when the field is empty, equals
	  * "<table>" or does not exist. Example: "5<br/>ab" gives "ab" for 1 and "0" for 2, since
	  * split drops trailing empties and the out-of-range index throws into the catch. Numeric
	  * parsers rely on this default so a missing number reads as 0.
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
	  * The same lookup as BrString but with the empty string as default, used for text fields that
	  * may be blank, such as blog and coupon texts.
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
	  * Parses value as an int, giving 0 for null or for text that is not a whole number, such as
	  * "12a" or a number above the int range.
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
	 
	 /**
	  * Long counterpart of parseInt: 0 for null or text that is not a whole number.
	  */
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
	 * Puts a space after every "<" and between "&" and "#", then URL-encodes as UTF-8. "a<b"
	 * becomes "a< b" and then "a%3C+b", because the encoder writes the space as "+". Builders pass
	 * every free-text parameter through it: nicknames, passwords, e-mail, blog and message text.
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

	/**
	 * Logs the failed address with the password value replaced by "*", then reports the error to
	 * native code.
	 */
	public void getError() {
		
		if(url != null)
			comData.LOGE("getError " + url.toString().replaceAll("@pw=[^&]*", "@pw=*"));
		
		// Types 60 and 1 are reported through getImgError with the stored image fields; every
		// other type goes to the native getError with netType.
		if(netType == 60 || netType == 1) {
			getImgError(imgType, imgIndex, imgAddress);
			return;
		}
		
		getError(netType);
		
	}
	
	/**
	 * Opens, but does not yet send, the request for uRLString; run sends it when it calls
	 * getResponseCode. Any exception here is only logged and leaves http as it was, and complete
	 * is still cleared, so run then works with the old or null connection.
	 */
	public void comConnect(StringBuffer uRLString) {

		// Saved before anything can fail, so run's retries reopen this address.
		urlS = uRLString;

		try {
			// the password parameter is masked before logging
			Log.i("tag", "Connent URL " + uRLString.toString().substring(20).replaceAll("@pw=[^&]*", "@pw=*"));
			// comData.address receives the whole request text, and only its result is turned into
			// the URL that is opened.
			url = new URL(comData.address(uRLString.toString()));
			
			// https addresses get a freshly installed default socket factory and the DO_NOT_VERIFY
			// verifier before the connection is used; plain http addresses skip both.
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

			// First attempt: 15 s connect and read timeouts, or 12 s for image requests (type 60).
			// Every retry, counted by connectingTryCount, gets 18 s.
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
		
		// Clearing complete last lets the run loop keep working even when opening failed; the
		// polling branch then counts those passes toward the ten-pass limit.
		complete = false;
		
	}
	
	// installs a default socket factory that checks certificates against the platform's trust store
	private static void trustAllHosts() {
	    
    	// With null key managers and null trust managers, init falls back to the platform's
    	// defaults. The resulting factory becomes the process-wide default for HttpsURLConnections
    	// created afterwards, and it is rebuilt on every https request comConnect opens.
    	try {
    		SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new java.security.SecureRandom()); 
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
     	
    	} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Loops until complete is set. Each pass does one thing: with no connection it counts a poll;
	 * with a 200 reply it reads the body and dispatches it on netType; other codes and exceptions
	 * reconnect or give up. Passes that neither finish nor give up sleep 500 ms.
	 */
	public void run() {

		// complete may be set by this thread, by a request builder through comConnect, or by
		// DelHttpConnect and the upload methods on another thread; it is read once per pass.
		while (!complete) {
			
			try {

				if(http != null) {
					comData.LOGE("Net connecting");

					BufferedReader in = null;

					StringBuffer buffer = null;

					int c = 0;
					
					comData.LOGE("Net connecting11");
					
					// Tutorial garden requests (150) fire NetResult before any reply is read and
					// mark the request complete, so the loop ends after this pass; the rest of
					// this pass still runs against the disconnected connection.
					if(netType == TUTO_GARDEN) {
						http.disconnect();
						NetResult(net_arrIndex);
						comData.LOGE("NetReul00000000000000000000000000000000000000000000000000000000000000");
						complete = true;
					}
					

					try {
						int rspCode = 0;
						// getResponseCode sends the request if it has not been sent yet, so this
						// is where connect and read timeouts surface as exceptions.
						rspCode = http.getResponseCode();

						// Only 200 opens the body; any other code counts as a failed attempt in
						// the else branch.
						if (rspCode == HttpURLConnection.HTTP_OK) {
							
							// Image requests (type 60) decode the body straight into a bitmap. A
							// null decode sets httpSuc to false, which the branch further down
							// counts as an empty pass before the loop tries again.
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
								
								httpSuc = false;
							} else {
								
								// Map images (type 173) are left in Img for the caller and nothing
								// native is called; a null decode simply leaves Img null and still
								// ends the request.
								if(netType == 173){
									comData.LOGE("Net connectingImage");

									if(Img != null)
										Img.recycle();
									
									Img = null;
										
									Img = BitmapFactory.decodeStream(http
											.getInputStream());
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
							
							// Error codes reconnect while connectingTryCount is 0, 1 or 2 and give
							// up when it is 3, so a request is sent at most four times before
							// getError and resultType 2. Each retry waits about a second: 500 ms
							// here and 500 ms in the empty-pass branch below.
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
						
						// A registration request that throws is resent as a login with the saved
						// e-mail and password.
						if (netType == 1) {

							if (in != null)
								in.close();

							http.disconnect();
							login(registEmail, registPass);
							// login set netType to 0, so putting it back to 1 makes the login
							// reply go to registReceive. Execution then falls through to the
							// shared retry check below, which reopens urlS, now the login address,
							// unless the try count has reached 2.
							netType = 1;
							sleep(500);

						} 
						
						// Image requests (60) fail at once with getError and resultType 2, with no
						// retry.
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
						// Other-pet requests (120) and, above, map images (173) stop at the first
						// exception without calling getError; 120 also sets resultType 2.
						if(netType == 120){
							complete = true;
							resultType = 2;
							
							if (in != null)
								in.close();

							http.disconnect();
							return;
						}
						
						// All other types reconnect after the first and second exception and give
						// up on the third: counts 0 and 1 reopen urlS, count 2 reports the error
						// and sets resultType 2.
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
					
					

					// The read loop below runs only when this pass opened a 200 reply's text
					// stream.
					if (httpSuc) {
						

						// A successful reply resets the retry count, so any later retry of this
						// object starts again with the first-attempt timeouts.
						connectingTryCount = 0;
						
						comData.LOGE("Net connecting2");

						// Reads one character at a time until end of stream into the buffer;
						// InputStreamReader uses the platform default charset, because none is
						// given.
						while (true) {
							c = in.read();
							if (c == -1) {

								comData.LOGE("regist receve  " + buffer);
								String result = new String(buffer);

								comData.LOGE("regist receve  "
										+ result.replace("<table>",
												Or_LINE_SEPERATOR));

								// An empty body is counted in the else branch as an empty pass; a
								// non-empty body is dispatched on netType and completes the
								// request even when no branch matches it.
								if (result.length() > 0) {
									// netType / 10 == 4 further down sends every code from 40 to
									// 49 to invenReceive, covering sell (41), move (42) and the
									// use types. Only 50 and 53 reach the market parser, so 51, 52
									// and 54 complete without parsing; codes such as 23, 88, 105,
									// 193 and -1 have no branch at all.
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
										// With call 0 the raw reply of a friend request (86) is
										// left in Map_Receive for the caller to read; with any
										// other call value, its first field goes to
										// getFriendQuestResult.
										if (call == 0) {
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
										// The friend-info reply is both parsed and kept raw in
										// Map_Receive, so callers can read fields the parser does
										// not pass on.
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

									// complete is set before the callback fires, so a caller
									// polling complete can see the request as done before
									// NetResult has run.
									complete = true;
									

									// Only call == 1 gets the NetResult callback; otherwise
									// callers poll complete and resultType. A tutorial garden
									// request had its callback before it was sent.
									if(call == 1 && netType != TUTO_GARDEN) {
										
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
									// Ten empty bodies end the request with resultType 2 and
									// getError, and with NetResult when call is 1.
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
							
							// Map types 170 to 172 give up silently, without getError or
							// NetResult; callers of those types must poll complete and resultType.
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
					// http is null before a builder has called comConnect and when opening the
					// first connection failed; ten such polls end the request.
					comData.LOGE("heep is null netType" + netType + String.valueOf(urlS).replaceAll("@pw=[^&]*", "@pw=*"));
					connectingCount++;
					if (connectingCount >= 10) {
						if (http != null)
							http.disconnect();
						
						
						complete = true;
						resultType = 2;
						
						// With call 1, NetResult fires before getError on this path, the reverse
						// order of the other give-up paths; with any other call value no error is
						// reported at all.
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
				comData.LOGE("disconnected" + e.getMessage());
				getError();
				if (call == 1) {
					NetResult(net_arrIndex);
					comData.LOGE("NetReult");
				}
				
				
				break;
			}
		}
	}

	


	/**
	 * Asks the access service for the pre-registration check with device type and version; netType
	 * 3 routes the reply to registReadyReceive.
	 */
	public void registReady() {

		StringBuffer uRLString = new StringBuffer("https://api.plant-server.example:5330/web/access.aspx?@event_code=1");

		uRLString.append("&@device_type=6");

		uRLString.append("&@version=1.36");

		netType = 3;

		comConnect(uRLString);
	}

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

	/**
	 * Asks the access service to send the password for Email; the address goes through toUtf8,
	 * while language is appended as given.
	 */
	public void sendPassword(String Email, String language) {
		StringBuffer uRLString = new StringBuffer("https://api.plant-server.example:5330/web/access.aspx?@event_code=4");

		uRLString.append("&@e_mail=" + toUtf8(Email));
		uRLString.append("&@language=" + language);
		netType = 4;

		comConnect(uRLString);
	}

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

	/**
	 * Sends a new account; e-mail, password and nickname go through toUtf8, while country, udid
	 * and birth text are appended unencoded, so they must not contain "&".
	 */
	public void regist(String Email, String Pass, String Nick, String Birth,
			int BirthOpen, int sex, int sexOpen, String country, String udid) {
		// Saved before sending so run's exception path can resend them as a login.
		registEmail = Email;
		registPass = Pass;
		StringBuffer uRLString = new StringBuffer("https://api.plant-server.example:5330/web/access.aspx?@event_code=2");

		uRLString.append("&@pw=" + toUtf8(Pass));

		uRLString.append("&@e_mail=" + toUtf8(Email));

		uRLString.append("&@nickname=" + toUtf8(Nick));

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

// Request builders and response parsers for login, notices, the garden, flowers, other pets and gifts.
	//1. 회원가입 정보 전송
	public void registReceive(String result) {
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		
		if(num == 0){
			resultType = 1;failState = 0;
		} else {
			String Result = result.split("<table>")[2];
			comData.LOGE("Result "+Result);
			int i_result = Integer.parseInt(BrString(Result,0));
			if(i_result==0){
				resultType = 1;failState = 1;
			} else {
				// On success the new seq from field 1 is stored in mySeq and handed to getMySeq.
				resultType = 0;
				comData.LOGE("Result "+Result);
				this.mySeq = Integer.parseInt(BrString(Result,1));
				getMySeq(mySeq);
			}
		}
	}
	
	//2. 계정확인
	public void nikCheck(String nik) {
		// Checks whether a nickname is free; netType 2 routes the reply to nikCheckReceive.
		StringBuffer urlString  = new StringBuffer("https://game2.service.example:5330/web/access.aspx?@event_code=5");
		urlString.append("&@nickname="+toUtf8(nik));
		netType = 2;
		comConnect(urlString);
	}
	
	//2. 계정확인 값 받아오기
	public void nikCheckReceive(String result) {
		// A status of 0 gives failState 0, a result field of 0 gives failState 1, anything else
		// succeeds.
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
		// Requests the current notice; netType 210 routes the reply to noticeReceive.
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
		// Also used by run as the retry for a registration request that throws.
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
		// Only the first character of the reply is read as the status, so a status line "12" reads
		// as 1. A non-digit there throws into run's outer catch.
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
				// A seq of 0 from field 1 counts as a failure; a non-zero seq goes to getMySeq,
				// after which delMyprofile runs.
				if(mySeq==0)
				{
					resultType = 1;failState = 0;
				} else {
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
		// Requests the user's whole garden; the reply carries several sections that
		// myGardenInfoReceive walks one after another.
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
		urlString.append("user_seq="+Seq);
		netType = 15;
		comConnect(urlString);
	}
	
	//6. 꽃 정보 값 받아오기
	public void myflowers(String result,int lineNum) {
		
		String numString = result.split("<table>")[lineNum];
		int num = Integer.parseInt(numString);
		comData.LOGE("flowernum"+num);
		for(int i=0;i<num;i++) {
			String flowerString = result.split("<table>")[lineNum+2+i]; 
			comData.LOGE("flowerString"+flowerString);
			// Each record becomes 24 ints. Fields 4 to 7, 11, 12 and 16 are split into
			// value/1000000 and value%1000000, so 42000123 yields 42 and 123; code fields pass
			// through CodetoNum, giving -1 for a missing code.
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
		// Only the first character of the reply is read as the status; the garden is parsed when
		// it is 1 to 9.
		String msg = result.charAt(0)+"";
		comData.LOGE("msg" + Integer.parseInt(msg));

		if(Integer.parseInt(msg) > 0) {
			String gardenResult = result.split("<table>")[2];
			// 46 slots are allocated, but only 0 to 41 are filled: slot 10 is always 0, slots 42
			// to 45 stay 0, and reply field 35 is skipped, since slot 39 takes field 34 and slot
			// 40 takes field 36.
			int[] myGardenInfo = new int[46];
			myGardenInfo[0] =  Integer.parseInt(BrString(gardenResult,0));
			myGardenInfo[1] =  Integer.parseInt(BrString(gardenResult,1));
			myGardenInfo[2] = Integer.parseInt(BrString(gardenResult,2));
			myGardenInfo[3] =  Integer.parseInt(BrString(gardenResult,3));
			myGardenInfo[4] =  Integer.parseInt(BrString(gardenResult,4));
			myGardenInfo[5] =  Integer.parseInt(BrString(gardenResult,5));
			myGardenInfo[6] =  Integer.parseInt(BrString(gardenResult,6));
			myGardenInfo[7] =  (int)(Long.parseLong(BrString(gardenResult,7))/1000000);
			myGardenInfo[8] =  (int)(Long.parseLong(BrString(gardenResult,7))%1000000);
			myGardenInfo[9] =  Integer.parseInt(BrString(gardenResult,8));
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
			// A zero or negative upper part of field 32 clears both of its slots.
			if(myGardenInfo[36]<=0) {myGardenInfo[36]=0;myGardenInfo[37]=0;}
			myGardenInfo[38] =  Integer.parseInt(BrString(gardenResult,33));
			myGardenInfo[39] =  Integer.parseInt(BrString(gardenResult,34));
			// Field 36 goes to slot 40, field 37 to slot 41, and field 38 is passed as text with
			// the array.
			myGardenInfo[40] =  Integer.parseInt(BrString(gardenResult,36));//inventory
			myGardenInfo[41] =  Integer.parseInt(BrString(gardenResult,37));//petPler
			String nikString = BrString(gardenResult,38);//nickname
			
			Log.i("***myGardenInfo****","myGardenInfo Inven Value:"+myGardenInfo[40]);
			Log.i("***myGardenInfo****","myGardenInfo petPler Value:"+myGardenInfo[41]);
			Log.i("***myGardenInfo****","myGardenInfo nikString Value:"+nikString);
			
			getMyGardenInfo(myGardenInfo,nikString);
			
			int num = 0;
			myflowers(result,3);
			String numString = result.split("<table>")[3];
			num = Integer.parseInt(numString);
			
			comData.LOGE("invenGet"+numString);
			num+=3+2;
			invenGet(result,num);
			
			// Here num moves from the inventory count line to the pet count line by adding that
			// count plus 2.
			numString = result.split("<table>")[num];
			num+= Integer.parseInt(numString)+2;
			OtherPetGet(result,num);
			
			comData.LOGE("OtherPetGet"+numString);
			numString = result.split("<table>")[num];
			num+= Integer.parseInt(numString)+2;
			GetPresent(result,num);
			comData.LOGE("GetPresent"+numString);
			// the deco board count sits two lines past the present count plus the present rows
			num+= Integer.parseInt(result.split("<table>")[num]);
			// This line is the deco board count; get_DecoBoard_Receive below reads it again as its
			// own count.
			numString = result.split("<table>")[num+2];
			num+= 2;
			comData.LOGE("get_DecoBoard"+numString);
		
			int decoBoardCount = Integer.parseInt(numString);
			// Deco boards are passed on only for a positive count; the nested checks let through
			// the same values as a single "greater than 0" test.
			if(decoBoardCount!=0){
				if(decoBoardCount>0)
				{
					get_DecoBoard_Receive(result,num);
					Log.i("get_DecoBoard Result ","result Value:"+result);
				}
			}
		}
	}
	
	/**
	 * Reads pets with their count at lineNum and rows from lineNum+2.
	 */
	public void OtherPetGet(String result,int lineNum) {
		String numString = result.split("<table>")[lineNum];
		int num = Integer.parseInt(numString);
		
		comData.LOGE("OtherPetGet Num"+num);
		if(num > 0) {
			
			// getOtherPet1 receives the count first, then getOtherPet2 gets one pet at a time:
			// seq, nickname, and the code's position, so "petcd00003" becomes 273+3 = 276.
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
	
	/**
	 * Reads present nicknames with their count at lineNum and rows from lineNum+2.
	 */
	public void GetPresent(String result,int lineNum) {
		String numString = result.split("<table>")[lineNum];
		int num = Integer.parseInt(numString);
		comData.LOGE("GetPresent Num"+num);
		// The array is created before the count check, so a negative count throws here;
		// getPresentNik is called only for a positive count.
		String nik[] = new String[num];
		if(num > 0) {
			String presentString;
			for(int i=0;i<num;i++){
				presentString = result.split("<table>")[lineNum+2+i];
				nik[i] = BrString(presentString,0);
				comData.LOGE("nik "+ nik[i]);
			}
			getPresentNik(num,nik);
		}
	}
	
	//7.기본나무 데이터 가져오기
	public void defaultTree(int data) {
		// Requests the default tree; netType 22 routes the reply to defaultTreeReceive, whose body
		// is empty, so only completion and the callback follow.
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
		// data is {seq, position, item position}; netType 23 has no branch in run, so the reply
		// only completes the request.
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
		// data is {seq, position, item position, plant position, growth value}; item and plant
		// positions become codes through NumtoCode.
		this.mySeq = data[0];
		comData.LOGE("data[2] "+data[2]+" data[3] "+data[3]);
		
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/Garden.aspx?@event_code=5");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@item_code="+NumtoCode(data[2]));
		urlString.append("&@plant_code="+NumtoCode(data[3]));
		// addCode writes data[4] over the end of "grwst00001": 3 gives "grwst00003" and 12 gives
		// "grwst00012".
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
		// Every spot action from here to flower_move sets netType 20, so flowerControlReturn
		// parses each of their replies.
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
		// data is {seq, position, plant position, type, buff, date upper, date lower}.
		this.mySeq = data[0];
		StringBuffer urlString  = new StringBuffer("https://game1.service.example:5330/web/spot.aspx?@event_code=2");
		urlString.append("&@user_seq="+data[0]);
		urlString.append("&@position="+data[1]);
		urlString.append("&@plant_code="+NumtoCode(data[2]));
		urlString.append("&@plant_type="+addCode("plttp00000", data[3]));
		urlString.append("&@buff="+addCode("buff_pttn0", data[4]));
		// Day rebuilds the date the parsers split: 42 and 123 give "42000123". A buff of 2 gives
		// "buff_pttn2", and a type of 3 gives "plttp00003".
		urlString.append("&@last_care_date="+Day(data[5],data[6]));
		comData.LOGE("urlString"+urlString);
		netType = 20;
		comConnect(urlString);
	}
	
	//13. 꽃 잡벌레
	public void flower_bug(int[] data){
		// Same data layout and parameters as flower_water; only the event code differs.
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
		// Same data layout as flower_water, with its own event code.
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
		// Same data layout as flower_water, with its own event code.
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
		// data is {seq, position before, position after}; no plant or date fields are sent.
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
		if(num == 1){
			String flowerResult = result.split("<table>")[2];
			if(Integer.parseInt(BrString(flowerResult,0))==0)
			{
				getError();
			} else{
				String flowerString = result.split("<table>")[2];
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

	//*****************************************inventory

	public void inven(int data) {
		// Requests the inventory; netType 40 routes the reply to invenReceive.
		mySeq = data;
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/inventory.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data);
		comData.LOGE("urlString"+urlString);
		netType = 40;
		comConnect(urlString);
	}

	/**
	 * Reads inventory items with their count at lineNum and rows from lineNum+2; used by
	 * myGardenInfoReceive for the inventory section of the garden reply.
	 */
	public void invenGet(String result, int lineNum) {
		String invenString;
		String numString = result.split("<table>")[lineNum];
		
		comData.LOGE("lineNum "+lineNum);
		
		int num = Integer.parseInt(numString);

		comData.LOGE("num"+num);
		
		if(num > 0){
			// invenClear runs only before a non-empty list, so a count of 0 leaves the engine's
			// items as they were. Each item goes out as {position, item position, field 2, field
			// 3}, in a new array per item.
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
		String numString = result.split("<table>")[0];
		int num = Integer.parseInt(numString);
		
		comData.LOGE("num"+num);
		
		// Unlike invenGet, one array is reused for every getInven call, so native code receives
		// the same object with new values each time.
		int[] invenInfo = new int[4];
		if(num > 0){
			invenClear();
			for(int i=0; i<num; i++){
				invenString = result.split("<table>")[i+2];
				invenInfo[0] = Integer.parseInt(BrString(invenString, 0));					// position
				invenInfo[1] = CodetoNum(BrString(invenString, 1));										// item_code
				invenInfo[2] = Integer.parseInt(BrString(invenString, 2));
				invenInfo[3] = Integer.parseInt(BrString(invenString, 3));
				getInven(invenInfo);
			}

			if(netType == 43)  {

			}	else if(netType == 44)	{
				
				invenString = result.split("<table>")[2+num];
				myflowers(result,2+num);
				int num2 = Integer.parseInt(invenString);
				
				get_DecoBoard_Receive(result, 4+num+num2);
			}	else if(netType == 45) {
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
				int cherry = Integer.parseInt(BrString(invenString, 0));
				getCherry(cherry);
			}
		}
	}
	/**
	 * ITEM_CODE is indexed directly, so data[2] must be 0 to 332; builders that use NumtoCode also
	 * accept -1 and send an empty code.
	 */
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
	/**
	 * data is {seq, inventory position, inventory item, spot position, spot item}; both items go
	 * through NumtoCode.
	 */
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
	/**
	 * data is {seq, position, feed box size, item position}; netType 45 makes invenReceive read a
	 * two-part value after the list.
	 */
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

	/**
	 * data is {seq, position before, position after}.
	 */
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
	
	/**
	 * data is {seq, position, item position, count}; item positions index ITEM_CODE directly.
	 */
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
		// Opens the market; netType 50 makes marketBuyReceive read a status and two numbers.
		mySeq = data;
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/market.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data);
		comData.LOGE("urlString"+urlString);
		netType = 50;
		comConnect(urlString);
	}

	/**
	 * data is {seq, item position, count, cherry, berry}. It also uses netType 50, so its reply is
	 * read the same way as a market entry.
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
	
	/**
	 * data is {seq, item position, cherry, berry}; type 51 has no parser in run.
	 */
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
	
	/**
	 * Same layout as marketBuy2 with its own event code; type 52 has no parser in run.
	 */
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

	/**
	 * data is {seq, item position, cherry, berry, host seq}; type 53 reads the new berry total.
	 */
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

	/**
	 * Same layout as marketBuy2 with its own event code; type 54 has no parser in run.
	 */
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

	/**
	 * Only types 50 and 53 are handled; run never calls this for the others.
	 */
	public void marketBuyReceive(String result) {
		String marketString;
		if(netType == 50){
			marketString = result.split("<table>")[2];
			int[] markInfo = new int[2];
			// A status of 0 reports an error, but fields 1 and 2 are still parsed; markInfo is not
			// passed on.
			int status = Integer.parseInt(BrString(marketString, 0));
			if(status == 0)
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
		// Addresses shorter than five characters go to getImgError and the request ends unsent.
		if(str.length() < 5) {
			getImgError(type, index, str);
			complete = true;
			return;
		}
		// The address is logged as given, before any scheme is added.
		comData.LOGE("getImage str "+str);
		// prefix a scheme when the address has none
		String scheme;
		if(str.substring(0, 4).equalsIgnoreCase("http"))
			scheme = "";
		else if("https://gameserver.example:5330".substring(0, 5).equalsIgnoreCase("https"))
			scheme = "https://";
		else
			scheme = "http://";
		StringBuffer urlString = new StringBuffer(scheme);
		urlString.append(str);
		netType = 60;
		comConnect(urlString);
		// These fields are what getImageReceive passes back on success and what getError sends to
		// getImgError on failure.
		imgType = type;
		imgIndex = index;
		comData.LOGE("imgIndex "+imgIndex);
		imgAddress = str;
	}

	/**
	 * Copies the bitmap into row-major ARGB ints, width times height of them, so a 4 by 3 image
	 * gives 12. It passes them with the size to the native getImage, then recycles the bitmap.
	 */
	public void getImageReceive() {
		// One int per pixel is held in memory next to the bitmap until the native call returns.
		int[] pixels = new int[Img.getWidth() * Img.getHeight()];
		comData.LOGE("size "+pixels.length);
		comData.LOGE("width "+Img.getWidth()+" height "+Img.getHeight());
		Img.getPixels(pixels, 0, Img.getWidth(), 0, 0, Img.getWidth(), Img.getHeight());
		comData.LOGE("imgIndex "+imgIndex);
		getImage(imgType, imgIndex, imgAddress, pixels, Img.getWidth(), Img.getHeight());
		pixels = null;
		if(Img != null)
			Img.recycle();
		Img = null;
		System.gc();
	}

	// uploads the image as multipart/form-data
	public void sendProfileImage(int type, int seq, byte[] data) {
		// Runs entirely on the caller's thread.
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/profile.aspx?@event_code=3");
		urlString.append("&@user_seq=" + seq);
		netType = 63;
		comData.LOGE("urlString "+urlString.toString().substring(20));
		Log.i("****sendProfileImage****", "URL Value:"+urlString.toString().substring(20));
		// complete is set first so the worker thread started by the constructor leaves its loop
		// instead of reading this connection.
		complete = true;
		try {
			url = new URL(comData.address(urlString.toString()));
			http = (HttpURLConnection) url.openConnection();
			HttpFileWrite(urlString.toString());
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setUseCaches(false);
			http.setRequestMethod("POST");
			http.setRequestProperty("Connection", "Keep-Alive");
			http.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
			// The connection is opened here without comConnect's timeouts, retries or https setup;
			// any IOException goes to getError below.
			DataOutputStream dos = new DataOutputStream(http.getOutputStream());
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
			BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream()));
			StringBuffer buffer = new StringBuffer();
			int c;
			while((c = in.read()) != -1)
				buffer.append((char) c);
			Log.i("sendProfileImage", "buffer Value:"+buffer);
			String result = new String(buffer);
			Log.i("sendProfileImage", "result Value:"+result);
			// Type 2 clears the stored profile and parses the reply as the user's own profile
			// (type 61); other types read the reply and discard it.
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
			// the engine learns that the upload failed
			getError();
		}
	}

	// posts a blog entry, with an optional image as multipart/form-data
	public void sendBlog(int type, int seq, String str, byte[] data) {
		// Like sendProfileImage, this runs on the caller's thread and sets complete first so the
		// worker loop ends.
		complete = true;
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/blog.aspx?@event_code=4");
		urlString.append("&@user_seq=" + seq);
		urlString.append("&@content=" + toUtf8(str));
		netType = 63;
		comData.LOGE("con"+urlString);
		try {
			url = new URL(comData.address(urlString.toString()));
			http = (HttpURLConnection) url.openConnection();
			HttpFileWrite(urlString.toString());
			http.setDoInput(true);
			http.setDoOutput(true);
			http.setUseCaches(false);
			http.setRequestProperty("Connection", "Keep-Alive");
			http.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
			// The connection is opened before the body is written.
			http.connect();
			// Without image data no body is written, and only the parameters in the address are
			// sent.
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
			getBlog(result, 0);
		} catch (IOException e) {
			e.printStackTrace();
			comData.LOGE("msg111111111111111111111111");
			// the engine learns that the upload failed
			getError();
		}
	}

	//*****************************************profile
	
	public void myProfile(int[] data) {
		// data is {seq, host seq}; netType 61 makes ProfileReceive use the own-profile layout.
		mySeq = data[0];
		StringBuffer urlString = new StringBuffer("https://gameserver.example:5330/web/profile.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString"+urlString);
		netType = 61;
		comConnect(urlString);
	}
	public void ProfileReceive(String result) {
		String invenString = result.split("<table>")[2];
		
		int[] profile = new int[7];
		String[] profileStr = new String[5];
		
		comData.LOGE(invenString);
		
		if(netType == 61) {	
			
			profile[0] = Integer.parseInt(BrString(invenString, 0));
			profile[1] = Integer.parseInt(BrString(invenString, 1));
			profile[2] = Integer.parseInt(BrString(invenString, 2));
			profile[3] = Integer.parseInt(BrString(invenString, 3));
			// Field 4 is parsed from its sixth character on, so "xxxxx12" gives 12; a field
			// shorter than five characters makes substring throw.
			profile[4] = Integer.parseInt(BrString(invenString, 4).substring(5));
			profileStr[0] = BrString(invenString, 5);
			profileStr[1] = BrString(invenString, 6);
			profileStr[2] = BrString(invenString, 7);
			
			Log.i("****ProfileReceive*****", "picture Code Value:"+profileStr[2]);
			
			// A field 5 of "0" becomes null, which makes the call below use getMyProfile2 instead
			// of getMyProfile.
			if(profileStr[0].equals("0"))
				profileStr[0] = null;
		
		} else{
			
			profile[0] = Integer.parseInt(BrString(invenString, 0));
			// Slots 1 and 3 start at 2; slot 3 is then overwritten by field 5 a few lines down.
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
			
			
			// -1 in slots 0 and 2 is turned into 0 before it reaches native code.
			if(profile[0] == -1)
				profile[0] = 0;
			
			if(profile[2] == -1)
				profile[2] = 0;
			
		}
		
		// getMyProfile2 takes only the two later strings; getMyProfile also takes the first one.
		if(profileStr[0] == null)
			getMyProfile2(profile, profileStr[1], profileStr[2]);
		else
			getMyProfile(profile, profileStr[0], profileStr[1], profileStr[2]);
	}
	
	/**
	 * data is {seq, birth visibility, gender visibility, host seq}; the reply is read as the own
	 * profile because netType is 61.
	 */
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
	
	/**
	 * data is {seq, host seq}; netType 63 selects the other-user layout in ProfileReceive.
	 */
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

	/**
	 * Reads blog entries with their count at lineNum and rows from lineNum+2.
	 */
	public void getBlog(String result, int lineNum) {
		String blogString;
		String numString = result.split("<table>")[lineNum];

		int num = Integer.parseInt(numString);
		String[][] blogInfoStr = new String[num][3];
		int[][] blogInfo = new int[num][3];

		for(int i=0; i<num; i++){
			blogString = result.split("<table>")[2+lineNum+i];
			if(netType == 70) {
				// Field 1 defaults to empty through BrString1, fields 2 and 3 to "0" through
				// BrString.
				blogInfoStr[i][0] = "";
				blogInfo[i][0] = Integer.parseInt(BrString(blogString, 0));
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
				// Only type 70 reads a third int from field 5; other types send 0 in that slot.
				blogInfo[i][2] = 0;
			}
		}

		// Calls the native overload with the parsed arrays; this method and the native one share
		// the name getBlog.
		getBlog(num, blogInfo, blogInfoStr);
	}
	
	
// Request builders and response parsers for blog, comment, friend, news and
// message features.
	public void blog_ReadReceive(String in_string) {
		String getTokens_temp = in_string.split("<table>")[2];
		int ret_val[] = new int[10];
		String ret_val1[] = new String[5];
		comData.LOGE(getTokens_temp);
		// Type 70 reads three more int fields (9 to 11) than the other types.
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

	/**
	 * data is {seq, board seq, target user}; the reply is read as a blog list.
	 */
	public void blogAddRead(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=8");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@to_user=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 72;
		comConnect(urlString);
	}

	/**
	 * data is {seq, board seq, host seq}.
	 */
	public void commentWrite(int[] data, String strData) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=6");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@board_seq=" + data[1]);
		urlString.append("&@register_seq=" + data[2]);
		urlString.append("&@content=" + toUtf8(strData));
		// register_seq and host_seq both carry data[2].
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
				// A picture name longer than two characters is also sent to getOriginalPic before
				// editBlog.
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

		// The comment count passed on is num-1, the rows other than the post row.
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
		// netType -1 has no parser, so the reply only completes the request and fires the
		// callback.
		netType = -1;
		comConnect(urlString);
	}

	/**
	 * data is {seq, register seq, host seq}; netType 82 makes friendReadReceive use the short
	 * six-field row.
	 */
	public void blog_userInfo(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=10");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@register_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 82;
		comConnect(urlString);
	}

	/**
	 * data is {seq, host seq, first visit}; type 73 reads the shorter header in blog_ReadReceive.
	 */
	public void otherBlog(int[] data) {

		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/blog.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		urlString.append("&@first_visit=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 73;
		comConnect(urlString);
	}

	/**
	 * data is {host seq, board seq, seq}, with the host first, unlike the other blog builders.
	 */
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

	/**
	 * data is {seq, host seq}; the nickname goes through toUtf8.
	 */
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
		// Type 87 makes friendReadReceive report only the number of requests.
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=5");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString " + urlString + " |");
		netType = 87;
		comConnect(urlString);
	}

	/**
	 * user_seq and host_seq both carry data[0]. data[1] of 0 asks for the count only (87);
	 * anything else asks for the full list (81).
	 */
	public void friend_questInfo(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=5");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[0]);
		comData.LOGE("urlString " + urlString + " |");

		comData.LOGE("FRIEND_QUESTLIST " + data[1]);

		// Either way the same address is requested; only the parsing differs.
		if (data[1] == 0) {
			netType = 87;
		} else {
			netType = 81;
		}

		comConnect(urlString);
	}

	/**
	 * data is {seq, friend seq, target user}; type 88 has no parser in run.
	 */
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

	/**
	 * data is {seq, friend seq, target user}; with call 0 the raw reply is kept in Map_Receive
	 * instead of being parsed.
	 */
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

	/**
	 * data is {seq, friend seq, host seq}; netType -1, so only completion and the callback follow.
	 */
	public void friend_questYes(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=9");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = -1;
		comConnect(urlString);
	}

	/**
	 * Same layout as friend_questYes; netType -1.
	 */
	public void friend_questNo(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=10");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = -1;
		comConnect(urlString);
	}

	/**
	 * Uses the message service's event 8 but reads the reply as the short friend row (82).
	 */
	public void friend_userInfo(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=8");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@register_seq=" + data[1]);
		urlString.append("&@to_user=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 82;
		comConnect(urlString);
	}

	/**
	 * data is {seq, host seq}; type 83 reads one header int before the list.
	 */
	public void friend_other_info(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=3");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 83;
		comConnect(urlString);
	}

	/**
	 * data is {seq, host seq}; reply read as a plain friend list (81).
	 */
	public void friend_other_addInfo(int[] data, String nik) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Friend.aspx?@event_code=4");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@nickname=" + toUtf8(nik));
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 81;
		comConnect(urlString);
	}

	/**
	 * Reads a friend list whose layout depends on netType.
	 */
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
		// Type 83 fills only the second header slot from field 0; the first stays 0.
		if (netType == 83) {
			int ret_val[] = new int[2];
			filegetTokens = in_string.split("<table>");

			String getTokens_temp = filegetTokens[2];
			ret_val[1] = Integer.parseInt(BrString(getTokens_temp, 0));
			comData.LOGE("friendquest_state" + ret_val[0]);
			getFriend1(ret_val);
			token = 3;
		}
		// The reply is split once more here for all types.
		filegetTokens = in_string.split("<table>");
		String getTokens_temp = filegetTokens[token];
		int num = Integer.parseInt(getTokens_temp);
		comData.LOGE("friendnum" + num);
		 // Type 87 only reports {2, count} to getFriend1 and returns without reading rows.
		 if(netType != 87)
		 {
		int ret_val[][] = new int[num][8];
		String nickname[] = new String[num];
		String attached_picture[] = new String[num];
		for (int i = 0; i < num; i++) {
			nickname[i] = "";
			attached_picture[i] = "";

			// Type 82 rows have six fields and no seq, so slot 0 stays 0.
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
				 // Other types read eight fields; fields 6 and 7 are split at six digits into
				 // slots 4 to 7.
				 ret_val[i][4] = (int)(Long.parseLong(BrString(getTokens_temp, 6))/1000000);
				 ret_val[i][5] = (int)(Long.parseLong(BrString(getTokens_temp, 6))%1000000);
				 ret_val[i][6] = (int)(Long.parseLong(BrString(getTokens_temp, 7))/1000000);
				 ret_val[i][7] = (int)(Long.parseLong(BrString(getTokens_temp, 7))%1000000);

				comData.LOGE("attached_picture " + attached_picture[i]);

			}
		}
		getFriend2(num, ret_val, nickname, attached_picture);
		// An empty list for 81 or 85 also sends {0, 0} to getFriend1 after getFriend2.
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

	/**
	 * data is {seq, host seq}; type 90 also reads a total after the list.
	 */
	public void news(int[] data) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/News.aspx?@event_code=1");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 90;
		comConnect(urlString);
	}

	/**
	 * data is {seq, board seq, host seq}; type 91 reads the list only.
	 */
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

	/**
	 * data is {receiver, host seq}; type 101 reads the list and the total.
	 */
	void msg_recv_info(int[] data) {
		//쪽지박스
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=1");
		urlString.append("&@to_user=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 101;
		comConnect(urlString);
	}
	
	/**
	 * data is {sender, host seq}; type 100 reads the list and the total.
	 */
	void msg_send_info(int[] data) {
		//쪽지함
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=4");
		urlString.append("&@from_user=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 100;
		comConnect(urlString);
	}
	
	/**
	 * data is {seq, message seq, side, sender}; type 103 passes a count of 0 to getMsg.
	 */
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

	/**
	 * data is {receiver, message seq, host seq}; type 102 reads the list only.
	 */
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
	
	/**
	 * data is {sender, message seq, receiver}; type 106 reads the list only.
	 */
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

	/**
	 * data is {sender, receiver, host seq}; type 105 has no parser in run.
	 */
	void msg_write(int[] data, String str) {
		StringBuffer urlString = new StringBuffer("https://game-api.example:5330/web/Post.aspx?@event_code=7");
		urlString.append("&@from_user=" + data[0]);
		urlString.append("&@to_user=" + data[1]);
		urlString.append("&@content="+toUtf8(str));
		// item_code is sent with an empty value.
		urlString.append("&@item_code=");
		urlString.append("&@host_seq=" + data[2]);
		comData.LOGE("urlString" + urlString);
		netType = 105;
		comConnect(urlString);
	}
	

	/**
	 * Map_Receive keeps raw reply text for the caller: map types 170 to 172, friend info (195),
	 * and friend requests (86) when call is 0.
	 */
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
		// Array.newInstance builds the same num by 5 and num by 3 arrays as new int[num][5] would;
		// int slots 3 and 4 stay 0.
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
		// Delete (103) passes a count of 0 even though the arrays were filled.
		if(netType == 103)
		{
			getMsg(0, msgInfo, msgStrInfo);
		}
		else
		{
			getMsg(num, msgInfo, msgStrInfo);
		}
		// Types 100 and 101 read the total from line num+4, as newsReceive does.
		if(netType == 101 || netType == 100)
		{
			String newsString = result.split("<table>")[num + 4];
			int total = Integer.parseInt(BrString(newsString, 0));
			getMsgTotalNum(total);
		}
	}
	
	/**
	 * data is {seq, host seq}; the reply carries the other garden's header, flowers and deco
	 * boards.
	 */
	void other_garden_info(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Garden.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@host_seq=" + data[1]);
		comData.LOGE("urlString" + urlString);
		netType = 110;
		comConnect(urlString);
	}
	
	/**
	 * Only the first character is read as the status; the garden is parsed when it is 1 to 9.
	 */
	void otherGardenInfoReceive(String result)
	{
		String firstString = String.valueOf(result.charAt(0));
		comData.LOGE("msg" + Integer.parseInt(firstString));
		if(Integer.parseInt(firstString) > 0)
		{
			String gardenResult = result.split("<table>")[2];
			// Slots 0 to 17 are filled, with slot 1 always 0; slots 18 to 25 stay 0.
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
	
	/**
	 * data is {seq, host seq, position, plant, type, buff, date upper, date lower}; netType 20
	 * sends the reply to flowerControlReturn.
	 */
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
	
	/**
	 * Same data layout as other_garden_water, with its own event code.
	 */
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
	
	/**
	 * Same data layout as other_garden_water, with its own event code.
	 */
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
		urlString.append("&@new_password=" + toUtf8(pass));
		netType = 130;
		comConnect(urlString);
	}
	
	/**
	 * Type 120 stops at the first exception without getError.
	 */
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
		// Presents and berries are read only when there is at least one present.
		if(num1 > 0)
		{
			GetPresent(result, num + 2);
			String money = result.split("<table>")[num + 6 + num1];
			int i_money = Integer.parseInt(BrString(money, 0));
			getBerry(i_money);
			comData.LOGE("money " + money);
		}
	}
	
	/**
	 * data is {seq, pet position}; the pet code comes from NumtoCode.
	 */
	void tuto_petSel(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Garden.aspx?@event_code=8");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@pet_code=" + NumtoCode(data[1]));
		netType = 140;
		comConnect(urlString);
	}
	
	/**
	 * data is {seq, tutorial type}; run fires NetResult for this type before reading any reply.
	 */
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
	
	/**
	 * A missing or non-numeric field leaves the cherry amount at 0, and the second argument is
	 * always 0.
	 */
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
			// Fields 0 and 1 become zero-based. "qsttp00003" in field 1 is not in ITEM_CODE, so
			// CodetoNum parses "00003" and the slot gets 2.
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
	
	/**
	 * data is {seq, sub seq, quest number, goal, reward}; current always starts at 0.
	 */
	void quest_regist(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Quest.aspx?@event_code=2");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@sub_seq=" + data[1]);
		// addCode writes data[2] over the end of "qsttp00001", so 3 gives "qsttp00003".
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
		// sub_seq is sent one-based, undoing the -1 applied in quest_petReceive; perform and
		// cancel do the same.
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
	
	/**
	 * Keeps the raw reply in the Map_Receive field for the caller; nothing is passed to native
	 * code.
	 */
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
	
	/**
	 * netType 173 makes run decode the reply into Img without any native call.
	 */
	public void Map_Image(String str)
	{
		// prefix relative image paths with the scheme the server uses
		String scheme;
		if(str.substring(0, 4).equalsIgnoreCase("http"))
		{
			scheme = "";
		}
		else if("https://api1.garden.example:5330".substring(0, 5).equalsIgnoreCase("https"))
		{
			scheme = "https://";
		}
		else
		{
			scheme = "http://";
		}
		StringBuffer urlString = new StringBuffer(scheme);
		urlString.append(str);
		// comConnect gives this type the 15 s first-attempt timeouts, not the 12 s used for type
		// 60.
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
		// The header is passed to getNewFriend only after all rows are parsed.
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
			// Fields 3 to 5 are each split at six digits into slots 1 to 6.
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
	
	/**
	 * Same line layout as the own-friend list, but the header has a single int.
	 */
	public void net_new_otherfriend_Receive(String result)
	{
		String friendString = result.split("<table>")[2];
		// The lone header value goes in the middle of a three-slot array so getNewFriend gets the
		// same shape as for the own list.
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
			// Example: relation 3 with a field 6 of "ab" gives {seq, 0, 0, 1, 0, 1, 0}.
			UserInfo[i][1] = relation == 1 ? 1 : 0;
			UserInfo[i][2] = 0;
			UserInfo[i][3] = relation == 3 ? 1 : 0;
			UserInfo[i][4] = 0;
			// Any field 6 of two or more characters sets slot 5; the missing-field default "0"
			// leaves it 0.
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
	
	/**
	 * data is {seq, friend seq}; type 193 has no parser in run.
	 */
	public void net_new_friendYes(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Friend.aspx?@event_code=15");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		netType = NET_NEW_FRIENDYES;
		comConnect(urlString);
	}
	
	/**
	 * data is {seq, friend seq}; type 194 has no parser in run.
	 */
	public void net_new_friendNo(int[] data)
	{
		StringBuffer urlString = new StringBuffer("https://api1.garden.example:5330/web/Friend.aspx?@event_code=16");
		urlString.append("&@user_seq=" + data[0]);
		urlString.append("&@friend_user_seq=" + data[1]);
		netType = NET_NEW_FRIENDNO;
		comConnect(urlString);
	}

	/**
	 * Looks up one user; arg is {seq, user to look up}.
	 */
	public void net_new_friendInfo(int arg[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Friend.aspx?@event_code=17");
		urlString.append("&@user_seq=" + arg[0]);
		urlString.append("&@register_seq=" + arg[1]);
		// The reply does not carry this seq, so it is kept in toSeq for the parser.
		toSeq = arg[1];
		netType = NET_NEW_FRIENDINFO;
		comConnect(urlString);
	}

	public void net_new_friendInfo_Receive(String result) {
		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);
		int[] UserInfo = new int[7];
		String[] UserStrInfo = new String[2];
		String UserString = result.split("<table>")[2];
		comData.LOGE("line " + UserString);

		// The seq reported is the one saved by net_new_friendInfo.
		int seq = toSeq;

		UserStrInfo[0] = BrString(UserString, 0);
		UserInfo[0] = Integer.parseInt(BrString(UserString, 1));
		UserInfo[1] = Integer.parseInt(BrString(UserString, 2));
		UserInfo[2] = Integer.parseInt(BrString(UserString, 3));
		UserStrInfo[1] = BrString(UserString, 4);
		UserInfo[3] = Integer.parseInt(BrString(UserString, 5));
		UserInfo[4] = (int) (Long.parseLong(BrString(UserString, 6)) / (1000000));
		UserInfo[5] = (int) (Long.parseLong(BrString(UserString, 6)) % 1000000);

		getNewFriendSearchInfo(seq, UserInfo, UserStrInfo[0], UserStrInfo[1]);
	}

	/**
	 * arg is {seq, friend seq, favorite flag}; type 196 has no parser in run.
	 */
	public void net_new_bestfriend(int arg[]) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Friend.aspx?@event_code=18");
		urlString.append("&@user_seq=" + arg[0]);
		urlString.append("&@register_seq=" + arg[1]);
		urlString.append("&@favorite=" + arg[2]);
		netType = NET_NEW_BESTFRIEND;
		comConnect(urlString);
	}

	/**
	 * arg is {seq}; the reply is a plain list of users.
	 */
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

			// Slots 1 and 2 are set to 0, and slots 3 to 6 stay 0 from allocation.
			UserInfo[i][1] = 0;
			UserInfo[i][2] = 0;
		}

		getNewQuestFriendList(num, UserInfo, UserStrInfo);
	}

	/**
	 * The nickname goes through toUtf8; arg is {seq}.
	 */
	public void net_new_friendsearch(int arg[], String Nick) {
		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/Friend.aspx?@event_code=20");
		urlString.append("&@target_nickname=" + toUtf8(Nick));
		urlString.append("&@user_seq=" + arg[0]);
		netType = NET_NEW_FRIENDSEARCH;
		comConnect(urlString);
	}

	/**
	 * A count of 0 reports seq -1 with all-zero ints and null strings.
	 */
	public void net_new_friendsearch_Receive(String result) {

		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);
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
			// A field 7 longer than five characters sets slot 4 to 1.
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

	/**
	 * The reply is ignored; only completion and the callback follow.
	 */
	public void net_net_happyPot_Receive(String result) {

	}

	/**
	 * userSeq is {seq, register seq, board seq, attached seq}; type 74 reads the reply as
	 * comments.
	 */
	public void commentWrite2(int userSeq[], String contents) {

		StringBuffer urlString = new StringBuffer(
				"https://game-server.example:5330/web/blog.aspx?@event_code=11");
		urlString.append("&@user_seq=" + userSeq[0]);
		urlString.append("&@register_seq=" + userSeq[1]);
		urlString.append("&@board_seq=" + userSeq[2]);
		urlString.append("&@attatched_seq=" + userSeq[3]);
		urlString.append("&@content=" + toUtf8(contents));
		comData.LOGE("urlString" + urlString);
		netType = 74;
		comConnect(urlString);
	}

	/**
	 * Not reached from run, which sends type 74 replies to commentReadReceive.
	 */
	public void commentWrite2_Receive(String result) {

	}


	/**
	 * Runs on the caller's thread like sendBlog, with the board seq and a picture-edit flag; the
	 * image part is written only when mPhoto is non-null.
	 */
	public void sendBlog2(int tpye, int userSeq, int boardSeq, String title,
			int picEdit, byte[] mPhoto) {

		// complete is set first so the worker thread leaves its loop.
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
			url = new URL(comData.address(urlString.toString()));
			http = (HttpURLConnection) url.openConnection();

			HttpFileWrite(urlString.toString());

			http.setDoInput(true);
			http.setDoOutput(true);
			http.setUseCaches(false);

			http.setRequestProperty("Connection", "Keep-Alive");
			http.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);
			http.connect();

			if (mPhoto != null) {
				DataOutputStream dos = new DataOutputStream(
						http.getOutputStream());

				dos.writeBytes((twoHyphens + boundary) + lineEnd);
				dos.writeBytes("Content-Disposition: form-data; name=\"userfile\";filename=\"tempFileName\""
						+ lineEnd);
				dos.writeBytes(lineEnd);
				dos.write(mPhoto);
				dos.writeBytes(lineEnd);

				dos.writeBytes((twoHyphens + boundary) + twoHyphens + lineEnd);

				comData.LOGE("File is written");
				dos.flush();
				dos.close();
			}

			BufferedReader in = new BufferedReader(new InputStreamReader(
					http.getInputStream()));
			StringBuffer buffer = new StringBuffer();
			int c;
			while (true) {
				c = in.read();
				if (c == -1) {
					break;
				}
				buffer.append((char) c);

			}
			String result = new String(buffer);

			in.close();
			http.disconnect();

			comData.LOGE("result" + result);
			comData.LOGE("regist receve  "
					+ result.replace("<table>", Or_LINE_SEPERATOR));
			
			// The reply is read as a post row followed by comments, so it must match
			// commentReadReceive's layout.
			commentReadReceive(result);
		} catch (IOException e) {
			e.printStackTrace();
			comData.LOGE("msg111111111111111111111111");
			// the engine learns that the upload failed
			getError();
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

	/**
	 * Reads one line of weekly stats into 13 int slots and 12 strings.
	 */
	public void stats_Receive(String result) {
		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);
		// A count of 0 sends all-zero ints and null strings.
		if (num == 0) {
			int[] statsInfo = new int[13];
			String[] statsStrInfo = new String[12];

			getStats(statsInfo, statsStrInfo);
		} else {

			int[] statsInfo = new int[13];
			String[] statsStrInfo = new String[12];

			String StatsString = result.split("<table>")[2];
			comData.LOGE("line " + StatsString);

			// Fields come in groups of four: two ints into the next two int slots, then strings
			// into slot k and k+6 for group k. The sixth group has one int, so slots 11 and 12
			// stay 0.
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

	/**
	 * Only the first event row is used, and its values go straight into comData.
	 */
	public void net_event_Receive(String result) {

		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);

		// A count of 0 sets the picture to "0" and leaves the other event values in comData as
		// they were.
		if (num == 0) {
			comData.event_pic = "0";
		} else {
			int[][] eventInts = new int[num][2];
			String[][] eventStrs = new String[num][4];

			String StatsString = result.split("<table>")[2];
			comData.LOGE("line " + StatsString);
			comData.event_pic = BrString(StatsString, 0);
			comData.event_url = BrString(StatsString, 1);
			// Start and end values are parsed as longs; a non-number throws into run's outer
			// catch.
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

	/**
	 * Picks one banner row at random.
	 */
	public void net_banner_Receive(String result) {

		Log.i("******net_banner_Receive ******", "result Value:" + result);
		String msg = result.split("<table>")[0];
		int num = Integer.parseInt(msg);
		if (num != 0) {
			String[] str = new String[4];

			Random rand = new Random();
			int randNum = rand.nextInt(num);

			String StatsString = result.split("<table>")[2 + randNum];
			comData.LOGE("line " + StatsString);

			str[0] = BrString(StatsString, 0);
			str[1] = BrString(StatsString, 1);
			// A field 1 of three characters or fewer is replaced by field 3.
			if (str[1].length() <= 3)

				str[1] = BrString(StatsString, 3);
			// str[2] and str[3] are never assigned, so native code receives null for both.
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
		String numString = result.split("<table>")[0];
		int Blognum = Integer.parseInt(numString);

		int[][] blogInfo = new int[Blognum][3];
		String[][] blogInfoStr = new String[Blognum][3];
		comData.LOGE("Blognum" + Blognum);
		for (int i = 0; i < Blognum; i++) {
			String blogString = result.split("<table>")[2 + i];

			blogInfo[i][0] = Integer.parseInt(BrString(blogString, 0));
			blogInfoStr[i][0] = BrString1(blogString, 1);
			blogInfoStr[i][1] = BrString1(blogString, 2);
			blogInfoStr[i][2] = BrString1(blogString, 3);
			blogInfo[i][1] = Integer.parseInt(BrString(blogString, 4));
			blogInfo[i][2] = Integer.parseInt(BrString(blogString, 5));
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
		try {

			String eventSeq = BrString1(eventString, 0);
			int type = Integer.parseInt(BrString1(eventString, 4));
			String term = null;
			String eventUrl = null;
			// Type 0 sends null term and address; any other type builds the term text.
			if (type != 0) {
				String startDate = BrString1(eventString, 1);

				// Characters 5 to 6 and 8 to 9 of the two text fields are read as numbers, so "03"
				// becomes 3 in the term text.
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
			// A bad header is only printed; the coupon list below is still read.
			e.printStackTrace();
		}

		String couponNum = result.split("<table>")[3];
		int num = Integer.parseInt(couponNum);

		comData.LOGE("coupon" + num);
		// A negative count returns; a count of 0 skips getCoupon.
		if (num < 0) {
			return;
		}

		int[] couponInfo = new int[num];
		String[][] couponInfoStr = new String[num][5];

		for (int i = 0; i < num; i++) {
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

		// Each coupon row goes out as five strings that default to empty.
		if (num > 0) {
			getCoupon(num, couponInfoStr);
		}
		return;
	}


	// 쿠폰 삭제 요청
	public void net_coupondel(int[] data, String rewardSeq) {
		// data is {seq}; the reward seq is appended as given.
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
		int resultCode = Integer.parseInt(returnString);
		comData.LOGE("net_coupondel_Receive" + resultCode);

		if (resultCode != 1) {
			getError();
		}
	}


	// 아이템 정보 날짜 확인 요청
	public void net_itemInfoDateCheck() {
		// Sends no parameters at all.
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
		// index must be 0 to 13, a position in itemType.
		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/Garden.aspx?@event_code=17");
		// The type name goes through toUtf8, so the space in names such as "flower pot" is sent as
		// "+".
		buffer.append("&@item_type=" + toUtf8(itemType[index]));
		comData.LOGE("urlString" + buffer);
		netType = 310;
		comConnect(buffer);
	}

	public void net_itemInfo_Receive(String msg) {
		int itemLength;

		// 전체수(줄수)
		String itemNumString = msg.split("<table>")[0];
		itemLength = Integer.parseInt(itemNumString);
		comData.LOGE("net_itemInfo_Receive" + itemLength);

		int[][] itemInt = new int[itemLength][10];
		String[] itemString = new String[itemLength];
		String tmpstr = "";

		for (int loopi = 0; loopi < itemLength; loopi++) {
			tmpstr = msg.split("<table>")[loopi + 2];

			// item_code
			if (isItemCode(BrString(tmpstr, 0))) {
				// Codes not in ITEM_CODE get -1 instead of CodetoNum's numeric fallback.
				itemInt[loopi][0] = CodetoNum(BrString(tmpstr, 0));
			} else {
				itemInt[loopi][0] = -1;
			}

			// name
			itemString[loopi] = BrString(tmpstr, 1);

			// item_type
			itemInt[loopi][1] = 0;
			// The type slot takes the position of the matching itemType name, last match winning,
			// and 0 when none matches.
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
				// Column 6 depends on the type: a plain number for 0 and 12, an item position for
				// 10 (a code "petcd00002" gives 275), and 0 for every other type.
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

		getItemInfo(itemLength, itemString, itemInt);
	}

	// 비료 구매하기
	public void net_biryo(int[] data) {
		StringBuffer buffer = new StringBuffer(
				"https://game-server.example:5330/web/market.aspx?@event_code=7");
		buffer.append("&@user_seq=" + data[0]); // 사용자번호
		// data is {seq, item position, plant position, position, cherry, berry}; the item indexes
		// ITEM_CODE directly, the plant goes through NumtoCode.
		buffer.append("&@item_code=" + ITEM_CODE[data[1]]); // 아이템코드
		buffer.append("&@plant_code=" + NumtoCode(data[2])); // 식물코드
		buffer.append("&@position=" + data[3]); // 부착위치
		buffer.append("&@cherry=" + data[4]); // 체리잭
		buffer.append("&@berry=" + data[5]); // 베리잭
		netType = 320;
		comConnect(buffer);
	}

	/**
	 * The reply is ignored; only completion and the callback follow.
	 */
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

			biInt[loopi][1] = Integer.parseInt(BrString(tmpstr, 1));
		}

		// The second array is sized by the second count before tmpmax is reused as the line of its
		// first row.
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
		// data is {seq, item position, cherry, berry}; the item indexes ITEM_CODE directly.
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
			int[] invenExtendInfo = { Integer.parseInt(BrString(tmpstr, 0)),
					Integer.parseInt(BrString(tmpstr, 1)) };
			getInvenExtend(invenExtendInfo);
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
		// data is {seq, item position, cherry, berry}; the item indexes ITEM_CODE directly.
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
		// Each board row carries five fields: seq, state, code, info text and owner.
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
				tempstr[i][0] = BrString(tmpstr, 2);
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
		// Reads deco boards with their count at table and rows from table+2; nothing is sent for a
		// count of 0 or less.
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
				// The code is kept both as text and as its position, so "dcbrd00002" also becomes
				// 269.
				Info[i][2] = CodetoNum(BrString(tmpstr, 2));

				StrInfo[i][1] = BrString(tmpstr, 3);

				Info[i][3] = Integer.parseInt(BrString(tmpstr, 4));

			}
			getDecoBoardInfo(num, Info, StrInfo);
		}

	}
	
	
	
	/**
	 * data[3] is not sent; cherry and berry come from data[4] and data[5], and the text goes
	 * through toUtf8.
	 */
	public void net_DecoBoard_Change_Sender(int[] data, String str)// 체리 베리 에
																// 대한 정보임..
	{
		mySeq = data[0];
		StringBuffer buffer = new StringBuffer("https://game-server.example:5330/web/market.aspx?@event_code=10");
		buffer.append("&@user_seq=" + data[0]);// 사용자seq
		buffer.append("&@item_code=" + ITEM_CODE[data[1]]);// 아이템코드
		buffer.append("&@seq=" + data[2]);// 장식판의 시퀀스번호..
		buffer.append("&@talk=" + toUtf8(str));// 새롭게 바꾸고자 하는 정보
		// data is {seq, item position, board seq, unused, cherry, berry}, so callers must supply
		// six entries.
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

		// Cherry and berry are sent even when the result is not positive.
		cherryJack[0] = Integer.parseInt(BrString(tempstr, 1));
		cherryJack[1] = Integer.parseInt(BrString(tempstr, 2));
		getCherry(cherryJack[0]);
		getBerry(cherryJack[1]);

		// Boards are parsed and sent only for a positive result.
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
	

	/**
	 * Sends seq to the configure service, event 4; type 341 has no parser in run, so only
	 * completion and the callback follow.
	 */
	public void net_Google_Crack_User(int seq)// 새로 들어온 SEQ
					
	{
		StringBuffer buffer = new StringBuffer("https://game-server.example:5330/web/Configure.aspx?@event_code=4");
		
		buffer.append("&@user_seq=" + seq);
		
		netType = 341;
		comConnect(buffer);

		Log.i("***Google_Crack_UserSender***", "UserSender seq Value:" + seq);
	}
	
	/**
	 * Empty; nothing calls it in this class.
	 */
	public void net_Google_Crack_User_Re()
	{
	}

	// ////////////<other functions>////////////////////////

	// 앞 수 뒤에 6자리로 채운 뒷 수를 붙임
	String Day(int code, int pad) {
		// Appends pad as exactly six digits: Day(42, 123) gives "42000123", the inverse of the
		// /1000000 and %1000000 split in the parsers. pad must have at most six digits.
		String ret = code + "";
		ret += addCode("000000", pad);
		return ret;
	}

	// 코드 패딩
	String addCode(String code, int pad) {
		// Keeps the first code.length() minus digits characters of code and appends pad:
		// ("grwst00001", 7) gives "grwst00007", and ("000000", 123) gives "000123". Negative pads
		// count as 0.
		if (pad < 0)
			pad = 0;
		String padder = pad + "";

		char[] array = new char[100];
		code.getChars(0, code.length(), array, 0);

		// code must fit the 100-character buffer, and pad must not have more digits than code has
		// characters, or the copy throws.
		return String.copyValueOf(array, 0, code.length() - padder.length())
				+ padder;
	}

	// 수를 코드로 바꿈
	String NumtoCode(int num) {
		
		// -1 becomes an empty parameter value; every other value indexes ITEM_CODE directly and
		// must be 0 to 332.
		if (num == -1)
			return "";
		
		return ITEM_CODE[num];
	}

	// 아이템 코드 목록에 있는지 확인
	boolean isItemCode(String itemCode) {
		// A case-insensitive linear search over all 333 codes.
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
			// Null and strings of at most one character give -1 without any lookup.
			return -1;
		}

		int i;

		String codeindex = "";
		String codevale = "";

		// Codes starting with "buff_pttn" parse the text after it, so "buff_pttn2" gives 2. Other
		// codes are looked up in ITEM_CODE and return their position, so "flwpt00003" gives 45.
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
			// Codes not found parse from their sixth character on, so "grwst00004" gives 4; text
			// that is not a number gives -1 through the catch below.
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

	/**
	 * The methods from here on are implemented in native code through JNI. Each parser ends by
	 * calling one or more of them, on the worker thread or, for the upload methods, on the
	 * caller's thread.
	 */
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

	/**
	 * Receives the seq parsed from a successful registration or login.
	 */
	public native void getMySeq(int seq);

	public native void getOtherPet1(int num);

	public native void getOtherPet2(int num1, String str, int num2);

	/**
	 * Receives netType from getError() for every failure except types 60 and 1.
	 */
	public native void getError(int errorCode);

	public native void getFlowerInfo(int[] data);

	public native void getMyGardenInfo(int[] data, String str);

	public native void getOtherGardenInfo(int[] data, String str);

	public native void getFlowerControl(int[] data);

	public native void getFriend2(int num, int[][] info, String[] strInfo1, String[] strInfo2);

	/**
	 * Receives the image type, index and address saved by getImage, then the ARGB pixels, width
	 * and height.
	 */
	public native void getImage(int num1, int num2, String str, int[] data, int num3, int num4);

	public native void getOriginalPic(String url);

	public native void getInvenExtend(int[] data);

	public native void getInven(int[] data);

	public native void getItemInfoDate(String date);

	public native void getItemInfo(int num, String[] itemName, int[][] itemInfo);

	public native void getMsgTotalNum(int num);

	/**
	 * Receives the stored image type, index and address when an image request fails or its address
	 * is under five characters.
	 */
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
	/**
	 * Called before each non-empty inventory list is sent item by item.
	 */
	public native void invenClear();
	///////////////////</DecoBoard>///////////////////////////

	public native void getCherry(int i);	// 보유 체리

	/**
	 * Receives berry totals from market purchases, the other-pet reply and deco board changes.
	 */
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

	/**
	 * Called by ProfileReceive when the first string is present; getMyProfile2 covers the case
	 * where it is null.
	 */
	public native void getMyProfile(int data[], String name, String intro, String url);

}
