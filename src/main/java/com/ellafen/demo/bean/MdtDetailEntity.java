/*
 * Holds an MDT item's description, icon and price, and converts its image list into BannerBeans.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MdtDetailEntity implements Serializable {

    public String id;
    public String name;
    public String mdtSynopsis;
    public String content;
    public String iconImg;
    public String totalPrice;
    public List<String> images;

    /**
     * Creates one BannerBean per image string, in order; images must be non-null, as iterating a
     * null list throws NullPointerException.
     */
    public List<BannerBean> getBannerData() {
        List<BannerBean> bannerBeans = new ArrayList<>();
        for (String bean : images) {
            bannerBeans.add(new BannerBean(bean));
        }
        return bannerBeans;
    }
}
