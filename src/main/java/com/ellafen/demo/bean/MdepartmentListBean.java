/*
 * A selectable list item with a nullable Integer id, a title, a name and an isCheck selection
 * flag.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class MdepartmentListBean implements Serializable {

    public Integer id;
    public String title;

    public String name;
    public boolean isCheck;
}
