/*
 * Carries whether a VIP was resolved and the resolved URL, both set through setters; a new
 * instance is unresolved with a null URL.
 */
package com.alipay.antvip.client;

public class VipResolvedResult {
	private boolean resolved;
	private String resolvedUrl;

	public boolean isResolved() {
		return resolved;
	}

	public void setResolved(boolean resolved) {
		this.resolved = resolved;
	}

	public String getResolvedUrl() {
		return resolvedUrl;
	}

	public void setResolvedUrl(String resolvedUrl) {
		this.resolvedUrl = resolvedUrl;
	}

	@Override
    public String toString() {
	    return String.format("VipResolvedResult [resolved=%s, resolvedUrl=%s]", resolved, resolvedUrl);
    }

	
}
