// Stand-in for PictureSelector 2.x: one picked image, with its file and, if made, its compressed copy.
package com.luck.picture.lib.entity;

/**
 * This picker never crops, so no item is cut.
 */
public class LocalMedia {

    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    /**
     * This stub never crops, so this is always null. PictureSelector returns the path of the
     * cropped file.
     */
    public String getCutPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }
}
