package kr.co.seltevan.Plant;

/**
 * Each instance carries one request, chosen by call, and holds that request's flags and counters.
 * Make a new instance for every request.
 */
public class HttpConnect extends Thread {
	final double VERSION = 1.36;

	/**
	 * Already in key=value form, so it can be appended to a query or form body as it stands.
	 */
	final String DEVICE_TYPE = "device_type=6";

	// 0
	final int LOGIN = 0;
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

	// 4
	final int INVEN = 40;
	final int INVENSELL = 41;
	final int INVENMOVE = 42;
	final int INVENUSE1 = 43;
	final int INVENUSE2 = 44;
	final int INVENUSE3 = 45;
	final int INVENUSE4 = 46;

	// 5
	final int MARKET = 50;
	/**
	 * Shares 50 with MARKET, so code keyed on the number treats the two as one request. MARKETBUY2
	 * to MARKETBUY5 follow on as 51 to 54.
	 */
	final int MARKETBUY1 = 50;
	final int MARKETBUY2 = 51;
	final int MARKETBUY3 = 52;
	final int MARKETBUY4 = 53;
	final int MARKETBUY5 = 54;

	final int GETIMAGE = 60;
	final int SENDIMAGE = 63;

	// 6
	final int MYPROFILE = 61;
	final int MYPROFILEEDIT = 62;
	/**
	 * Shares 63 with SENDIMAGE, so code keyed on the number cannot tell these two requests apart.
	 */
	final int OTHER_PROFILE = 63;

	// 7
	final int BLOG_MYREAD = 70;
	final int COMMENTREAD = 71;
	final int BLOG_READ = 72;
	final int BLOG_OTHERREAD = 73;
	final int COMMENTREAD2 = 74;

	// 8
	final int FRIEND_READ1 = 80;
	final int FRIEND_READ2 = 81;
	final int FRIEND_READ3 = 82;
	final int FRIEND_READ4 = 83;
	final int FRIEND_READ5 = 85;
	final int FRIENDQUEST = 86;
	final int FRIEND_QUESTLIST = 87;
	final int FRIEND_DEL = 88;

	// 9
	final int NEWS_READ1 = 90;
	final int NEWS_READ2 = 91;

	// 10
	final int MSG_SEND = 100;
	final int MSG_RECV1 = 101;
	final int MSG_RECV2 = 102;
	final int MSG_DEL = 103;
	final int MSG_SEND1 = 105;
	final int MSG_SEND2 = 106;

	final int OTHERGARDEN = 110;

	// 12
	final int OTHER_PET = 120;

	// 13
	final int EDITPASS = 130;

	// 14
	final int TUTO_PETSEL = 140;

	// 15
	final int TUTO_GARDEN = 150;

	// 16
	final int RESULT_EXPLORATION = 160;

	// 17
	final int Map_INIT = 170;
	final int Map_IMHERE = 171;
	final int Map_USRINFO = 172;
	final int Map_IMAGE = 173;

	// 18
	final int QUEST_GET = 180;

	// 19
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

	// 25
	final int STATS = 250;

	final int BLOG_NEWS = 260;

	final int EVENT = 270;

	final int BANNER = 280;

	final int GETSNS = 290;
	final int GETBLOG = 291;

	final int COUPONLIST = 300;
	final int COUPONDEL = 301;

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
	 * complete and resultType start false and 0 on every new instance, so no result carries over
	 * from an earlier request.
	 */
	boolean complete = false;
	int resultType = 0;

	/**
	 * Outcome codes for failState. Keep them distinct from each other.
	 */
	final int SUCC = 0;
	final int FAIL = 1;
	final int TIMEOUT = 2;
	final int WRONGVALUE = 3;

	/**
	 * Starts at 0, which equals SUCC, so an instance that never records an outcome reads as a
	 * success.
	 */
	int failState = 0;

	boolean runing = false;

