// Stand-in for the Tencent TIC classroom SDK (com.tencent.tic.core.TICClassroomOption): what a classroom is joined with.
package com.tencent.tic.core;

import com.tencent.teduboard.TEduBoardController;

public class TICClassroomOption {
    public int                                   classId;
    public TEduBoardController.TEduBoardCallback boardCallback;
    public TEduBoardController.TEduBoardInitParam boardInitPara;
}
