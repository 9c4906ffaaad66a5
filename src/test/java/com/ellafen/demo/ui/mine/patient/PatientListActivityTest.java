/*
 * Drives patient management through one patient's whole life. The patient is added, checked in the
 * list and detail, edited, and deleted. Each save is checked by its toast and by the screen
 * finishing. The list is reopened from the home screen each time through the patients helper, so
 * every check reads freshly loaded data.
 */
package com.ellafen.demo.ui.mine.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;

import org.junit.Test;

/** My patients: list, add, view, edit and delete. */
public class PatientListActivityTest extends JobTest {

    @Test
    public void patientIsAddedViewedEditedAndDeleted() {
        Activity home = loginBySms("13970000110");
        Activity list = patients(home);
        waitFor(() -> screenText(list).contains("暂无就诊人"));
        tapText(list, "添加就诊人");
        Activity add = openStarted();
        // An empty form is rejected on the name first.
        tapText(add, "保存");
        assertEquals("请输入就诊人真实姓名", latestToast());
        type(add.findViewById(R.id.et_real_name), "李明");
        type(add.findViewById(R.id.et_id_card), "110101198001011234");
        tapText(add, "保存");
        // Name and ID number pass, so the next missing field reported is the gender.
        assertEquals("请选择性别", latestToast());
        tapText(add, "男");
        type(add.findViewById(R.id.et_age), "46");
        type(add.findViewById(R.id.et_address), "北京市东城区");
        // A five-digit phone number must be refused before the save goes through.
        type(add.findViewById(R.id.et_phone), "12345");
        tapText(add, "保存");
        assertEquals("请输入正确的手机号", latestToast());
        type(add.findViewById(R.id.et_phone), "13970000111");
        // Turning the default switch on makes the list row carry 默认.
        tap(add.findViewById(R.id.switch_default));
        tapText(add, "保存");
        waitFor(add::isFinishing);
        assertEquals("添加成功", latestToast());

        Activity listed = patients(home);
        waitFor(() -> screenText(listed).contains("李明"));
        String row = screenText(listed);
        // The list masks the ID number to its first and last four digits and the phone number to
        // its first three and last four, for example 139****0111.
        assertTrue(row, row.contains("李明\n男\n46\n默认") && row.contains("1101**********1234") && row.contains("139****0111"));
        tapText(listed, "李明");
        Activity detail = openStarted();
        String shown = screenText(detail);
        assertTrue(shown, shown.contains("删除") && shown.contains("110101198001011234") && shown.contains("北京市东城区")
                && shown.contains("13970000111") && shown.contains("编辑就诊人"));

        tapText(detail, "编辑就诊人");
        Activity edit = openStarted();
        // A 17-character ID number is refused; the 18-character one below is accepted.
        type(edit.findViewById(R.id.et_id_card), "11010119800101123");
        tapText(edit, "保存");
        assertEquals("请输入正确的身份证号", latestToast());
        type(edit.findViewById(R.id.et_id_card), "110101198001011243");
        type(edit.findViewById(R.id.et_real_name), "李敏");
        tapText(edit, "女");
        type(edit.findViewById(R.id.et_address), "北京市西城区");
        tapText(edit, "保存");
        waitFor(edit::isFinishing);
        assertEquals("修改成功", latestToast());
        // A successful edit also closes the detail screen underneath it, so the list is reopened
        // from home.
        assertTrue(detail.isFinishing());

        Activity edited = patients(home);
        waitFor(() -> screenText(edited).contains("李敏"));
        assertTrue(screenText(edited).contains("李敏\n女\n46"));
        tapText(edited, "李敏");
        Activity again = openStarted();
        assertTrue(screenText(again).contains("北京市西城区"));
        // Deleting needs no confirmation and closes the detail screen.
        tapText(again, "删除");
        waitFor(again::isFinishing);
        assertEquals("删除成功", latestToast());
        Activity empty = patients(home);
        waitFor(() -> screenText(empty).contains("暂无就诊人"));
        assertFalse(screenText(empty).contains("李敏"));
    }

    private Activity patients(Activity home) {
        tapText(home, "我的");
        tapText(home, "就诊人管理");
        return openStarted();
    }
}
