/*
 * Holds one image reference in src.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class UploadImgEntity implements Serializable {

    public String src;

}
