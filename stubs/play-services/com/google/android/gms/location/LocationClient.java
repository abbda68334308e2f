// Stand-in for Google Play services' LocationClient (not the real library): the app only declares
// a field of this type; its location comes from Android's LocationManager.
package com.google.android.gms.location;

/**
 * Empty, unlike the library class.
 */
public class LocationClient {
}