	/**
	 * The constructor resets connectingTryCount to 0 before the thread starts, so every request
	 * begins its tries from zero.
	 */
	int connectingCount = 0;
	int connectingTryCount = 0;

	boolean httpSuc = true;

	int call;
	/**
	 * The -1 default is always replaced, because the only constructor assigns the index it is
	 * given.
	 */
	int net_arrIndex = -1;

	/**
	 * Values for choosing between the Java path and the native path.
	 */
	final int JAVA = 0;
	final int NDK = 1;

	/**
	 * The comments after the entries mark positions 0 to 4 and 10. Inserting or removing an entry
	 * shifts every later URL to a new position.
	 */
	String[] httpName = {
			"https://game.example:5330/web/access.aspx?@event_code=1", // LOGIN = 0;
			"https://game.example:5330/web/access.aspx?@event_code=2", // REGIST = 1;
			"https://game.example:5330/web/access.aspx?@event_code=3", // NIKCHECK = 2;
			"https://game.example:5330/web/access.aspx?@event_code=4", // REGIST_READY = 3;
			"https://game.example:5330/web/access.aspx?@event_code=5", // SEND_PASS = 4;
			"https://game.example:5330/web/Quest.aspx?@event_code=1", // 5
			"https://game.example:5330/web/Quest.aspx?@event_code=2",
			"https://game.example:5330/web/Quest.aspx?@event_code=3",
			"https://game.example:5330/web/Quest.aspx?@event_code=4",
			"https://game.example:5330/web/Quest.aspx?@event_code=5",
			"https://game.example:5330/web/Garden.aspx?@event_code=1", // MYGARDENINFO = 10;
			"https://game.example:5330/web/Garden.aspx?@event_code=2",
			"https://game.example:5330/web/Garden.aspx?@event_code=3",
			"https://game.example:5330/web/Garden.aspx?@event_code=4",
			"https://game.example:5330/web/Garden.aspx?@event_code=5",
			"https://game.example:5330/web/Garden.aspx?@event_code=6",
			"https://game.example:5330/web/Garden.aspx?@event_code=7",
			"https://game.example:5330/web/Garden.aspx?@event_code=8",
			"https://game.example:5330/web/Garden.aspx?@event_code=9",
			"https://game.example:5330/web/Garden.aspx?@event_code=10",
			"https://game.example:5330/web/Garden.aspx?@event_code=11",
			"https://game.example:5330/web/Garden.aspx?@event_code=12",
			"https://game.example:5330/web/Garden.aspx?@event_code=13",
			"https://game.example:5330/web/Garden.aspx?@event_code=14",
			"https://game.example:5330/web/Garden.aspx?@event_code=15",
			"https://game.example:5330/web/spot.aspx?@event_code=1",
			"https://game.example:5330/web/spot.aspx?@event_code=2",
			"https://game.example:5330/web/spot.aspx?@event_code=3",
			"https://game.example:5330/web/spot.aspx?@event_code=4",
			"https://game.example:5330/web/spot.aspx?@event_code=5",
			"https://game.example:5330/web/spot.aspx?@event_code=6",
			"https://game.example:5330/web/spot.aspx?@event_code=7",
			"https://game.example:5330/web/spot.aspx?@event_code=8",
			"https://game.example:5330/web/spot.aspx?@event_code=9",
			"https://game.example:5330/web/spot.aspx?@event_code=10",
			"https://game.example:5330/web/spot.aspx?@event_code=11",
			"https://game.example:5330/web/spot.aspx?@event_code=12",
			"https://game.example:5330/web/inventory.aspx?@event_code=1",
			"https://game.example:5330/web/inventory.aspx?@event_code=2",
			"https://game.example:5330/web/inventory.aspx?@event_code=3",
			"https://game.example:5330/web/inventory.aspx?@event_code=4",
			"https://game.example:5330/web/inventory.aspx?@event_code=5",
			"https://game.example:5330/web/inventory.aspx?@event_code=6",
			"https://game.example:5330/web/market.aspx?@event_code=1",
			"https://game.example:5330/web/market.aspx?@event_code=2",
			"https://game.example:5330/web/market.aspx?@event_code=3",
			"https://game.example:5330/web/market.aspx?@event_code=4",
			"https://game.example:5330/web/market.aspx?@event_code=5",
			"https://game.example:5330/web/market.aspx?@event_code=6",
			"https://game.example:5330/web/Map.aspx?@event_code=1",
			"https://game.example:5330/web/Map.aspx?@event_code=2",
			"https://game.example:5330/web/Map.aspx?@event_code=3",
			"https://game.example:5330/web/Map.aspx?@event_code=4",
			"https://game.example:5330/web/News.aspx?@event_code=1",
			"https://game.example:5330/web/News.aspx?@event_code=2",
			"https://game.example:5330/web/News.aspx?@event_code=3",
			"https://game.example:5330/web/News.aspx?@event_code=4",
			"https://game.example:5330/web/News.aspx?@event_code=5",
			"https://game.example:5330/web/News.aspx?@event_code=6",
			"https://game.example:5330/web/News.aspx?@event_code=7",
			"https://game.example:5330/web/News.aspx?@event_code=8",
			"https://game.example:5330/web/News.aspx?@event_code=9",
			"https://game.example:5330/web/blog.aspx?@event_code=1",
			"https://game.example:5330/web/blog.aspx?@event_code=2",
			"https://game.example:5330/web/blog.aspx?@event_code=3",
			"https://game.example:5330/web/blog.aspx?@event_code=4",
			"https://game.example:5330/web/blog.aspx?@event_code=5",
			"https://game.example:5330/web/blog.aspx?@event_code=6",
			"https://game.example:5330/web/blog.aspx?@event_code=7",
			"https://game.example:5330/web/blog.aspx?@event_code=8",
			"https://game.example:5330/web/blog.aspx?@event_code=9",
			"https://game.example:5330/web/blog.aspx?@event_code=10",
			"https://game.example:5330/web/blog.aspx?@event_code=11",
			"https://game.example:5330/web/blog.aspx?@event_code=12",
			"https://game.example:5330/web/blog.aspx?@event_code=13",
			"https://game.example:5330/web/blog.aspx?@event_code=14",
			"https://game.example:5330/web/Post.aspx?@event_code=1",
			"https://game.example:5330/web/Post.aspx?@event_code=2",
			"https://game.example:5330/web/Post.aspx?@event_code=3",
			"https://game.example:5330/web/Post.aspx?@event_code=4",
			"https://game.example:5330/web/Post.aspx?@event_code=5",
			"https://game.example:5330/web/Post.aspx?@event_code=6",
			"https://game.example:5330/web/Post.aspx?@event_code=7",
			"https://game.example:5330/web/Post.aspx?@event_code=8",
			"https://game.example:5330/web/Friend.aspx?@event_code=1",
			"https://game.example:5330/web/Friend.aspx?@event_code=2",
			"https://game.example:5330/web/Friend.aspx?@event_code=3",
			"https://game.example:5330/web/Friend.aspx?@event_code=4",
			"https://game.example:5330/web/Friend.aspx?@event_code=5",
			"https://game.example:5330/web/Friend.aspx?@event_code=6",
			"https://game.example:5330/web/Friend.aspx?@event_code=7",
			"https://game.example:5330/web/Friend.aspx?@event_code=8",
			"https://game.example:5330/web/Friend.aspx?@event_code=9",
			"https://game.example:5330/web/Friend.aspx?@event_code=10",
			"https://game.example:5330/web/Friend.aspx?@event_code=11",
			"https://game.example:5330/web/Friend.aspx?@event_code=12",
			"https://game.example:5330/web/Friend.aspx?@event_code=13",
			"https://game.example:5330/web/Friend.aspx?@event_code=14",
			"https://game.example:5330/web/Friend.aspx?@event_code=15",
			"https://game.example:5330/web/Friend.aspx?@event_code=16",
			"https://game.example:5330/web/Friend.aspx?@event_code=17",
			"https://game.example:5330/web/Friend.aspx?@event_code=18",
			"https://game.example:5330/web/Friend.aspx?@event_code=19",
			"https://game.example:5330/web/Friend.aspx?@event_code=20",
			"https://game.example:5330/web/profile.aspx?@event_code=1",
			"https://game.example:5330/web/profile.aspx?@event_code=2",
			"https://game.example:5330/web/profile.aspx?@event_code=3",
			"https://game.example:5330/web/profile.aspx?@event_code=4",
			"https://game.example:5330/web/Configure.aspx?@event_code=1",
			"https://game.example:5330/web/Configure.aspx?@event_code=2",
			"https://game.example:5330/web/Configure.aspx?@event_code=3",
			"https://203.0.113.10:5330/Files" };

