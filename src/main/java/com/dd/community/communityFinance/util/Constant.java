/*
 * Holds app-wide constants with no methods: server addresses, intent extra keys and request codes,
 * stored-preference keys, broadcast actions, request field names and response codes, and folder
 * paths under external storage. Most fields are final; SNS_IPLANETDIRECTORYPRO_STR and
 * STOP_SUGGESTION_RECODER are not, so any class can reassign them and later readers see the new
 * value. The path fields are built once, when the class is first loaded, from
 * Environment.getExternalStorageDirectory().
 */
package com.dd.community.communityFinance.util;

import android.os.Environment;

/**
 * 公共常量
 * 
 */
public class Constant {
	
	/**
	 * Shared key for the symmetric encryption noted beside it; code that encrypts and code that
	 * decrypts must use this same string, so changing it leaves values encrypted earlier
	 * unreadable.
	 */
	public static final String AES_KEY="ABCDEFG";//对称AES加密key

	public static final String SYSTEM_INFOS_STATE = "sysInfos";

	/**
	 * A string flag, "1" or "0", so callers compare it as text, not as a number.
	 */
	public static final String ISHTTPS = "0";// 是否用https访问 1是，0否
	/**
	 * Holds the same address as URL below, so the business entry point is the same whichever of
	 * the two a caller uses.
	 */
	public static final String URLHTTPS = "http://203.0.113.10:8080/ddweb/APP/ENTRANCE";// 业务处理地址
	public static final String URL_TEST_SERVER = "https://mobile.99bill.com:443/payment";// 快钱现金收银台测试地址

	// 请将您的服务器地址粘贴到下面，可用ip和域名，例如"http://192.168.1.0:80/appIndex"
	public static final String URL = "http://203.0.113.10:8080/ddweb/APP/ENTRANCE";


	public static final String URL_FOR_WEBVIEW = "http://203.0.113.10:8080/ddweb/APP/ENROLLS"; // 返回错误页面
	public static final String URL_FOR_WEBVIEW_UPDATE = "http://203.0.113.10:8080/ddweb/APP/pageModify"; // 活动修改时的地址

	// 请将您的公能服务器地址拼接到下面，如"http://www.XXX.com/shequjinrong/appIndex.php"在此不要写成加密的https形式
	public static final String CFURL = "http://203.0.113.10:8899/shequjinrong/appIndex.php";
	/**
	 * IMAGEURL ends in a slash, so relative image paths can be appended directly; IMG_URL does
	 * not, so callers add the separator themselves.
	 */
	public static final String IMAGEURL = "http://203.0.113.10:8899/shequjinrong/";
	public static final String IMG_URL = "http://203.0.113.10:8082/image";
	/**
	 * Uploads go to the same entry point as URL.
	 */
	public static final String IMG_UPLOAD = "http://203.0.113.10:8080/ddweb/APP/ENTRANCE";

	public static final String DD_INTEGRATION_DETAIL_INTENT_TYPE = "dd_integration";// DD积分全部交易记录的intent类型
	public static final String DD_MONEY_DETAIL_INTENT_TYPE = "dd_money";// DD卡余额全部交易记录的intent类型
	public static final String DD_DETAIL_INTENT_TYPE_ALL = "ddAllIntegration";// 综合查询（临时用）的intent类型
	public static final String DD_DETAIL_INTENT_TYPE = "ddMoney";// 综合查询（临时用）的intent类型

	/**
	 * The same count, 12, is kept as an int and as a String, so the two must be changed together.
	 */
	public static final int CIRCLE_DATA_INIT = 12;// 圈子
	public static final String CIRCLE_MORE_DATA = "12";// 圈子
	public static final String MORE_DATA = "15";
	public static final String MONEY = "money";// DD卡余额交易记录查询
	public static final String POINT = "point";// DD卡积分交易记录查询
	public static final String AREA = "area";// 默认社区
	public static final String ACTY = "acty";// 已生成的活动点击跳转
	public static final String INTENT_EX = "type";
	public static final String INTEXT_STR = "name";

