/*
 * Drives the delivery-address screens through the device helper after logging in, and checks both
 * the text on screen and the rows the backend server stores. Each test starts from a fresh server
 * and launcher screen set up by AppTest.startApp. The helpers share one path: openAddresses logs
 * in and opens the list, inRow and mark read views of a list row, region flattens a stored row,
 * and wheels reads the region picker's current choice.
 */
package com.dorvilor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvilor.mycenter.address.AddressActivity;
import com.dorvilor.mycenter.address.WriteAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18: delivery addresses (AddressActivity, WriteAddressActivity with the region picker).
 */
public class AddressTest extends AppTest {

    /**
     * Logs in, switches to the second bottom tab (index 1) and opens the address list; the
     * trailing toasts() reads away the login's toasts so later toast checks see only new ones.
     */
    private void openAddresses(String phone) {
        login(phone);
        device.tab("tab_main", 1).tap("收货地址").toasts();
    }

    /**
     * Passing the whole screen as the message makes a failure print what was actually shown.
     */
    private void assertShows(String text) {
        String screen = device.screen();
        assertTrue(screen, screen.contains(text));
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so only rows
     * currently on screen can be reached.
     */
    private View inRow(int position, int viewId) {
        RecyclerView list = (RecyclerView) device.find("list");
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** The province, city and district codes and names the stand-in holds for an address. */
    private static String region(JsonObject address) {
        // Joins the six fields in a fixed order (province, city, district; code before name), each
        // followed by a space that the final trim removes from the end.
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"provinceCode", "provinceName", "cityCode", "cityName", "regionCode", "regionName"}) {
            sb.append(address.get(key).getAsString()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void editsDeletesAndAddsAddresses() {
        openAddresses("13800000001");
        // The list screen is on top once the address entry has been tapped.
        assertEquals(AddressActivity.class, device.top().getClass());
        assertShows("姓名：张三  电话：13800000001\n地址：广东省深圳市南山区 科技园南路6号 2栋1201\n");
        assertShows("姓名：张三（公司）  电话：13800000001\n地址：北京市北京市朝阳区 建国路88号 A座8层\n");

        // Edit opens the form filled from the first row; the form's button reads 修改地址 when
        // editing.
        device.tap("编辑");
        assertEquals(WriteAddressActivity.class, device.top().getClass());
        assertShows("张三\n13800000001\n广东省深圳市南山区\n科技园南路6号 2栋1201\n修改地址");
        device.type("et_activity_write_address_name", "张三丰").tap("修改地址");
        assertEquals(AddressActivity.class, device.top().getClass());
        assertShows("姓名：张三丰  电话：13800000001\n地址：广东省深圳市南山区 科技园南路6号 2栋1201\n");
        // The edited row keeps its region and its isDefault flag, so an edit changes only the
        // typed field.
        JsonObject edited = server.rows("addresses", "addressId", 1).get(0);
        assertEquals("张三丰", edited.get("buyerName").getAsString());
        assertEquals("440000 广东省 440300 深圳市 440305 南山区", region(edited));
        assertEquals(1, edited.get("isDefault").getAsInt());

        // 修改时另选地区
        device.tap("编辑").tap("et_activity_write_address_address").tap("确定").tap("修改地址");
        // Confirming the picker without turning any wheel takes the wheels' starting entries, the
        // same first province, city and district the new-address case reads below, so the region
        // changes even though nothing was picked.
        assertShows("姓名：张三丰  电话：13800000001\n地址：北京市北京市东城区 科技园南路6号 2栋1201\n");
        assertEquals("110000 北京市 110100 北京市 110101 东城区", region(server.rows("addresses", "addressId", 1).get(0)));

        // A delete removes the row both from the list and from the server.
        device.tap("删除");
        assertFalse(device.screen().contains("张三丰"));
        assertTrue(server.rows("addresses", "addressId", 1).isEmpty());

        device.tap("新增地址")
                .type("et_activity_write_address_name", "王小二")
                .type("et_activity_write_address_phone", "13911112222")
                .type("et_activity_write_address_address_details", "中山路1号")
                .tap("et_activity_write_address_address");
        assertShows("城市选择");
        assertEquals("北京市 北京市 东城区", wheels(device.window()).trim());
        // Turning the province wheel to index 2 resets the city and district wheels to their first
        // entries, as the next assertion shows.
        device.pick(0, 2);
        assertEquals("广东省 广州市 荔湾区", wheels(device.window()).trim());
        device.pick(1, 1).pick(2, 2).tap("确定");
        // The region field shows the three chosen names run together without spaces.
        assertEquals("广东省深圳市南山区", ((TextView) device.find("et_activity_write_address_address")).getText().toString());
        device.tap("保存地址");
        assertEquals(AddressActivity.class, device.top().getClass());
        assertShows("姓名：王小二  电话：13911112222\n地址：广东省深圳市南山区 中山路1号\n");
        JsonObject added = server.rows("addresses", "buyerName", "王小二").get(0);
        assertEquals("440000 广东省 440300 深圳市 440305 南山区", region(added));
        // The user starts with three rows (the default test below marks a third row), so one
        // deletion and one addition leave three.
        assertEquals(3, server.rows("addresses", "appUserId", 1001).size());
    }

    @Test
    public void savesOnlyAFilledForm() {
        // This user has one stored address, which the count further down relies on.
        openAddresses("13800000002");
        // Each save tap is made with one more field filled, so each yields the toast for the first
        // field still missing: name, phone, region, then details.
        device.tap("新增地址").tap("保存地址");
        device.type("et_activity_write_address_name", "李四").tap("保存地址");
        device.type("et_activity_write_address_phone", "13800000002").tap("保存地址");
        device.tap("et_activity_write_address_address").tap("确定").tap("保存地址");
        // Four toasts for four taps show validation stops at the first empty field, in this order.
        assertEquals("[名字不能为空, 电话不能为空, 请选择地区, 详细地址不能为空]", device.toasts().toString());
        assertEquals(WriteAddressActivity.class, device.top().getClass());
        // No row is written while the form is incomplete; the count is still the starting one.
        assertEquals(1, server.rows("addresses", "appUserId", 1002).size());

        device.type("et_activity_write_address_address_details", "南京东路1号").tap("保存地址");
        assertEquals(AddressActivity.class, device.top().getClass());
        JsonObject added = server.rows("addresses", "buyerName", "李四", "shortAddress", "南京东路1号").get(0);
        // The stored receiverAddress holds the joined region names, while the typed details go to
        // shortAddress.
        assertEquals("北京市北京市东城区", added.get("receiverAddress").getAsString());
        assertEquals("110000 北京市 110100 北京市 110101 东城区", region(added));
    }

    @Test
    public void setDefaultMovesTheMark() {
        openAddresses("13800000001");
        // The first row starts as the default, with the ok mark; the second has the no mark.
        assertEquals(R.drawable.ok, mark(0));
        assertEquals(R.drawable.no, mark(1));

        // The click goes to the row's set-default view directly; settle lets the request and the
        // list reload finish before checking.
        inRow(1, R.id.tv_item_address_list_set_default).performClick();
        device.settle();
        assertEquals("[设置默认1]", device.toasts().toString());
        assertEquals(R.drawable.no, mark(0));
        assertEquals(R.drawable.ok, mark(1));
        assertEquals(R.drawable.no, mark(2));
        // The user ends with exactly one default row, and it is address 2.
        assertEquals(1, server.rows("addresses", "appUserId", 1001, "isDefault", 1).size());
        assertEquals(1, server.rows("addresses", "addressId", 2, "isDefault", 1).size());

        // 再点一次默认行的“设为默认”，仍是默认
        inRow(1, R.id.tv_item_address_list_set_default).performClick();
        device.settle();
        // Setting an already default row keeps it default on screen and on the server.
        assertEquals(R.drawable.ok, mark(1));
        assertEquals(1, server.rows("addresses", "addressId", 2, "isDefault", 1).size());
    }

    @Test
    public void tellsOfRefusedRequests() {
        openAddresses("13800000001");
        device.tap("新增地址")
                .type("et_activity_write_address_name", "王小二")
                .type("et_activity_write_address_phone", "13911112222")
                .type("et_activity_write_address_address_details", "中山路1号")
                .tap("et_activity_write_address_address").tap("确定");
        // 登录已失效: 之后的请求都被拒绝
        server.tokens.remove("13800000001");
        // With the token gone, the save request is refused: a failure toast and the form stays
        // open.
        device.tap("保存地址");
        assertEquals("[保存失败]", device.toasts().toString());
        assertEquals(WriteAddressActivity.class, device.top().getClass());

        // Going back reloads the list, which is refused too, so the rows shown are the ones loaded
        // earlier.
        device.back();
        assertEquals("[获取数据失败]", device.toasts().toString());
        device.tap("删除");
        // A refused delete shows two toasts and leaves the row on screen.
        assertEquals("[删除0, 删除失败]", device.toasts().toString());
        assertShows("姓名：张三  电话：13800000001\n");

        device.refresh("refresh");
        assertEquals("[获取数据失败]", device.toasts().toString());
        // A refused refresh still stops the refresh spinner.
        assertFalse(((SwipeRefreshLayout) device.find("refresh")).isRefreshing());

        // 地区列表也被拒绝: 没有可选的地区
        device.tap("新增地址").tap("et_activity_write_address_address");
        // The region picker does not open when its data failed to load; the form stays on top.
        assertEquals("[地区数据未加载]", device.toasts().toString());
        assertEquals(WriteAddressActivity.class, device.top().getClass());
    }

    /** The items the picker's wheels show, left to right. */
    private static String wheels(View v) {
        // A NumberPicker's current item is its displayed value at value minus minValue, e.g. min 0
        // and value 2 give the third entry; a space follows each item, so callers trim.
        if (v instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) v;
            return wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()] + " ";
        }
        // Other views are searched depth first, children in order, so the wheels come out left to
        // right as laid out.
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(wheels(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private int mark(int position) {
        // The shadow reports the resource id the row's check image was created from, to compare
        // with R.drawable.ok and R.drawable.no.
        return shadowOf(((ImageView) inRow(position, R.id.iv_check_only)).getDrawable()).getCreatedFromResId();
    }
}
