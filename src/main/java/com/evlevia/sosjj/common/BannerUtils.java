/*
 * Holds BannerItem, one home-page banner picture: the image to load and its title.
 */
package com.evlevia.sosjj.common;

/**
 * 首页banner
 */
public class BannerUtils {

    public static class BannerItem {
        public String image;
        public String title;
    }
}
