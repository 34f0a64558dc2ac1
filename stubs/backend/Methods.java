/* 后台替身（backend replacement）：METHOD 到处理器的登记表，每个部分一个处理器文件，在下面登记一行 */
package backend;

import java.util.HashMap;
import java.util.Map;

public final class Methods {
	/** 回 rltData（可为 null）；出错抛 Call.Fail */
	public interface Method {
		Object answer(Call c) throws Exception;
	}

	private static final Map<String, Method> ALL = new HashMap<String, Method>();

	public static void add(String method, Method m) {
		ALL.put(method, m);
	}

	public static Method get(String method) {
		return ALL.get(method);
	}

	static {
		StartMethods.register(); // 启动与账户
		PropertyMethods.register(); // 物业
		CircleMethods.register(); // 圈子与邻里
		ShopMethods.register(); // 商店
		OrdersMethods.register(); // 订单与积分
		AccountMethods.register(); // 账户
		ChatMethods.register(); // 聊天
		LifeMethods.register(); // 社区生活
		FinanceMethods.register(); // 社区金融
	}
}
