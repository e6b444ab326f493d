/* Stand-in for the billing SDK's pay result. */
package com.idsky.single.pack.entity;

public class PayResult {
	public int code;
}
