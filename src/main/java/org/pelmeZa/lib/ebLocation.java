/*
 * Sends device location to native code and turns coordinates into a text address. startLocation
 * registers one shared listener with the network and GPS providers, whichever the device has,
 * using a 1000 ms minimum interval and the configured distance; every fix goes to
 * onGetLocationCoordinate2D. stopLocation removes that listener from all of them.
 * getPlacemarkFromlocation reverse-geocodes one point into key=value lines under a header.
 */
package org.pelmeZa.lib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ebLocation{
	
    private Activity mActivity=null;
    private LocationManager locationManager;
    private LocationListener locationListener;
    static public native void onGetLocationCoordinate2D(double latitude,double longitude);
    
    
    private int mDesiredAccuracy=0;
    /**
     * Minimum distance in metres between updates, cast to float when startLocation registers;
     * defaults to 10.
     */
    private double mDistanceFilter=10;

    
    public void setLocateConfig(int desiredAccuracy,double distanceFilter)
    {
    	mDesiredAccuracy = desiredAccuracy;
    	mDistanceFilter = distanceFilter;
    }
    
    private void toggleGPS()
    {
    	Intent gpsIntent = new Intent();
    	gpsIntent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
    	gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
    	gpsIntent.setData(Uri.parse("custom:3"));
    	try
    	{
    		PendingIntent.getBroadcast(mActivity, 0, gpsIntent, 0).send();
    	}
    	catch (PendingIntent.CanceledException e)
    	{
    		e.printStackTrace();
    	}

    }
    
    public ebLocation(Activity context) {
    	mActivity=context;
        locationManager = (LocationManager) context.getApplication().getSystemService(Context.LOCATION_SERVICE);        
        locationListener = new LocationListener() {
        
        @Override
        public void onLocationChanged(Location location) {
        	// Only latitude and longitude are passed on. ebActivity calls startLocation on the UI
        	// thread, so fixes arrive on that thread's looper.
        	onGetLocationCoordinate2D(location.getLatitude(),location.getLongitude());
		}
		@Override
		public void onProviderEnabled(String provider) {
		}
		@Override
		public void onProviderDisabled(String provider) {
		}
		
		@Override
		public void onStatusChanged(String provider, int status,
				Bundle extras) {
		}
		};
    }

    
    public void startLocation()
    {
        // Providers the device lacks are skipped, since requesting one would throw. When both
        // exist, fixes from both arrive interleaved at the same listener.
        if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
        {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, (float) mDistanceFilter, locationListener);
        }

        if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
        {
        	locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, (float) mDistanceFilter, locationListener);
        }
    }
    
    public void stopLocation()
    {
    	// One call removes the listener from every provider it was registered with.
    	locationManager.removeUpdates(locationListener);
    }
    
    public String getPlacemarkFromlocation(double latitude,double longitude)
    {
    	// The header is returned alone when the lookup fails or finds nothing.
    	String placemarkString="[address]\n";
    	Geocoder mGeocoder = new Geocoder(mActivity,Locale.getDefault());
        List<Address> addresses = null;
        try 
        {
            // Up to 10 matches are asked for but only the first is used; an IOException leaves the
            // list null, so the bare header is returned.
            addresses = mGeocoder.getFromLocation(latitude, longitude, 10);
        } 
        catch (IOException e) 
        {
        }
        if(addresses != null && addresses.size()>0)
        {
        	Address mAddress=addresses.get(0);
            int maxLine=mAddress.getMaxAddressLineIndex();
            String name="";
            // getMaxAddressLineIndex is inclusive, hence <=, and is -1 with no lines, leaving name
            // empty. Example: lines "A" and "B" give name "A B " with a trailing space.
            for(int i=0;i<=maxLine;i++)
            {
                name+=mAddress.getAddressLine(i)+" ";
            }
            placemarkString=placemarkString+"name="+name+"\n";
            // A missing field prints as the text null, because string concatenation turns null
            // into "null"; ocean and inlandWater are written empty.
            placemarkString=placemarkString+"country="+mAddress.getCountryName()+"\n";
            placemarkString=placemarkString+"postalCode="+mAddress.getPostalCode()+"\n";
            placemarkString=placemarkString+"ISOcountryCode="+mAddress.getCountryCode()+"\n";
            placemarkString=placemarkString+"ocean="+"\n";
            placemarkString=placemarkString+"inlandWater="+"\n";
            placemarkString=placemarkString+"administrativeArea="+mAddress.getAdminArea()+"\n";
            placemarkString=placemarkString+"subAdministrativeArea="+mAddress.getSubAdminArea()+"\n";
            placemarkString=placemarkString+"locality="+mAddress.getLocality()+"\n";
            placemarkString=placemarkString+"subLocality="+mAddress.getSubLocality()+"\n";
            placemarkString=placemarkString+"thoroughfare="+mAddress.getThoroughfare()+"\n";
            placemarkString=placemarkString+"subThoroughfare="+mAddress.getSubThoroughfare()+"\n";
            
            return placemarkString;
        }
        return placemarkString;
    }

}
