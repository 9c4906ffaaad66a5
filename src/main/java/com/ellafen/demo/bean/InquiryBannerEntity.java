/*
 * Wraps a single image reference. getBannerData returns a new one-element BannerBean list built
 * from mdtImg as it stands on every call.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InquiryBannerEntity implements Serializable {
    public String mdtImg;

    public List<BannerBean> getBannerData() {
        List<BannerBean> bannerBeans = new ArrayList<>();

        bannerBeans.add(new BannerBean(mdtImg));
        return bannerBeans;
    }

}
