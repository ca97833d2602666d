package com.pellavia.alipay;

/**
 * 支付宝支付的替身（stand-in）：这里没有真正的支付服务，编进 app 供测试和本地运行使用。
 * 每次支付都回答"未支付"；只有测试自己调用 setPaidForTest(true) 后才回答"已支付"。
 */
public class AliPayStub {

	private static volatile boolean paidForTest = false;

	/**
	 * 支付一笔订单
	 * @param orderId 订单号
	 * @param amount 金额
	 * @return 是否支付成功
	 */
	public static boolean pay(String orderId, String amount) {
		System.out.println("------支付------订单:" + orderId + " 金额:" + amount + " 结果:" + paidForTest);
		return paidForTest;
	}

	/** 仅供测试调用 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}
}
