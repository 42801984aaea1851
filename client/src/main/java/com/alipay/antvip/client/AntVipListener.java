/*
 * Callback that receives a client and its updated VIP list on change.
 */
package com.alipay.antvip.client;

import java.util.List;

public interface AntVipListener {
	
	void onChanged(AntVipClient client, List<String> vips);
}
