// Stand-in for PictureSelector 2.x's rxbus2: the thread an event is handed over on.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** The Android main (UI) thread. */
    MAIN
}
