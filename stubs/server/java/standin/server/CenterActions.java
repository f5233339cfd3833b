package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.dbl;
import static standin.server.StandInServer.img;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.str;

/**
 * The backend stand-in's actions for center screens: the user's wallet and profile, bills, applied courses and
 * bought video courses, and logging out.
 */
class CenterActions {
    static void register(Actions a) {
        StandInServer s = a.server;

        a.on("getUserInfo", (req, user, data) -> user.deepCopy());

        a.on("loginOut", (req, user, data) -> {
            s.tokens.remove(str(user, "phone"));
            return null;
        });

        // 账单: 自己付的订单, 和别人向自己买票已付款的收入; 按年月筛选, 新的在前
        a.on("getOrderList", (req, user, data) -> {
            String month = String.format("%d-%02d", num(data, "yearOrder"), num(data, "monOrder"));
            int userId = num(user, "userId");
            List<JsonObject> bills = new ArrayList<>();
            for (JsonElement e : s.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                boolean mine = num(order, "appUserId") == userId || num(order, "proUserId") == userId && num(order, "orderStatus") == 1;
                if (!mine || !str(order, "createTime").startsWith(month)) continue;
                StringBuilder names = new StringBuilder();
                for (JsonElement item : order.getAsJsonArray("listOrderItem")) {
                    if (names.length() > 0) names.append('+');
                    names.append(str(item.getAsJsonObject(), "courseName"));
                }
                JsonObject bill = new JsonObject();
                bill.addProperty("orderCode", str(order, "orderCode"));
                bill.addProperty("orderNames", names.toString());
                bill.addProperty("createTime", str(order, "createTime"));
                bill.addProperty("orderAmount", dbl(order, "orderAmount"));
                bill.addProperty("tradeStatus", new int[]{0, 2, 1}[num(order, "orderStatus")]);
                bills.add(bill);
            }
            bills.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
            JsonObject out = new JsonObject();
            out.add("listOrder", page(bills, data));
            return out;
        });

        a.on("getApplyInfoList", (req, user, data) -> {
            JsonArray list = new JsonArray();
            for (JsonObject apply : s.rows("applies", "appUserId", num(user, "userId"))) {
                JsonObject course = s.need("课程不存在", "courses", "courseId", num(apply, "courseId"));
                JsonObject row = new JsonObject();
                row.addProperty("courseCode", str(course, "courseCode"));
                row.addProperty("courseName", str(course, "courseName"));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("listUserCourse", list);
            return out;
        });

        a.on("getMyVideoList", (req, user, data) -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject course : s.orderedCourses(num(user, "userId"), num(data, "courseType"), num(data, "payStatus"))) {
                JsonObject row = new JsonObject();
                row.addProperty("courseCode", str(course, "courseCode"));
                row.addProperty("courseName", str(course, "courseName"));
                row.addProperty("quantity", course.has("videos") ? course.getAsJsonArray("videos").size() : 0);
                row.addProperty("picUrl", img(str(course, "courseCode") + "-1"));
                videos.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("videoList", page(videos, data));
            return out;
        });
    }
}
