/*
 * Serializable pair of title and content, parsed from the getBannerTextDetail response.
 */
package com.ellafen.demo.api;

import java.io.Serializable;

public class BannerTextEntity implements Serializable {
    public String title;
    public String content;
}
