/*
 * A Parcelable that carries an image URL plus a thumbnail's on-screen x, y, width and height
 * between screens; FullImageActivity reads only the URL. writeToParcel and the Parcel constructor
 * must keep the same order, four ints then the string, because a Parcel is read by position.
 */
package com.evlevia.sosjj.enity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The image to show in full and where its thumbnail sat on screen.
 */
public class FullImageInfo implements Parcelable {
    private int locationX;
    private int locationY;
    private int width;
    private int height;
    private String imageUrl;

    public FullImageInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to be added to both methods
     * at the same position.
     */
    protected FullImageInfo(Parcel in) {
        locationX = in.readInt();
        locationY = in.readInt();
        width = in.readInt();
        height = in.readInt();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationX);
        dest.writeInt(locationY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here contains a file descriptor.
        return 0;
    }

    /**
     * Android needs CREATOR to rebuild the object from a Parcel, as getParcelableExtra does.
     */
    public static final Creator<FullImageInfo> CREATOR = new Creator<FullImageInfo>() {
        @Override
        public FullImageInfo createFromParcel(Parcel in) {
            return new FullImageInfo(in);
        }

        @Override
        public FullImageInfo[] newArray(int size) {
            return new FullImageInfo[size];
        }
    };

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