	public static final String PACK_NAME = "com.dd.community";// 我的包名
	public static final int MD5_SEND = 1;// MD5SEND
	public static final int MD5_PASSWORD_TIME = 3;// MD5密码加密次数
	public static final int DATA_INT = 10;// 社区新闻
	/**
	 * Request codes passed to activity starts; they need to differ from the other codes handled by
	 * the same activity so the result callback can tell which request returned.
	 */
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2123;// 选择照片回调
	public static final int COMMUNITY_ONLINE_START_ACTIVITY = 4123;// 在线活动 开始
	public static final int COMMUNITY_ONLINE_EDIT_ACTIVITY = 4125;// 在线活动  活动已生成 编辑
	public static final int START_WELCOME = 0;//启动欢迎界面
	public static final int START_PHOTO_ACTIVITY = 3112;// 照片墙
	public static final int START_READED_DEAL_ACTIVITY = 6123;// 已审批商家
	public static final int RECODE_VOICE = 291;// 录音
	public static final int START_ALL_FLAGS_ACTIVITY = 1235;
	public static final int SUGGESTION_UPLOAD_IMAGES = 7;
	public static final int TO_SELECT_PHOTO = 1;// 选择照片
	/**
	 * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms; the L suffix keeps the product in long, since
	 * as an int it would exceed 2,147,483,647 and overflow.
	 */
	public static final long C_TIME = 30L*24*60*60*1000;//缓存模版设置到一个月失效
	/**
	 * 2 × 1024 × 1024 = 2,097,152 bytes; this fits in int and is widened to long.
	 */
	public static final long MAX_IMAGE_SIZE = 2 * 1024 * 1024;

	public static final String QR_TYPE_DEVICE = "device";// 设备标签类型
	public static final String QR_TYPE_FLOWER = "flower";// 水果标签类型

	public static final String ACTIVITY_TYPE = "activity";// 活动
	public static final String BUY_TYPE = "nowbuy";// 购买类型
	public static final String NEWS_TYPE = "news";// 社区新闻
	public static final String SHOP_TYPE = "shop";// 商店
	public static final String PROPERTY_TYPE = "property";// 物业
	public static final String INTEGRATIONRULE_TYPE = "place";// 积分规则
	public static final String HOUSE_SELL_TYPE = "sell";// 二手房出售
	public static final String HOUSE_RENT_TYPE = "rent";// 二手房出租
	public static final String ORDER_TYPE = "ordertype";// 下单类型
	public static final String CIRCLE_PRAISE_TYPE = "group";// 圈子点赞类型
	public static final String CIRCLE_COMMENT_TYPE = "circle";// 圈子
	public static final String NEIGHBORS_COMMENT_TYPE = "neighbour";// 邻里帮帮
	public static final String SUGGESTION_REPAIRS_TYPE = "repairs";// 画流程， 征建议  维修
	public static final String SUGGESTION_COMPLAINT_TYPE = "complaint";// 投诉
	public static final String PPAY = "ppay";// 自助缴费
	public static final String ORDER_CLASS_TYPE = "class";// 订单 课程 类型
	public static final String PLACE_ORDER_TYPE = "plc";// 订单 场馆 类型
	public static final String APPLY_ONLINE_TYPE = "online_type";// 在线活动报名条目
	/**
	 * PLC and PLACE_ORDER_TYPE hold the same text "plc", so a comparison against either one
	 * matches both.
	 */
	public static final String PLC = "plc";// 在线活动报名条目

	public static final String N = "N";// 否
	public static final String Y = "Y";// 是

	/**
	 * Broadcast action strings; senders and receivers must use exactly these strings to reach each
	 * other.
	 */
	public static final String CHAT_CHANGES = "im.chat.changes";// 会话列表变化
	public static final String CONTACT_CHANGES = "im.contact.changes";// 联系人变化
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String GROUP_USERNAME = "item_groups";// 群组
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";// 聊天总数
																			// 小红点

	// 安全参数
	public final static String VERSION_ = "v1.1.0"; // 协议版本号
	/**
	 * Names of fields in the request and response messages; VERSION_ above is the value sent under
	 * the VERSION name.
	 */
	public final static String METHOD = "METHOD"; // 业务代码
	public final static String REQTIME = "REQTIME"; // 系统传输时间
	public final static String VERSION = "VERSION"; // 协议版本号
	public final static String MERCHANTID = "MERCHANT_ID_PLACEHOLDER"; // 商家号
	public final static String MEMBERCODE = "MEMBER_CODE_PLACEHOLDER"; // 会员号
	public final static String SIGN = "SIGN"; // 签名原串
	public final static String RECDATA = "RECDATA"; // 返回数据原文(数据id)
	/**
	 * Success code kept as the four-character text "0000" and compared as a string.
	 */
	public final static String WEB_OK = "0000"; // 网络成功
	public final static String WEB_OUT_TIME = "outtime"; //返回超时代码 后台已处理
	public final static String AILAPY_SUCCESS = "9000"; // 支付宝支付成功
	public final static String WEB_MSG = "网络开小差,请稍后再试！";
	public final static String VSIGN_MSG = "签名验证失败！";
	/**
	 * Not final, so this holds whatever value was last assigned at runtime.
	 */
	public static String SNS_IPLANETDIRECTORYPRO_STR = "";

