/*
 * Native hooks through which Java reports one purchase's outcome, by key.
 */
package com.garnemex.pay;

// Java调用C++：支付结果，由游戏的本地库 cocos2dcpp 实现
public class JavaCallCpp {
	public static native void PayScucess(String key);
	public static native void PayFailed(String key);
}
