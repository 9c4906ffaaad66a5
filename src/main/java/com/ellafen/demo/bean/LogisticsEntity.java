/*
 * A numbered process entry with its time and remark text; processNo is an int while the rest are
 * strings.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;

public class LogisticsEntity implements Serializable {

    public int processNo;
    public String processTime;
    public String processRemark;
}
