/*
 * Computes the great-circle distance between two longitude/latitude points given in degrees, and
 * rounds values to two decimals. Each point is turned into Cartesian coordinates on a sphere, the
 * chord between the two points is measured, and the law of cosines turns that chord into an arc
 * length.
 */
package com.qk.util;

import java.math.BigDecimal;

/**
 * 经纬度距离计算tool类
 */
public class DistanceUtil {

    /**
     * Equatorial radius in metres, so the distance returned is in metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * The x arguments are longitudes and the y arguments are latitudes, both in degrees.
     */
    public static double latitudeLongitudeDist(double start_x, double start_y, double end_x, double end_y) {

        double lat1 = rad(start_y);
        double lat2 = rad(end_y);
        double lng1 = rad(start_x);
        double lng2 = rad(end_x);
        // Converts latitude to the angle from the north pole: 30°N becomes 60° and 30°S becomes
        // 120°.
        if (lat1 < 0) {
            lat1 = Math.PI / 2 + Math.abs(lat1);// south
        } else {
            lat1 = Math.PI / 2 - Math.abs(lat1);// north
        }
        // A negative (west) longitude is shifted into the 0..2π range, e.g. -90° becomes 270°,
        // which is the same direction.
        if (lng1 < 0) {
            lng1 = Math.PI * 2 - Math.abs(lng1);// west
        }
        if (lat2 < 0) {
            lat2 = Math.PI / 2 + Math.abs(lat2);// south
        } else {
            lat2 = Math.PI / 2 - Math.abs(lat2);// north
        }
        if (lng2 < 0) {
            lng2 = Math.PI * 2 - Math.abs(lng2);// west
        }
        double x1 = EARTH_RADIUS * Math.cos(lng1) * Math.sin(lat1);
        double y1 = EARTH_RADIUS * Math.sin(lng1) * Math.sin(lat1);
        double z1 = EARTH_RADIUS * Math.cos(lat1);

        double x2 = EARTH_RADIUS * Math.cos(lng2) * Math.sin(lat2);
        double y2 = EARTH_RADIUS * Math.sin(lng2) * Math.sin(lat2);
        double z2 = EARTH_RADIUS * Math.cos(lat2);

        double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2));
        // Example: (0°,0°) and (90°,0°) map to (R,0,0) and (0,R,0), so d = R√2 and the cosine is
        // 0; theta is then π/2, giving about 10,018,754 m.
        double theta = Math.acos((EARTH_RADIUS * EARTH_RADIUS + EARTH_RADIUS * EARTH_RADIUS - d * d) / (2 * EARTH_RADIUS * EARTH_RADIUS));
        return theta * EARTH_RADIUS;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    public static double getXiaosu2(double dist) {
        BigDecimal b = new BigDecimal(dist);
        // Rounds half-up to two decimals, e.g. 1234.5678 becomes 1234.57; the BigDecimal holds the
        // double's exact binary value.
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