	String[] categoryName = { "버전체크", 
		"신규등록 버튼", 
		"로그인 버튼", 
		"비밀번호 찾기 버튼",
		"닉네임 중복 체크", 
		"퀘스트 정보 받기 ", 
		"퀘스트 신규 등록 ", 
		"퀘스트 수락 ", 
		"퀘스트 수행 ", 
		"퀘스트 취소 ", 
		"게임 접속 ", 
		"타 유저 정원 방문 ", 
		"나무 열매 수확 ",
		"타 유저 정원 나무 열매 수확 ", 
		"식물 매도 ", 
		"데코템1 매도 ", 
		"아이템 수납 ", 
		"기본 펫 지정 ",
		"최근 정원 방문 유저 ", 
		" ", 
		"푸쉬 ", 
		"병푸쉬 ", 
		"물부족푸쉬 ", 
		"열매푸쉬 ",
		"체리 획득", 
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
		"인벤(창고) 진입", 
		"인벤 선택", 
		"인벤토리 내 위치변경 ",
		"인벤토리 내 아이템 사용(화분 또는 데코템1) ",
		"인벤토리 내 아이템 사용(사료) " , 
		"인벤토리 내 아이템 마켓 매도 ", 
		"마켓진입",
		"구매하기(일반 아이템)", 
		"구매하기(정원 확장) ", 
		"구매하기(베리 → 체리 전환) ", 
		"구매하기(베리) ",
		"구매하기(물충전 아이템) ", 
		"지도 진입 ", 
		"I'm here! 버튼 ", 
		" ", 
		"탐험 보상 ", 
		"소식 진입 ",
		"소식 글 더 보기 ", 
		" ", 
		"공지사항 ", 
		"업데이트사항 ", 
		"이벤트사항 ", 
		"배너 ", 
		"일주일 통계 ",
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
		"쪽지함 진입 / 받은 쪽지함 탭 ", 
		"쪽지 본문 보기 ",
		"삭제", 
		"보낸 쪽지함 탭 ", 
		"받은 쪽지 더 보기 ", 
		"보낸 쪽지 더 보기 ", 
		"쪽지 보내기 ",
		"신규 쪽지 리스트 ", 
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
		"프로필 진입 ", 
		"타 유저의 프로필 진입 ", 
		"프로필 사진 변경 ", 
		"프로필 내용 변경 ",
		"환경 설정 진입 ", 
		"푸쉬 설정 변경 ", 
		"비밀번호 변경 ", 
		"이미지받기" };

