/*
 * Holds one banner picture string; the no-argument constructor leaves it as an empty string rather
 * than null.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public String picture = "";

    public BannerBean() {
    }

    public BannerBean(String picture) {
        this.picture = picture;
    }
}
