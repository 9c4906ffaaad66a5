/*
 * A coded item whose getFlowContent returns its name unchanged as the item's text.
 */
package com.ellafen.demo.bean;

public class IFlowBean {
    public String code;
    public String name;
    public String typeName;

    public String getFlowContent() {
        return name;
    }

}
