// Stand-in for the Baidu location SDK (not served): on start/requestLocation it reports the position the run set (LocationClient.mockLocation or -Dbaidu.location.latitude/longitude/province/city/street/addr); with none it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** The position this stand-in reports; null falls back to the baidu.location.* system properties. */
    public static volatile BDLocation mockLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption option) {
        locOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) return 1;
        BDLocation location = mockLocation != null ? mockLocation : fromProperties();
        if (location == null) return 6;
        // Delivers one fix per start or requestLocation call and ignores the scan span in the
        // options, whereas the SDK keeps reporting at that interval when it is 1000 ms or more.
        main.post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
        });
        return 0;
    }

    private static BDLocation fromProperties() {
        String latitude = System.getProperty("baidu.location.latitude"), longitude = System.getProperty("baidu.location.longitude");
        if (latitude == null || longitude == null) return null;
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.setProvince(System.getProperty("baidu.location.province"));
        location.setCity(System.getProperty("baidu.location.city"));
        location.setStreet(System.getProperty("baidu.location.street"));
        location.setAddrStr(System.getProperty("baidu.location.addr"));
        return location;
    }
}
