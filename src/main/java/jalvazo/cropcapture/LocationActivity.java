/*
 * Gets a location fix and sends it, with a city name, to MainActivity.sendLocation. readLocation
 * stores the activity and user id, registers the inner listener with the network provider, and
 * with GPS only when no cached network location was found; cached fixes only fill latitude and
 * longitude. The listener's first update reverse-geocodes the point, unregisters itself and
 * reports the result using the fields readLocation set, so readLocation must run before any update
 * arrives.
 */
package jalvazo.cropcapture;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationActivity {

	
	MainActivity m_Activity;
	int m_Username;
	
	 public LocationActivity() 
	 {
	 
	 }
 
	 /**
	  * Any exception, such as a SecurityException when location permission is missing, is caught
	  * and only printed, leaving the fields as set so far.
	  */
	 public void readLocation(Context ctx, LocationManager locationManager, int username, MainActivity activity) 
	 {
		 
		 try
		 {
			 m_Activity = activity;
			 m_Username = username;
			 location = null;
		
		     locationListener = new MyLocationListener(ctx, activity);
		     this.locationManager = locationManager;
		     isGPSEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		     isNetworkEnabled =this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		
		     // With no provider enabled nothing is registered and the activity never receives a
		     // location.
		     if (!isGPSEnabled && !isNetworkEnabled) 
		     {
		         // no location provider is enabled
		    	 System.out.println("Location services disabled");
		     } 
		     if (isNetworkEnabled) 
		     {
		    	 System.out.println("Location Service network");
		         // A 1 ms minimum time and 1 m minimum distance ask for updates as often as the
		         // provider gives them; the listener removes itself after the first.
		         this.locationManager.requestLocationUpdates(
		                 LocationManager.NETWORK_PROVIDER,
		                 1,
		                 1, locationListener);
		         if (this.locationManager != null) {
		             location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		             if (location != null) {
		                 latitude = location.getLatitude();
		                 longitude = location.getLongitude();
		                 System.out.println("Location lat: " + latitude + " lng: " + longitude);
		             }
		         }
		     }
		     if (isGPSEnabled) 
		     {
		    	 System.out.println("Location Service gps");
		         // GPS is skipped when the network cache already gave a location, so then only
		         // network updates can report.
		         if (location == null) 
		         {
		        	 this.locationManager.requestLocationUpdates(
		                     LocationManager.GPS_PROVIDER,
		                     1,
		                     1, locationListener);
		             if (this.locationManager != null) {
		                 location = this.locationManager
		                 .getLastKnownLocation(LocationManager.GPS_PROVIDER);
		                 if (location != null) {
		                     latitude = location.getLatitude();
		                     longitude = location.getLongitude();
		                     System.out.println("Location lat: " + latitude + " lng: " + longitude);
		                 }
		             }
		         }
		     } 
		}catch (Exception e) 
		{
			System.out.println("LocationActivity error");
		}
	 }

	 /**
	  * Written by readLocation and by the listener; the listener uses locationManager to
	  * unregister.
	  */
	 private LocationManager locationManager = null;
	 private LocationListener locationListener = null;
	 boolean isGPSEnabled = false;
	 boolean isNetworkEnabled = false;
	 Location location = null;
	 double latitude = 0.0;
	 double longitude = 0.0;

	 private class MyLocationListener implements LocationListener 
	 {
		 Context m_Context;
		 
		 MyLocationListener (Context ctx, MainActivity activity)
		 {
			 m_Context = ctx;			 
		 }
		 
		 @Override
		 public void onLocationChanged(Location loc) 
		 {
			 
			 System.out.println("LocationActivity lat: " + loc.getLatitude() + " lng: " + loc.getLongitude());
			 latitude = loc.getLatitude();
             longitude = loc.getLongitude();
			 
			  String cityName = null; 
			  // Asks for at most one address; an IOException, for example with no network, or an
			  // empty result leaves cityName null, and null is still sent.
			  Geocoder gcd = new Geocoder(m_Context, Locale.getDefault());
			  List<Address> addresses;
			  try {
			   addresses = gcd.getFromLocation(loc.getLatitude(), 
			     loc.getLongitude(), 1);
			   if (addresses != null && addresses.size() > 0)
			   {
			    System.out.println(addresses.get(0).getLocality());
			    cityName = addresses.get(0).getLocality();
			   }
			  }
			  catch (IOException e) 
			  {
			   e.printStackTrace();
			  }
			  
			  System.out.println("LocationActivity cityname: " + cityName);
		    
		       // The listener is shared by both providers, so the first fix from either one stops
		       // all its updates. Only one location is reported per readLocation call.
		       locationManager.removeUpdates(this);
		       // The doubles are narrowed to float, keeping about seven significant digits.
		       m_Activity.sendLocation(m_Username,(float)latitude,(float)longitude, cityName);
		 }
		 
		 
		 @Override
		 public void onProviderDisabled(String provider) 
		 {
			 System.out.println("LocationActivity onProviderDisabled");
		 }
		 
		 
		@Override
		public void onProviderEnabled(String provider) {
			System.out.println("LocationActivity onProviderEnabled");
		}
	
		    /**
		     * Status changes are ignored; only location updates lead to a report.
		     */
		    @Override
		    public void onStatusChanged(String provider, int status, Bundle extras) {
		    }
	 }
	
	 
}
