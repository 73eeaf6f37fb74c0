// Stand-in for BGAPhotoPicker's BGAImage (cn.bingoogolapple, not served): holds the image loader.
package cn.bingoogolapple.photopicker.imageloader;

public class BGAImage {
    private static BGAImageLoader imageLoader;

    public static void setImageLoader(BGAImageLoader loader) {
        imageLoader = loader;
    }
}
