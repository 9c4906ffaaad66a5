/*
 * Pairs an image path with a type string.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class UploadMdtPhotoEntity implements Serializable {
    public String type;
    public String imgPath;
}
