/*
 * Bundles doctorId, hosSickId, type, content and an image list, all filled by create.
 */
package com.ellafen.demo.api.request;

import java.util.List;

public class ReqCreateInquiryOrder {
    public String hosSickId;
    public String doctorId;
    public String type;
    public String content;
    public List<String> imgList;
    /**
     * Parameter order differs from field order: doctorId comes first, then hosSickId, content,
     * type and the image list.
     */
    public static ReqCreateInquiryOrder create(String doctorId, String hosSickId, String content, String type, List<String> imgs) {
        ReqCreateInquiryOrder req = new ReqCreateInquiryOrder();
        req.hosSickId = hosSickId;
        req.doctorId = doctorId;
        req.content = content;
        req.type = type;
        // Stores the caller's list reference, so later changes to that list show up here.
        req.imgList = imgs;
        return req;

    }
}
