/*
 * Holds the app's shared constants: status strings and messages, integer message and screen codes,
 * preference and intent keys, type tags, storage paths, server addresses and a few process-wide
 * mutable flags. Every member is static, so other classes read the values directly and nothing is
 * instantiated. The path fields are computed once, when the class is first loaded, from whatever
 * external storage directory Android reports at that moment.
 */
package com.dd.community.utils;

import android.os.Environment;

public class Constant {

	public static final String AILAPY_SUCCESS = "9000";
	public static final String WEB_OK = "0000";
	/**
	 * 服务器或者网络出错的信息
	 */
	public static final String WEB_MSG = "网络开小差,请稍后再试！";
	public static final String VSIGN_MSG = "签名验证失败！";
	public static final String WEB_OUT_TIME = "outtime";

	/**
	 * MSG_OK_1, MSG_OTHER_ERROR, MSG_OUT_TIME and MSG_CLEAN_CACHE take the values 1001, 1005, 1006
	 * and 1007; a new code added to this group needs a value none of them uses.
	 */
	public static final int MSG_OK_1 = 1001;

	public static final int MSG_OUT_TIME = 1006;

	public static final String LOGIN_TIME = "loginTime";

	public static final int MSG_OTHER_ERROR = 1005;
	public static final int MSG_CLEAN_CACHE = 1007;

	// 格式化MD5密码发送和解析

	public static final int MD5_PASSWORD_TIME = 3;
    public static final int MD5_SEND = 1;

	public static final String ISORIGINAL="isoriginal";
	public static final String ISFIRSTRUN="isFirstRun"; //是否第一次运行
	/**
	 * N and Y are single-letter flags held as strings, not booleans, so compare them with equals.
	 */
	public static final String N = "N";
	public static final String Y = "Y";

	public static final String DD_INTEGRATION_DETAIL_INTENT_TYPE ="dd_integration";
	public static final String DD_MONEY_DETAIL_INTENT_TYPE ="dd_money";
	public static final String DD_DETAIL_INTENT_TYPE ="ddMoney";
	public static final String DD_DETAIL_INTENT_TYPE_ALL ="ddAllIntegration";
	
	
	// 缓存30天

	public static final long C_TIME = 1000L * 60 * 60 * 24 * 30;
	//文件路径
	public static final String LOG_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/DDCommunity/log/";
	/**
	 * The paths are built by plain string concatenation. LOG_PATH and COMMUNITY_IMG_PATH end with
	 * a slash, so callers append bare file names; COMMUNITY_PATH and MP3_PATH do not end with one.
	 */
	public static final String COMMUNITY_IMG_PATH = Environment
			.getExternalStorageDirectory().getPath()
			+ "/DDCommunity/takePhoto/";
	public static final String COMMUNITY_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/DDCommunity";
	/**
	 * FileUtils prefixes MP3_PATH to every name with nothing in between, so the names passed to
	 * FileUtils must begin with their own separator.
	 */
	public static final String MP3_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/DDCommunity/mp3";
	/**
	 * Unlike the other paths, TAKE_PHOTO_PATH names one fixed file directly in the storage root,
	 * not under the DDCommunity folder.
	 */
	public static final String TAKE_PHOTO_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/image.jpg";
	public static final int RECODE_VOICE = 291;
	/**
	 * DATA_INT and MORE_DATA hold the same count, 30, as an int and as a string. CIRCLE_DATA_INIT
	 * and CIRCLE_MORE_DATA pair up the same way at 10, so change each pair together.
	 */
	public static final int DATA_INT = 30;
	public static final String MORE_DATA = "30";
	public static final int CIRCLE_DATA_INIT = 10;
	public static final String GROUP_USERNAME = "item_groups";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	
	public static final String CHAT_CHANGES = "im.chat.changes";
	public static final String CONTACT_CHANGES = "im.contact.changes";

	/**
	 * Preference key whose stored label FontSizeSet turns into a size.
	 */
	public static final String FONT_SIZE = "font_size";

	public static final String INTEXT_STR = "name";
	public static final String USER_PASSWORD = "passWord";
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2123;
	public static final int TO_SELECT_PHOTO = 1;
	public static final String VERSION = "VERSION";
	public static final String METHOD = "METHOD";
	/**
	 * CLIENT and clientos differ only in letter case, so exact string comparisons treat them as
	 * different values.
	 */
	public static final String CLIENT = "android";
	public static final String clientos = "ANDROID";
	/**
	 * VERSION_ is a fixed literal and is not read from the installed package, so it must be edited
	 * by hand.
	 */
	public static final String VERSION_ = "v3.1.1";
	public static final String CIRCLE_MORE_DATA = "10";

	public static final String SIGN = "SIGN";
	public static final String RECDATA = "RECDATA";
	public static final String REQTIME = "REQTIME";
	public static final String SYSTEM_INFOS_STATE = "sysInfos";
	public static final String CIRCLE_COMMENT_TYPE = "circle";
	public static final String NEIGHBORS_COMMENT_TYPE = "neighbour";
	public static final String CIRCLE_ADVICE_TYPE = "complant";
	public static final String CIRCLE_PRAISE_TYPE = "group";
	public static final int START_ALL_FLAGS_ACTIVITY = 1235;
	public static final int COMMUNITY_ONLINE_START_ACTIVITY = 4123;
	public static final int COMMUNITY_ONLINE_EDIT_ACTIVITY = 4125;
	public static final int START_PHOTO_ACTIVITY = 3112;
	public static final int START_READED_DEAL_ACTIVITY = 6123;
	public static final String KEY_PHOTO_PATH = "photo_path";
	public static final String SUGGESTION_REPAIRS_TYPE = "repairs";
	/** * 物业建议的类型 */
	public static final String PROPERTY_TYPE = "property";
	public static final String SUGGESTION_COMPLAINT_TYPE = "complaint";
	/** * 新闻公告类型 */
	public static final String NEWS_TYPE = "news";
	/** * 二手房出售 */
	public static final String HOUSE_SELL_TYPE = "sell";
	/** * 二手房出租 */
	public static final String HOUSE_RENT_TYPE = "rent";
	/** * 以物换物 */
	public static final String BARTER_GOODS_TYPE = "exchange";

