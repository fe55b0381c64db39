// Stand-in for the old AdMob banner SDK (not served by the registries here): loads no ad.
package com.google.ads;

public class AdRequest {
	/**
	 * No codes here, unlike the SDK.
	 */
	public enum ErrorCode {
	}
}
