package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static standin.server.StandInServer.dbl;
import static standin.server.StandInServer.item;
import static standin.server.StandInServer.now;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.str;

/**
 * The backend stand-in's actions for pay screens: levels and upgrades, ticket stock (claim, sell by QR, buy by
 * scan), mentor invitations, orders and their pay signs. Nothing is ever paid through it: orders stay unpaid.
 */
class PayActions {
    /** The stand-in's own signing key (no real pay account behind it). */
    private static final String SIGN_KEY = "standin";

    static void register(Actions a) {
        StandInServer s = a.server;

        a.on("getMyTicketList", (req, user, data) -> {
            JsonObject out = levels(s, user, num(user, "levelId") + 1, 4);
            JsonArray courses = new JsonArray();
            for (JsonObject ticket : s.rows("tickets", "appUserId", num(user, "userId"))) {
                JsonObject course = s.need("课程不存在", "courses", "courseId", num(ticket, "courseId"));
                JsonObject row = new JsonObject();
                row.addProperty("courseCode", str(course, "courseCode"));
                row.addProperty("courseName", str(course, "courseName"));
                row.addProperty("totalQuantity", num(ticket, "totalQuantity"));
                courses.add(row);
            }
            out.add("listUserCourse", courses);
            return out;
        });

        a.on("upgradeIndex", (req, user, data) -> levels(s, user, num(user, "levelId") + 1, 4));

        // 邀请导师: 只能邀请到自己的等级或以下
        a.on("scanTutorsIndex", (req, user, data) -> levels(s, user, 2, num(user, "levelId")));

        a.on("upgrade", (req, user, data) -> {
            JsonObject level = s.need("等级不存在", "levels", "levelId", num(data, "levelId"));
            if (num(level, "levelId") <= num(user, "levelId")) throw new StandInServer.Failure("只能升级到更高的等级");
            return s.newOrder(user, 5, 0, num(level, "levelId"), item(null, str(level, "levelName"), 1, dbl(level, "upgrade")));
        });

        a.on("scanTutors", (req, user, data) -> {
            JsonObject level = s.need("等级不存在", "levels", "levelId", num(data, "levelId"));
            JsonObject mentor = s.need("邀请人不存在", "users", "userId", num(data, "proUserId"));
            if (mentor == user) throw new StandInServer.Failure("不能扫描自己的邀请码");
            if (num(mentor, "levelId") < num(level, "levelId")) throw new StandInServer.Failure("邀请人的等级不足");
            if (num(user, "levelId") >= num(level, "levelId")) throw new StandInServer.Failure("您已是该等级或更高的等级");
            return s.newOrder(user, 11, num(mentor, "userId"), num(level, "levelId"), item(null, str(level, "levelName"), 1, dbl(level, "upgrade")));
        });

        // 采购页: 课程, 库存和用户等级的进货价
        a.on("toStockIndex", (req, user, data) -> {
            JsonObject course = s.need("课程不存在", "courses", "courseCode", str(data, "courseCode"));
            JsonObject userCourse = new JsonObject();
            userCourse.addProperty("courseId", num(course, "courseId"));
            userCourse.addProperty("courseName", str(course, "courseName"));
            userCourse.addProperty("totalQuantity", s.stock(num(user, "userId"), num(course, "courseId")));
            userCourse.addProperty("price", course.has("userPrice") ? dbl(user, str(course, "userPrice")) : dbl(course, "price"));
            JsonObject me = new JsonObject();
            for (String key : new String[]{"levelName", "newArtisan", "roadshowMaster", "projectGrinding"}) me.add(key, user.get(key));
            JsonObject out = new JsonObject();
            out.add("userCourse", userCourse);
            out.add("user", me);
            return out;
        });

        // 采购门票: 单价是用户等级对该课程的进货价, 金额须是单价 x 数量
        a.on("toStockCourse", (req, user, data) -> {
            JsonObject course = s.need("课程不存在", "courses", "courseId", num(data, "courseId"));
            if (num(user, "levelId") <= 1 || !course.has("userPrice")) throw new StandInServer.Failure("您的等级不能采购门票");
            double price = dbl(user, str(course, "userPrice"));
            if (Math.abs(num(data, "quantity") * price - dbl(data, "orderAmount")) > 0.005) throw new StandInServer.Failure("订单金额不符");
            return s.newOrder(user, 10, 0, 0, item(course, str(course, "courseName"), num(data, "quantity"), price));
        });

        // 扫码买票: 向出示二维码的人买一张门票, 按课程价
        a.on("scanStockCourse", (req, user, data) -> {
            JsonObject course = s.need("课程不存在", "courses", "courseId", num(data, "courseId"));
            JsonObject seller = s.need("卖票人不存在", "users", "userId", num(data, "proUserId"));
            if (seller == user) throw new StandInServer.Failure("不能购买自己的门票");
            if (s.stock(num(seller, "userId"), num(course, "courseId")) <= 0) throw new StandInServer.Failure("对方的门票已售完");
            return s.newOrder(user, 10, num(seller, "userId"), 0, item(course, str(course, "courseName"), 1, dbl(course, "price")));
        });

        // 出票: 只有持有该课程门票时才能出示卖票二维码
        a.on("getDistTicket", (req, user, data) -> {
            JsonObject course = s.need("课程不存在", "courses", "courseCode", str(data, "courseCode"));
            if (s.stock(num(user, "userId"), num(course, "courseId")) <= 0) throw new StandInServer.Failure("当前票的数量为0，请先购买");
            JsonObject sold = new JsonObject();
            sold.addProperty("courseId", num(course, "courseId"));
            sold.addProperty("courseName", str(course, "courseName"));
            JsonObject out = new JsonObject();
            out.add("course", sold);
            return out;
        });

        a.on("getOrder", (req, user, data) -> StandInServer.orderView(order(s, user, str(data, "orderCode")), user));

        // 支付宝: 订单字符串, 交给支付 SDK
        a.on("getZFBSign", (req, user, data) -> {
            JsonObject order = payable(s, user, data);
            String content = "app_id=2016000000000000&biz_content=" + encode("{\"out_trade_no\":\"" + str(order, "orderCode")
                    + "\",\"total_amount\":\"" + String.format("%.2f", dbl(order, "orderAmount")) + "\",\"subject\":\"" + str(data, "courseName")
                    + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}") + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=HMAC-SHA256&timestamp="
                    + encode(now("yyyy-MM-dd HH:mm:ss")) + "&version=1.0";
            return new JsonPrimitive(content + "&sign=" + encode(hmac(content)));
        });

        // 微信: WXTask 读取的 appid, partnerid, prepayid, noncestr, timestamp, sign
        a.on("getWXSign", (req, user, data) -> {
            JsonObject order = payable(s, user, data);
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WX_APP_ID");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("partnerid", "1900000109");
            // The prepay id here is built from the order code, whereas WeChat Pay gives an app a
            // prepay id only from its own unified-order call, so the WeChat SDK cannot complete a
            // payment with this one.
            wx.addProperty("prepayid", "wx" + str(order, "orderCode"));
            wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
            StringBuilder text = new StringBuilder();
            for (String key : wx.keySet()) text.append(key).append('=').append(str(wx, key)).append('&');
            wx.addProperty("sign", md5(text + "key=" + SIGN_KEY));
            return new JsonPrimitive(wx.toString());
        });
    }

