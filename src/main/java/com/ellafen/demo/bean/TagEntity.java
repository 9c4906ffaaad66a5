/*
 * A tag with a long time value; create sets only tag, leaving time at 0.
 */
package com.ellafen.demo.bean;

public class TagEntity {
    public String tag;
    public long time;

    public static TagEntity create(String tag) {
        TagEntity mButton = new TagEntity();
        mButton.tag = tag;
        return mButton;
    }
}