	public static final String ACTIVITY_TYPE = "activity";
	
	/**
	 * SHOP_TYPE and SHOP hold the same value, as do PLACE_ORDER_TYPE and PLC. Code that branches
	 * on the string cannot tell which constant produced it.
	 */
	public static final String SHOP_TYPE ="shop";
	public static final String POINT = "point";
	/** * 下订单 */
	public static final String ORDER_TYPE = "ordertype";
	public static final String ORDER_CLASS_TYPE = "class";
	/** * 现买 */
	public static final String BUY_TYPE = "nowbuy";

	public static final String APPLY_ONLINE_TYPE = "online_type";
	/** * 选择小区 */
	public static final String AREA = "area";
	/** * 活动 */
	public static final String ACTY = "acty";
	public static final String MONEY = "money";
	public static final String SHOP = "shop";

	public static final String INTEGRATIONRULE_TYPE = "place";
	public static final String PLACE_ORDER_TYPE = "plc";
	/** * 登入密码 */
	public static final String LOGIN_PASSWORD = "password";
	public static final String ISHTTPS = "0";
	/** * 第一个接口--全部走https */
	public static final String URL = "https://portal.example/ddadmin/APP/ENTRANCE";
	
	/**
	 * URL, URLHTTPS and IMG_UPLOAD hold the same address, so moving the server means editing all
	 * three. WEB_URL, IMG_URL and the page addresses below use plain http.
	 */
	public static final String URLHTTPS = "https://portal.example/ddadmin/APP/ENTRANCE";
	 
	/** * 上传图片的服务器地址 */
	public static final String IMG_UPLOAD = "https://portal.example/ddadmin/APP/ENTRANCE";
	
	public static final String WEB_URL = "http://portal.example/ddadmin";
	/** * 图片服务器的地址 */
	public static final String IMG_URL = "http://portal.example/image";
	/** * 查看在线联盟店地址 */
	public static final String URL_FOR_WEBVIEW = "http://portal.example/ddadmin/APP/ENROLLS";

	public static final String HTML_URL_DENGJI = "http://portal.example/html/integration_grade.html";
	public static final String HTML_URL_DINGDONGBI = "http://portal.example/html/dingdong_coin.html";
	public static final String HTML_URL_JIFEN = "http://portal.example/html/integration_rule.html";
	public static final String HTML_URL_KUAIDIGUI = "http://portal.example/html/express_help.html";
	public static final String HTML_URL_LINJUDIAN = "http://portal.example/html/applestore_rule.html";
	
	/**
	 * Preference key that DataManager's constructor uses to look up the stored phone number.
	 */
	public static final String USER_NAME = "userName";
	public static final String LOGIN_UPDATE_DATE = "login_update";
	public static final String UPDATE_COMM_TIME = "update_comm_Time";
	/** * 从新同步模块与权限设置 */
	public static final String UPDATE_MOD_TIME = "update_mod_Time";
	public static final String URL_FOR_WEBVIEW_UPDATE = "http://portal.example/ddadmin/APP/pageModify";

	/** * 是否读取缓存的物业权限 */
	public static final String IS_READ_PROPERTY = "propertity";

	public static final String INTENT_EX = "type";
	public static final String SHOPING_CART_COUNT = "ShoppingCartCounts";
	public static final String SAVE_MENU = "save_menu";
	public static final String REFRESH_BBS_COUNT = "refresh_bbs_count";

	public static final String SHARE_ID = "webpage.share_id";
	public static final String SHARE_TYPE = "webpage_type";

	/**
	 * Both broadcast action names begin with the same value that PACK_NAME holds.
	 */
	public static final String BROADCAST_FINISH_SHOP_DETAIL = "com.dd.community.finish_shopdetail";
	public static final String BROADCAST_UPDATE_SHOP_CARD = "com.dd.community.update.shop.card";

	/**
	 * STOP_SUGGESTION_RECODER, ISJIFEN and SHOW_ADVERT are not final. Any class can reassign them,
	 * the new value is seen process-wide, and they return to these defaults when the process
	 * restarts.
	 */
	public static String STOP_SUGGESTION_RECODER = "repairsRd";
	/** * 判断集分宝是否显示 */
	public static boolean ISJIFEN = false;
	/** * 判断是否显示广告 */
	public static String SHOW_ADVERT = "0";

	public static final String PAY_DD = "dd";
	public static final String PAY_UN = "unionpay";
	public static final String PAY_AL_WEB = "alipayweb";
	public static final String PAY_AL_CLIENT = "alipayclient";
	public static final String DD_MONEY_DETAIL_TYPE ="dd_type";
	public static final String PPAY ="ppay";
	public static final String PLC ="plc";

	/** * 更换二维码所属类型 */
	/** * 设备 */
	public static final String QR_TYPE_DEVICE = "device";
	/** * 花名 */
	public static final String QR_TYPE_FLOWER = "flower";


	public static final String SALF_FINAL="MD5PWD";
	public static final String PACK_NAME = "com.dd.community";
}
