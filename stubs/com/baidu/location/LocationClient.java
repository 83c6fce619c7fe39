// Stand-in for the Baidu location SDK's client (the SDK and its location server are not served):
// hands on to Android's LocationManager, GPS when the option opens it, else the network provider,
// with the scan span in milliseconds as the minimum time between fixes; a request with no fix to be
// had fails.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	private String provider() {
		return option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
	}

	public void start() {
		manager.requestLocationUpdates(provider(), option.scanSpan, 0, this);
	}

	public void stop() {
		manager.removeUpdates(this);
	}

	public void requestLocation() {
		Location last = manager.getLastKnownLocation(provider());
		if (last != null) {
			onLocationChanged(last);
		} else {
			// No fix to be had: the request fails, its coordinates are placeholder zeros.
			deliver(new BDLocation(new Location(provider()), BDLocation.TypeCriteriaException));
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		deliver(new BDLocation(location, LocationManager.GPS_PROVIDER.equals(location.getProvider())
				? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation));
	}

	private void deliver(BDLocation location) {
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}
}
