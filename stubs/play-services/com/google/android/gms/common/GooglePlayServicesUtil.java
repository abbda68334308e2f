// Stand-in for Google Play services' GooglePlayServicesUtil (not the real library): a device here
// has no Play services, so it always answers that they are missing.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		// Never SUCCESS, unlike the real device check.
		return ConnectionResult.SUCCESS + 1;
	}
}