	int noticeNum = 1;
	int imgType = 0;
	String imgAddress = null;
	int imgIndex = 0;

	/**
	 * These three strings build a multipart/form-data body. With "*****" as the boundary, each
	 * part opens with "--*****\r\n" and the body closes with "--*****--\r\n". Uploaded bytes must
	 * never contain that boundary text.
	 */
	String lineEnd = "\r\n";
	String twoHyphens = "--";
	String boundary = "*****";

	/**
	 * The item type names, kept in a fixed order. Reordering them changes which name sits at each
	 * position.
	 */
	String[] itemType = { "plttp", "flower pot", "deco item", "skin1", "skin2", "skin3", "skin4", "skin5", "skin6", "decoboard", "pet", "skin7", "sp item", "changebrd" };

	final String[] ITEM_CODE = { "plt1_00000", "plt2_00000", "plt2_00001", "plt2_00002", "plt1_00001", "plt3_00000",
			"plt2_00003", "plt2_00004", "plt3_00001", "plt1_00002", "plt2_00005", "plt2_00006", "plt2_00007",
			"plt1_00003", "plt3_00002", "plt2_00008", "plt2_00009", "plt2_00010", "plt3_00003", "plt3_00004",
			"plt2_00011", "plt3_00005", "plt3_00006", "plt1_00004", "plt2_00012", "plt3_00007", "plt1_00005",
			"plt1_00006", "plt1_00007", "plt3_00008", "plt3_00009", "plt3_00010", "plt2_00013", "plt2_00014",
			"plt1_00008", "plt3_00011", "plt2_00015", "plt3_00012", "plt3_00013", "plt2_00016", "plt2_00017",
			"plt2_00018", "flwpt00000", "flwpt00001", "flwpt00002", "flwpt00003", "flwpt00004", "flwpt00005",
			"flwpt00006", "flwpt00007", "flwpt00008", "flwpt00009", "flwpt00010", "flwpt00011", "flwpt00012",
			"flwpt00013", "flwpt00014", "flwpt00015", "flwpt00016", "flwpt00017", "flwpt00018", "flwpt00019",
			"flwpt00020", "flwpt00021", "flwpt00022", "flwpt00023", "flwpt00024", "flwpt00025", "flwpt00026",
			"flwpt00027", "flwpt00028", "flwpt00029", "flwpt00030", "flwpt00031", "flwpt00032", "flwpt00033",
			"flwpt00034", "flwpt00035", "flwpt00036", "flwpt00037", "flwpt00038", "flwpt00039", "flwpt00040",
			"flwpt00041", "flwpt00042", "dcitm00000", "dcitm00001", "dcitm00002", "dcitm00003", "dcitm00004",
			"dcitm00005", "dcitm00006", "dcitm00007", "dcitm00008", "dcitm00009", "dcitm00010", "dcitm00011",
			"dcitm00012", "dcitm00013", "dcitm00014", "dcitm00015", "dcitm00016", "dcitm00017", "dcitm00018",
			"dcitm00019", "dcitm00020", "dcitm00021", "dcitm00022", "dcitm00023", "dcitm00024", "dcitm00025",
			"dcitm00026", "dcitm00027", "dcitm00028", "dcitm00029", "dcitm00030", "dcitm00031", "dcitm00032",
			"dcitm00033", "dcitm00034", "dcitm00035", "dcitm00036", "dcitm00037", "dcitm00038", "dcitm00039",
			"dcitm00040", "dcitm00041", "dcitm00042", "skn1_00000", "skn1_00001", "skn1_00002", "skn1_00003",
			"skn1_00004", "skn1_00005", "skn1_00006", "skn1_00007", "skn1_00008", "skn1_00009", "skn1_00010",
			"skn1_00011", "skn1_00012", "skn1_00013", "skn1_00014", "skn1_00015", "skn1_00016", "skn1_00017",
			"skn1_00018", "skn1_00019", "skn1_00020", "skn2_00000", "skn2_00001", "skn2_00002", "skn2_00003",
			"skn2_00004", "skn2_00005", "skn2_00006", "skn2_00007", "skn2_00008", "skn2_00009", "skn2_00010",
			"skn2_00011", "skn2_00012", "skn2_00013", "skn2_00014", "skn2_00015", "skn2_00016", "skn2_00017",
			"skn2_00018", "skn2_00019", "skn2_00020", "skn2_00021", "skn2_00022", "skn2_00023", "skn2_00024",
			"skn3_00000", "skn3_00001", "skn3_00002", "skn3_00003", "skn3_00004", "skn3_00005", "skn3_00006",
			"skn3_00007", "skn3_00008", "skn3_00009", "skn3_00010", "skn3_00011", "skn3_00012", "skn3_00013",
			"skn3_00014", "skn3_00015", "skn3_00016", "skn3_00017", "skn3_00018", "skn3_00019", "skn3_00020",
			"skn3_00021", "skn4_00000", "skn4_00001", "skn4_00002", "skn4_00003", "skn4_00004", "skn4_00005",
			"skn4_00006", "skn4_00007", "skn4_00008", "skn4_00009", "skn4_00010", "skn4_00011", "skn4_00012",
			"skn4_00013", "skn4_00014", "skn4_00015", "skn4_00016", "skn4_00017", "skn4_00018", "skn4_00019",
			"skn4_00020", "skn4_00021", "skn4_00022", "skn4_00023", "skn4_00024", "skn4_00025", "skn4_00026",
			"skn4_00027", "skn4_00028", "skn4_00029", "skn4_00030", "skn4_00031", "skn5_00000", "skn5_00001",
			"skn5_00002", "skn5_00003", "skn5_00004", "skn5_00005", "skn5_00006", "skn5_00007", "skn5_00008",
			"skn5_00009", "skn5_00010", "skn5_00011", "skn5_00012", "skn5_00013", "skn5_00014", "skn5_00015",
			"skn5_00016", "skn5_00017", "skn5_00018", "skn5_00019", "skn5_00020", "skn5_00021", "skn5_00022",
			"skn6_00000", "skn6_00001", "skn6_00002", "skn6_00003", "skn6_00004", "skn6_00005", "skn6_00006",
			"skn6_00007", "skn6_00008", "skn6_00009", "skn6_00010", "skn6_00011", "skn6_00012", "skn6_00013",
			"skn6_00014", "skn6_00015", "skn6_00016", "dcbrd00001", "dcbrd00002", "dcbrd00003", "dcbrd00004",
			"dcbrd00005", "petcd00000", "petcd00001", "petcd00002", "petcd00003", "petcd00004", "petcd00005",
			"petcd00006", "petcd00007", "petcd00008", "petcd00009", "petcd00010", "petcd00011", "petcd00012",
			"petcd00013", "petcd00014", "petcd00015", "petfd00000", "skn7_00000", "skn7_00001", "skn7_00002",
			"skn7_00003", "skn7_00004", "skn7_00005", "skn7_00006", "skn7_00007", "skn7_00008", "skn7_00009",
			"skn7_00010", "skn7_00011", "skn7_00012", "skn7_00013", "skn7_00014", "skn7_00015", "skn7_00016",
			"skn7_00017", "skn7_00018", "gdnsz00000", "gdnsz00001", "gdnsz00002", "gdnsz00003", "gdnsz00004",
			"gdnsz00005", "water00001", "ferti00001", "buych00000", "buych00001", "buych00002", "buych00003",
			"buybr00000", "buybr00001", "buybr00002", "buybr00003", "buybr00004", "buybr00005", "buybr00006",
			"buybr00007", "inven00001", "inven00002", "change001", "change002" };

	/**
	 * Starts its own thread from the constructor, so building an instance is enough to send the
	 * request. Callers must not call start() again, because a second start() on the same Thread
	 * throws IllegalThreadStateException.
	 */
	public HttpConnect(int call, int index) {
		this.net_arrIndex = index;
		connectingTryCount = 0;
		this.call = call;
		// runing is always false on a new instance, so this branch always runs and every instance
		// starts exactly once.
		if (!runing) {
			runing = true;
			// start() must stay after the field assignments. Writes made before Thread.start() are
			// visible to run(), so run() sees this call, index and reset try count.
			this.start();
		}
	}
}
