/*
 * Opens each 信息公开 entry and checks that the new screen's text starts with its own title and then
 * its PDF file name, and that it does not contain 无法打开.
 */
package com.ellafen.demo.ui.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellafen.demo.JobTest;

import org.junit.Test;

/** The information-publicity page opens each bundled PDF under its own title. */
public class InformationPublicityActivityTest extends JobTest {

    @Test
    public void eachEntryOpensItsPdf() {
        Activity home = loginBySms("13970000080");
        tapText(home, "我的");
        tapText(home, "信息公开");
        Activity publicity = openStarted();
        tapText(publicity, "药品价格");
        String drug = screenText(openStarted());
        // startsWith fixes the order of the first two lines: title first, then the file name.
        assertTrue(drug, drug.startsWith("药品价格\ndrug.pdf\n") && !drug.contains("无法打开"));
        tapText(publicity, "医疗纠纷处理程序");
        String dispute = screenText(openStarted());
        assertTrue(dispute, dispute.startsWith("医疗纠纷处理程序\ndispute_dispose.pdf\n") && !dispute.contains("无法打开"));
    }
}
