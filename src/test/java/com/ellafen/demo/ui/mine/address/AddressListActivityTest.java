/*
 * Tests the address screens under 我的 → 地址管理 and checks the server's list through the address API
 * as well as the screens. Adding uses pickArea, which taps province, city and district in turn in
 * the AddressLevelView's list. Save checks the fields in screen order. Editing rewrites the saved
 * fields, and a new default clears the old one. Deleting needs a confirm. The edit test seeds two
 * addresses through DrugOrderDetailActivityTest.addAddress.
 */
package com.ellafen.demo.ui.mine.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.ellafen.demo.JobTest;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.bean.AddressEntity;
import com.ellafen.demo.bean.AreaEntity;
import com.ellafen.demo.ui.mine.order.DrugOrderDetailActivityTest;
import com.ellafen.demo.widget.AddressLevelView;

import org.junit.Test;

import java.util.List;

/** Delivery addresses from 我的 → 地址管理: list, add with the area picker, view, edit and delete. */
public class AddressListActivityTest extends JobTest {

    @Test
    public void addAnAddressWithTheAreaPicker() {
        Activity home = loginBySms("13960000061");
        Activity list = openList(home);
        waitFor(() -> screenText(list).contains("暂无收货地址"));
        tapText(list, "新增收货地址");
        Activity add = openStarted();
        type(add.findViewById(R.id.et_receiver), "张三");
        type(add.findViewById(R.id.et_phone), "13960000062");
        pickArea(add, "上海市", "上海市", "浦东新区");
        // The area label joins the three picked names with no separator.
        assertEquals("上海市上海市浦东新区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        type(add.findViewById(R.id.et_detail_address), "世纪大道1号");
        tap(add.findViewById(R.id.switch_default));
        tapText(add, "保存");
        waitFor(add::isFinishing);

        // On the server the picked names are saved as codes 310000, 310100 and 310115, and the
        // switched-on default as isDefault 1.
        AddressEntity saved = addresses().get(0);
        assertEquals("张三 13960000062 310000 310100 310115 世纪大道1号 1", saved.name + " " + saved.mobile + " "
                + saved.provinceCode + " " + saved.cityCode + " " + saved.districtCode + " " + saved.address + " " + saved.isDefault);
        Activity again = openList(home);
        // A list row shows name, phone, the 默认 tag, then area and street joined, each on its own
        // line.
        waitFor(() -> screenText(again).contains("张三\n13960000062\n默认\n上海市上海市浦东新区世纪大道1号"));
    }

    @Test
    public void addChecksEachFieldInScreenOrder() {
        Activity home = loginBySms("13960000063");
        tapText(openList(home), "新增收货地址");
        Activity add = openStarted();
        tapText(add, "保存");
        assertEquals("请输入收货人姓名", latestToast());
        type(add.findViewById(R.id.et_receiver), "张三");
        tapText(add, "保存");
        assertEquals("请输入手机号码", latestToast());
        // Ten digits pass the empty check but fail the phone-format check.
        type(add.findViewById(R.id.et_phone), "1234567890");
        tapText(add, "保存");
        assertEquals("请输入正确的手机号", latestToast());
        type(add.findViewById(R.id.et_phone), "13960000063");
        tapText(add, "保存");
        assertEquals("请选择所在地区", latestToast());
        pickArea(add, "广东省", "广州市", "越秀区");
        tapText(add, "保存");
        assertEquals("请输入详细地址", latestToast());
        // Each refusal leaves the server list empty and the add screen open.
        assertTrue(addresses().isEmpty());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void viewEditAndDeleteAnAddress() {
        Activity home = loginBySms("13960000064");
        DrugOrderDetailActivityTest.addAddress("李四", "13960000065");
        DrugOrderDetailActivityTest.addAddress("王五", "13960000066");
        Activity list = openList(home);
        waitFor(() -> screenText(list).contains("王五"));
        tapText(list, "李四");
        Activity detail = openStarted();
        assertTrue(screenText(detail).contains("李四\n"));
        assertTrue(screenText(detail).contains("13960000065\n"));
        // Each value is matched with its trailing line break, so only a whole field matches, not a
        // prefix of a longer one.
        assertTrue(screenText(detail).contains("北京市北京市朝阳区\n"));
        assertTrue(screenText(detail).contains("建国路88号\n"));

        tapText(detail, "编辑地址");
        Activity edit = openStarted();
        type(edit.findViewById(R.id.et_receiver), "李四四");
        pickArea(edit, "广东省", "广州市", "越秀区");
        type(edit.findViewById(R.id.et_detail_address), "中山路2号");
        tap(edit.findViewById(R.id.switch_default));
        tapText(edit, "保存");
        waitFor(edit::isFinishing);
        // Saving the edit closes the detail screen it came from as well.
        assertTrue(detail.isFinishing());
        AddressEntity first = addresses().get(0);
        assertEquals("李四四 440104 中山路2号 1", first.name + " " + first.districtCode + " " + first.address + " " + first.isDefault);
        // Making the first address default clears the flag on the second.
        assertEquals("0", addresses().get(1).isDefault);

        Activity again = openList(home);
        waitFor(() -> screenText(again).contains("李四四\n13960000065\n默认\n广东省广州市越秀区中山路2号\n王五"));
        tapText(again, "王五");
        Activity other = openStarted();
        assertTrue(!((Switch) other.findViewById(R.id.switch_default)).isChecked());
        tapText(other, "删除");
        tapText(other, "确 认");
        waitFor(other::isFinishing);
        assertEquals("删除成功", latestToast());
        assertEquals(1, addresses().size());
    }

    /** 我的 → 地址管理. */
    private Activity openList(Activity home) {
        tapText(home, "我的");
        tapText(home, "地址管理");
        return openStarted();
    }

    private static List<AddressEntity> addresses() {
        // blockingFirst waits for the first emission, so callers get the server's list in its
        // returned order.
        return Api.getInstanceService().getAddressList().blockingFirst().data;
    }

    /** Opens the area picker of the add or edit screen and taps the province, city and district in turn. */
    private static void pickArea(Activity screen, String... names) {
        tap(screen.findViewById(R.id.tv_area));
        // The same ListView is reused for every level; the loop waits for each next name to appear
        // in it.
        ListView areas = find(find(screen.getWindow().getDecorView(), AddressLevelView.class), ListView.class);
        for (String name : names) {
            // The next level's items arrive after the previous tap, so the name is polled for.
            waitFor(() -> position(areas, name) >= 0);
            int at = position(areas, name);
            // performItemClick needs a row view, so one is built from the adapter; the index is
            // passed as both position and id.
            areas.performItemClick(areas.getAdapter().getView(at, null, areas), at, at);
            idle();
        }
    }

    private static int position(ListView areas, String name) {
        // Linear scan by AreaEntity name; -1 when absent, which keeps the waitFor above polling.
        for (int i = 0; i < areas.getCount(); i++) {
            if (name.equals(((AreaEntity) areas.getItemAtPosition(i)).name)) {
                return i;
            }
        }
        return -1;
    }
}