	// 支付方式
	public static final String PAY_AL_CLIENT = "alipayclient";// 网关支付
	public static final String PAY_AL_WEB = "alipayweb";// 官网支付
	public static final String PAY_DD = "dd";// DD卡支付
	public static final String PAY_UN = "unionpay";// 银联支付

	/**
	 * Two spellings of the client name, upper and lower case, for fields that expect different
	 * case.
	 */
	public final static String clientos = "ANDROID";
	public final static String CLIENT = "android";
	public static final String FONT_SIZE = "font_size";
	public static String STOP_SUGGESTION_RECODER = "repairsRd";
	/**
	 * The storage root is joined as text with a path that ends in a slash, so a file name can be
	 * appended directly.
	 */
	public final static String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/DDCommunity/temp/";
	public final static String LOG_PATH = Environment
			.getExternalStorageDirectory() + "/DDCommunity/log/";

	/**
	 * The what values for Handler messages.
	 */
	public final static int MSG_OK_1 = 1001;
	public final static int MSG_OTHER_ERROR = 1005;
	public final static int MSG_OUT_TIME = 1006;
	public final static int MSG_CLEAN_CACHE = 1007;

	public final static String KEY_PHOTO_PATH = "photo_path";
	public final static String ISFIRSTRUN = "isFirstRun";
	public final static String PHOTO = "photo";

	public static final String VOICE_PATH = Environment
			.getExternalStorageDirectory() + "/DDCommunity/communityVoice/";// 创建录音的保存位置
	public static final String COMMUNITY_IMG_PATH = Environment
			.getExternalStorageDirectory() + "/DDCommunity/takePhoto/";
	public static final String COMMUNITY_PATH = Environment
			.getExternalStorageDirectory() + "/DDCommunity";
	/**
	 * Unlike the paths above it, this one has no trailing slash, so callers add the separator
	 * before a file name.
	 */
	public static final String MP3_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/DDCommunity/mp3";// 苹果silk音频 解码生成的mp3 保存位置

	/**
	 * A fixed file at the storage root, so each new capture overwrites the previous one.
	 */
	public static final String TAKE_PHOTO_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/image.jpg";// 选择拍照的位置

	public final static String IS_READ_PROPERTY = "propertity";// 标记已经看过物业的广告页

	// 下拉刷新的时候 设置系统当前时间
	public final static String LOGIN_UPDATE_DATE = "login_update";
	/**
	 * 更新模型数据的时间，存入sp用于请求服务器
	 */
	public final static String UPDATE_COMM_TIME = "update_comm_Time";


	// RSA私钥文件路径
	public static final String PRIVATE_KEY_PATH = "PrivateKey_Produce.pem";


	/**
	 * 清理APP消息在微商城允许的圈圈
	 */
	public final static String REFRESH_BBS_COUNT = "refresh_bbs_count";

	/**
	 * "passWord" and "password" differ only in case; keys are case-sensitive, so these are two
	 * separate stored entries.
	 */
	public final static String USER_PASSWORD = "passWord";// user保存AES加密密码
	public final static String LOGIN_PASSWORD = "password";// user保存AES加密密码
	public final static String USER_NAME = "userName";
	public final static String LOGIN_TIME = "loginTime";
	
	/**
	 * Receivers must register for this exact action string to get the cart-count update.
	 */
	public final static String BROADCAST_UPDATE_SHOP_CARD = "com.dd.community.update.shop.card";// 通知购物车数字进行改变
	public final static String BROADCAST_FINISH_SHOP_DETAIL = "com.dd.community.finish_shopdetail";// 关闭商品详情页
	public final static String SHOP = "shop";
	public final static String BROADCAST_UPDATA_MENU = "com.dd.community.updata_menu";// 更新底部menu
   public final static String SAVE_MENU = "save_menu";

    //添加圈子修改 上级页面标题
    public final static String BROADCAST_FINISH_R_TITLE = "com.dd.community.circle_title";
    //修改时间
    public final static String UPDATE_MOD_TIME= "update_mod_Time";
    //存储
    public final static String SHOPING_CART_COUNT="ShoppingCartCounts";

    public final static String SALF_FINAL="MD5PWD";
}
