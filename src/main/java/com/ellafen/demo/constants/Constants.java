package com.ellafen.demo.constants;

import java.util.Date;

/**
 * App-wide values shared between the network layer and the screens.
 */
public class Constants {
    /** Server clock from the Date header of the last response. */
    public static Date sServerDate;
}
