/*
 * Drives the search screen through a single flow: it opens from the home search icon and runs
 * searches by hot word, by typed query with the keyboard search action, and by history tag. It
 * checks results, the empty view and the history rows kept in MessageDBHelper. It ends by opening
 * a team result and checking the detail screen's extra.
 */
package com.ellafen.demo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.manager.MessageDBHelper;
import com.ellafen.demo.ui.mdt.MdtTeamDetailActivity;

import org.junit.Test;

/** Searching doctors and MDT teams with hot words and the local history. */
public class HomeSearchActivityTest extends JobTest {

    @Test
    public void hotWordAndTypedSearchShowResultsAndKeepHistory() {
        Activity home = loginBySms("13920000031");
        tap(home.findViewById(R.id.iv_search));
        Activity search = openStarted();
        assertEquals(HomeSearchActivity.class, search.getClass());
        // The hot-word list is loaded before any tag is tapped.
        waitFor(() -> screenText(search).contains("高血压"));

        tapText(search, "肺癌");
        waitFor(() -> screenText(search).contains("肺癌多学科团队"));
        assertFalse(screenText(search).contains("消化道肿瘤团队"));

        EditText box = search.findViewById(R.id.et_search);
        type(box, "没有这个医生");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.lce_empty).getVisibility() == View.VISIBLE);
        // The newest history entry comes first, so the typed query is at index 0 and the earlier
        // hot-word tap at index 1; tapping a hot word records it too.
        assertEquals("没有这个医生", MessageDBHelper.getInstance().selectAll().get(0).tag);
        assertEquals("肺癌", MessageDBHelper.getInstance().selectAll().get(1).tag);
        MessageDBHelper history = MessageDBHelper.getInstance();
        // Marking the hot-word entry unread changes exactly one row; the no-argument check then
        // sees it, while the overload given 7 does not.
        assertEquals(1, history.updateInfoRead(false, "肺癌"));
        assertTrue(history.hasNoReadMsg() && !history.hasNoReadMsg(7));
        history.updateInfoRead(true, "肺癌");
        assertFalse(history.hasNoReadMsg());

        // Clearing the box brings the tag container back, so the tags below can be tapped again.
        type(box, "");
        assertEquals(View.VISIBLE, search.findViewById(R.id.container_tag).getVisibility());
        tapText(search, "高血压");
        waitFor(() -> screenText(search).contains("张明"));
        type(box, "");
        tapText(search, "没有这个医生");
        waitFor(() -> search.findViewById(R.id.lce_empty).getVisibility() == View.VISIBLE);
        type(box, "消化");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screenText(search).contains("消化道肿瘤团队"));
        tapText(search, "消化道肿瘤团队");
        Activity team = openStarted();
        assertEquals(MdtTeamDetailActivity.class, team.getClass());
        // The team result passes its id as the "entity" extra.
        assertEquals("102", team.getIntent().getStringExtra("entity"));
    }
}
