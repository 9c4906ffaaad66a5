/*
 * An MDT entry with its tags; isCheck on the entry and isTagCheck on each tag hold separate
 * selection states.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class MdtListBean implements Serializable {

    public String mdtId;
    public String mdtName;
    public List<TagListBean> tagList;
    public boolean isCheck;

    public class TagListBean implements Serializable {

        public String id;
        public String name;
        public boolean isTagCheck;
    }
}
