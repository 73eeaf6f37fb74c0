/*
 * Converts coordinates to readable text: three methods reverse-geocode through the Android
 * Geocoder, asking for one match, and one formats a decimal degree value as degrees, minutes and
 * seconds. The geocoding methods return an empty string when there is no match or when an
 * IOException occurs, which is only printed, so callers cannot tell a failure from no address.
 */
package com.evlevia.sos.common;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;

/**
 * 位置信息工具类
 */
public class LocationUtils {

    /**
     * 获取当前经纬度信息
     */
    public static String msg(Context mContext, Location location){
        Geocoder geocoder = new Geocoder(mContext);
        String locationDetail = "";
        try{
            List<Address> addresses = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            // With no match nothing is appended, not even the coordinates.
            if (addresses.size() > 0) {
                locationDetail+= "经度：" + location.getLongitude() + "\n";
                locationDetail+= "纬度：" + location.getLatitude() + "\n";
                Address address = addresses.get(0);
                locationDetail += "国家：" + address.getCountryName() + "\n";
                locationDetail += "省：" + address.getAdminArea() + "\n";
                locationDetail += "城市：" + address.getLocality() + "\n";
                locationDetail += "名称：" + (address.getAddressLine(1)==null ? "" : address.getAddressLine(1)) + "\n";
                locationDetail += "街道：" +address.getAddressLine(0);
            }

        }
        catch (IOException e){
            e.printStackTrace();
        }
        return  locationDetail;
    }

    /**
     * 返回 地址
     */
    public static String address(Context mContext, double lat, double lon){
        Geocoder geocoder = new Geocoder(mContext);
        String locationDetail = "";
        try{
            List<Address> locationlist = geocoder.getFromLocation(
                    lat, lon, 1);
            if (locationlist.size() > 0) {
                Address address = locationlist.get(0);
                locationDetail += address.getAddressLine(0);

            }

        }
        catch (IOException e){
            e.printStackTrace();
        }
        return  locationDetail;
    }
    
    /**
     * Same as the overload above, but reads latitude and longitude from the Location.
     */
    public static String address(Context mContext, Location location){
        Geocoder geocoder = new Geocoder(mContext);
        String locationDetail = "";
        try{
            List<Address> locationlist = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            if (locationlist.size() > 0) {
                Address address = locationlist.get(0);
                locationDetail += address.getAddressLine(0);

            }

        }
        catch (IOException e){
            e.printStackTrace();
        }
        return  locationDetail;
    }

    /**
     * Each part is truncated toward zero, e.g. 116.5 gives 116°, then 0.5×60 = 30′ and 0″, so
     * 116°30′0″; a negative input makes each nonzero part negative, e.g. -116.5 gives -116°-30′0″.
     */
    public static String dblToLocation(double data)
    {
        int degrees = (int) data;
        String result = String.valueOf(degrees)+'°';
        double degreeFraction = data-degrees;

        int minutes = (int)(degreeFraction*60);
        result = result.concat(String.valueOf(minutes) + '′');

        double minuteFraction = (degreeFraction*60-minutes);
        int seconds = (int) (minuteFraction*60);
        result = result.concat(String.valueOf(seconds) + '″');

        return result;
    }
}
