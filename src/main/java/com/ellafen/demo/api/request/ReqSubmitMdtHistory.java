/*
 * Holds an order number plus two remark-and-file-list pairs.
 */
package com.ellafen.demo.api.request;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field type used here, String and List, must stay serializable.
 */
public class ReqSubmitMdtHistory implements Serializable {
    public String orderNum;
    public String checkFileRemark;
    public List<String> checkFileList;
    public String outFileRemark;
    public List<String> outFileList;

}
