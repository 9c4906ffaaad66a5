/*
 * Holds the home screen's department, home, tag and MDT lists, which all share one item type,
 * along with banner records it converts into BannerBean objects.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeEntity implements Serializable {


    public List<MdepartmentListBean> departmentList;
    public List<MdepartmentListBean> homeList;
    public List<MdepartmentListBean> tagList;
    public List<MdepartmentListBean> mdtList;
    public List<BannerResultBean> bannerResult;

    /**
     * Builds one BannerBean per banner record from its img, keeping order. bannerResult must be
     * non-null, since iterating a null list throws NullPointerException; an empty list gives an
     * empty result.
     */
    public List<BannerBean> getBannerData() {
        List<BannerBean> bannerBeans = new ArrayList<>();
        for (BannerResultBean bean : bannerResult) {
            bannerBeans.add(new BannerBean(bean.img));
        }
        return bannerBeans;
    }

    public class HomeObjectBean implements Serializable {

        public String id;
        public String title;
    }

    public class BannerResultBean implements Serializable {

        public String id;
        public String type;
        public String bannerType;
        public String img;
        public String index;
        public String title;
        public String videoUrl;
        public String otherId;
    }
}