    /** The user and the levels from..to (levelId, levelName, upgrade, courseNum, intros). */
    private static JsonObject levels(StandInServer s, JsonObject user, int from, int to) {
        JsonObject me = new JsonObject();
        me.addProperty("levelId", num(user, "levelId"));
        me.addProperty("levelName", str(user, "levelName"));
        JsonArray list = new JsonArray();
        for (int id = from; id <= to; id++) {
            JsonObject level = s.find("levels", "levelId", id);
            if (level != null) list.add(level);
        }
        JsonObject out = new JsonObject();
        out.add("user", me);
        out.add("listUserLevel", list);
        return out;
    }

    /** An order the user bought or sold. */
    private static JsonObject order(StandInServer s, JsonObject user, String orderCode) {
        JsonObject order = s.need("订单不存在", "orders", "orderCode", orderCode);
        int userId = num(user, "userId");
        if (num(order, "appUserId") != userId && num(order, "proUserId") != userId) throw new StandInServer.Failure("订单不存在");
        return order;
    }

    /** The user's own unpaid order of the request, at the amount it was made for. */
    private static JsonObject payable(StandInServer s, JsonObject user, JsonObject data) {
        JsonObject order = order(s, user, str(data, "orderCode"));
        if (num(order, "appUserId") != num(user, "userId")) throw new StandInServer.Failure("订单不存在");
        if (num(order, "orderStatus") != 0) throw new StandInServer.Failure("订单已支付或已关闭");
        if (Math.abs(dbl(order, "orderAmount") - dbl(data, "orderAmount")) > 0.005) throw new StandInServer.Failure("订单金额不符");
        return order;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
