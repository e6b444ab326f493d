/* Stand-in for the billing SDK's pay listener. */
package com.idsky.single.pack.notifier;

import com.idsky.single.pack.entity.PayResult;

public interface PayResultListener {
	void onPayNotify(PayResult result);
}
