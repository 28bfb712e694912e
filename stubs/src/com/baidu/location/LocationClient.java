/* Stand-in for the Baidu location SDK's client. The device's position is a setting: the Java system
 * properties baidu.location.lat, baidu.location.lng and baidu.location.addr. start() and
 * requestLocation() report it once to the registered listeners, on the main thread. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Reports only once; the Baidu SDK keeps reporting after start when the option's scan span is
	 * at least 1000 ms.
	 */
	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (!started) return;
		final BDLocation location = new BDLocation();
		location.setLatitude(Double.parseDouble(System.getProperty("baidu.location.lat", "39.915")));
		location.setLongitude(Double.parseDouble(System.getProperty("baidu.location.lng", "116.404")));
		location.setAddrStr(System.getProperty("baidu.location.addr", "北京市东城区"));
		location.setLocType(61); // a satellite fix
		handler.post(new Runnable() {
			public void run() {
				if (!started) return;
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(location);
			}
		});
	}
}
