// Stand-in for Google Play services' ConnectionResult (not the real library): a device here has
// no Play services. Only the member the app names.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
