/*
 * Opens the MDT doctor list by intent after logging in, then narrows it by programme, disease tag
 * and search keyword. Each time it waits for the matching team row to appear or disappear.
 * Clearing the keyword brings the team back, and tapping it opens the team's detail screen.
 */
package com.ellafen.demo.ui.mdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ellafen.demo.R;

import org.junit.Test;

/** Finding an MDT doctor or team by disease, tag and keyword. The list has no launcher in the program, so the test opens it after logging in. */
public class MdtDoctorListActivityTest extends MdtFlowTest {

    @Test
    public void filterByDiseaseTagAndKeywordThenOpenATeam() {
        Activity home = loginBySms("13930000004");
        Activity list = open(new Intent(home, MdtDoctorListActivity.class));
        // Both the programme tag and the team row must show before any filter is tapped, so the
        // first filter acts on a loaded list.
        waitFor(() -> textShown(list, "消化道肿瘤MDT") && textShown(list, "消化道肿瘤团队"));
        assertTrue(textShown(list, "肺癌多学科团队"));

        tapText(list, "消化道肿瘤MDT");
        waitFor(() -> !textShown(list, "肺癌多学科团队"));
        assertTrue(textShown(list, "消化道肿瘤团队"));
        tapText(list, "胃癌");
        waitFor(() -> !textShown(list, "消化道肿瘤团队"));
        tapText(list, "结直肠癌");
        waitFor(() -> textShown(list, "消化道肿瘤团队"));

        TextView search = list.findViewById(R.id.edt_search);
        type(search, "心血管");
        // Typing alone does not search; the search editor action is sent to run it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !textShown(list, "消化道肿瘤团队"));
        // Emptying the box brings the team back with no search action needed.
        type(search, "");
        waitFor(() -> textShown(list, "消化道肿瘤团队"));

        tapText(list, "消化道肿瘤团队");
        Activity team = openStarted();
        assertEquals(MdtTeamDetailActivity.class, team.getClass());
        waitFor(() -> textShown(team, "团队为消化道肿瘤患者提供多学科诊疗建议。"));
    }
}
