// Stand-in for the picture-choosing SDK (not served): a picked picture's file.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
