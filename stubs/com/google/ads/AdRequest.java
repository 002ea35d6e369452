// Stand-in for the old AdMob SDK, which no registry serves: there is no ad network here.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}
}
