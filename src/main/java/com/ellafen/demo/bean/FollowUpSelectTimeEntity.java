/*
 * Represents one selectable date and its time slots. isCheck on the date and isCheck on each slot
 * carry separate selection states, and showTime holds a slot's display text next to its start and
 * end strings.
 */
package com.ellafen.demo.bean;

import java.io.Serializable;
import java.util.List;

public class FollowUpSelectTimeEntity implements Serializable {

    public String dates;
    public boolean isCheck;
    public List<TimesBean> times;

    public static class TimesBean implements Serializable {

        public String startTime;
        public String endTime;
        public String showTime;

        public boolean isCheck;
    }
}
