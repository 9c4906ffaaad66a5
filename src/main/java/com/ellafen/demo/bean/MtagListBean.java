/*
 * A search tag with a nullable Integer id and its name.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

//搜索标签
public class MtagListBean implements Serializable {

    public Integer tagId;
    public String tagName;
}
