/*
 * Drives the 专家建议 tab's doctor list through each narrowing control and checks which doctors
 * remain. Search and region are each reset before the next control, while the sort and department
 * stay set when the filter is added. Popup items that load late are tapped inside waitFor,
 * retrying while tapPopup fails with an AssertionError.
 */
package com.ellafen.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.ui.inquiry.InquiryJobTest;

import org.junit.Test;

import java.util.Arrays;

/** The 专家建议 tab's doctor list, narrowed by keyword, sort, region, department and filter. */
public class ExpertAdviceFrmTest extends InquiryJobTest {

    @Test
    public void searchSortRegionDepartmentAndFilterNarrowTheList() throws Exception {
        Activity home = adviceTab("13940000101");
        String all = screenText(home);
        // The default order lists 张明 before 王芳, and 刘洋 is also shown.
        assertTrue(all, all.indexOf("张明") < all.indexOf("王芳") && all.contains("刘洋"));

        EditText search = home.findViewById(R.id.et_search);
        type(search, "呼吸");
        // The keyword 呼吸 applies on the search action and leaves 李华 but not 张明. Emptying the box
        // brings 张明 back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !screenText(home).contains("张明"));
        assertTrue(screenText(home).contains("李华"));
        type(search, "");
        waitFor(() -> screenText(home).contains("张明"));

        tap(home.findViewById(R.id.tv_sort));
        tapPopup("接诊量");
        // Sorting by 接诊量 moves 王芳 above 张明, and the sort label takes the chosen name.
        waitFor(() -> screenText(home).indexOf("王芳") < screenText(home).indexOf("张明"));
        assertEquals("接诊量", ((TextView) home.findViewById(R.id.tv_sort)).getText().toString());

        // 当前定位 needs a location permission, which a phone grants only when the manifest asks for it.
        String[] asked = home.getPackageManager().getPackageInfo(home.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        tap(home.findViewById(R.id.tv_country));
        // The province list is retried until it has loaded, because tapPopup throws an
        // AssertionError until the item is there.
        waitFor(() -> { try { tapPopup("广东省"); return true; } catch (AssertionError e) { return false; } });
        tapPopup("广州市");
        waitFor(() -> !screenText(home).contains("王芳"));
        assertTrue(screenText(home).contains("赵强"));
        assertEquals("广州市", ((TextView) home.findViewById(R.id.tv_country)).getText().toString());
        tap(home.findViewById(R.id.tv_country));
        // Choosing 全国 and then 全部 clears the region, which brings 王芳 back.
        tapPopup("全国");
        tapPopup("全部");
        waitFor(() -> screenText(home).contains("王芳"));

        tap(home.findViewById(R.id.tv_department));
        waitFor(() -> { try { tapPopup("内科"); return true; } catch (AssertionError e) { return false; } });
        // Choosing 内科 and then 全部科室 narrows to that whole department and drops 赵强, and the label
        // reads 内科.
        tapPopup("全部科室");
        waitFor(() -> !screenText(home).contains("赵强"));
        assertEquals("内科", ((TextView) home.findViewById(R.id.tv_department)).getText().toString());

        tap(home.findViewById(R.id.tv_filter));
        waitFor(() -> { try { tapPopup("副主任医师"); return true; } catch (AssertionError e) { return false; } });
        // The confirmed 副主任医师 filter, on top of the sort and department still set, leaves 李华 and
        // none of 张明, 王芳 or 刘洋.
        tapPopup("确定");
        waitFor(() -> !screenText(home).contains("张明"));
        String filtered = screenText(home);
        assertTrue(filtered, filtered.contains("李华"));
        assertFalse(filtered, filtered.contains("王芳") || filtered.contains("刘洋"));
    }
}
