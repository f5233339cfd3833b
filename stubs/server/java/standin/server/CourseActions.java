package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.array;
import static standin.server.StandInServer.dbl;
import static standin.server.StandInServer.img;
import static standin.server.StandInServer.item;
import static standin.server.StandInServer.now;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.str;

/**
 * The backend stand-in's actions for course screens: the university home, course lists and details, schedules,
 * direct orders and class permits (applies).
 */
class CourseActions {
    static void register(Actions a) {
        StandInServer s = a.server;

        a.on("index", (req, user, data) -> {
            JsonObject out = new JsonObject();
            out.add("listBanner", array(views(s.rows("courses", "banner", true))));
            out.add("listCourseB", page(views(s.rows("courses", "courseType", 1)), data));
            out.add("listCourseC", page(views(s.rows("courses", "courseType", 3)), data));
            out.add("listCourseV", page(views(s.rows("courses", "courseType", 2)), data));
            return out;
        });

        a.on("getCourseList", (req, user, data) -> {
            JsonObject out = new JsonObject();
            out.add("listCourse", page(views(s.rows("courses", "courseType", num(data, "courseType"))), data));
            return out;
        });

        a.on("getCourse", (req, user, data) -> {
            JsonObject course = s.need("课程不存在", "courses", "courseCode", str(data, "courseCode"));
            int userId = num(user, "userId");
            int courseId = num(course, "courseId");
            JsonObject apply = s.find("applies", "appUserId", userId, "courseId", courseId);
            int stock = s.stock(userId, courseId);
            boolean bought = s.orderedCourses(userId, num(course, "courseType"), 1).contains(course);
            List<JsonObject> schedules = s.rows("schedules", "courseId", courseId);
            JsonObject view = view(course);
            view.add("listSchedulePO", array(schedules));
            JsonArray cities = new JsonArray();
            List<String> cityCodes = new ArrayList<>();
            for (JsonObject schedule : schedules) {
                if (!cityCodes.contains(str(schedule, "cityCode"))) {
                    cityCodes.add(str(schedule, "cityCode"));
                    JsonObject city = new JsonObject();
                    city.addProperty("regionName", str(schedule, "cityName"));
                    city.addProperty("regionCode", str(schedule, "cityCode"));
                    cities.add(city);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("isBuy", bought || apply != null || stock > 0);
            out.addProperty("hasApply", apply != null);
            out.addProperty("salesMethod", apply == null && stock > 0 ? 2 : 1);
            out.add("course", view);
            out.add("listCity", cities);
            return out;
        });

        a.on("getSchedule", (req, user, data) -> {
            JsonObject out = new JsonObject();
            out.add("listSchedule", array(s.rows("schedules", "courseId", num(data, "courseId"), "cityCode", str(data, "regionCode"))));
            return out;
        });

        a.on("createOrder", (req, user, data) -> {
            JsonObject course = s.need("课程不存在", "courses", "courseId", num(data, "courseId"));
            return s.newOrder(user, num(course, "courseType"), 0, 0,
                    item(course, str(course, "courseName"), num(data, "quantity"), dbl(course, "price")));
        });

        // 出示门票: 先从自己的票务里扣一张门票, 换成该课程的听课证
        a.on("distToDirect", (req, user, data) -> {
            JsonObject course = s.need("课程不存在", "courses", "courseCode", str(data, "courseCode"));
            int userId = num(user, "userId");
            if (s.find("applies", "appUserId", userId, "courseId", num(course, "courseId")) != null) return null;
            JsonObject ticket = s.find("tickets", "appUserId", userId, "courseId", num(course, "courseId"));
            if (ticket == null || num(ticket, "totalQuantity") <= 0) throw new StandInServer.Failure("您的票务中没有该课程的门票");
            ticket.addProperty("totalQuantity", num(ticket, "totalQuantity") - 1);
            JsonObject apply = new JsonObject();
            apply.addProperty("applyId", s.nextId("applies", "applyId"));
            apply.addProperty("appUserId", userId);
            apply.addProperty("courseId", num(course, "courseId"));
            apply.addProperty("createTime", now("yyyy-MM-dd HH:mm"));
            s.table("applies").add(apply);
            return null;
        });

        a.on("getCourseCard", (req, user, data) -> {
            JsonObject course = s.need("课程不存在", "courses", "courseCode", str(data, "courseCode"));
            JsonObject apply = s.need("您还没有该课程的听课证", "applies", "appUserId", num(user, "userId"), "courseId", num(course, "courseId"));
            JsonObject info = new JsonObject();
            info.addProperty("courseCode", str(course, "courseCode"));
            info.addProperty("appUserId", num(apply, "appUserId"));
            info.addProperty("applyId", num(apply, "applyId"));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            JsonObject out = new JsonObject();
            out.add("applyInfo", info);
            return out;
        });

        // 验证听课证: 二维码里的用户、课程和申请编号必须是同一张听课证
        a.on("delCourseCard", (req, user, data) -> {
            JsonObject course = s.need("听课证无效", "courses", "courseCode", str(data, "courseCode"));
            s.need("听课证无效", "applies", "applyId", num(data, "applyId"), "appUserId", num(data, "appUserId"), "courseId", num(course, "courseId"));
            JsonObject holder = s.need("听课证无效", "users", "userId", num(data, "appUserId"));
            return new JsonPrimitive("听课证有效: " + str(holder, "userName") + " " + str(course, "courseName"));
        });
    }

    /** A course as the app reads it: pictures picUrl1..picUrl5 (but its noPicture), videos as "*"-joined lists. */
    static JsonObject view(JsonObject course) {
        JsonObject view = course.deepCopy();
        String code = str(course, "courseCode");
        for (int i = 1; i <= 5; i++) if (num(course, "noPicture") != i) view.addProperty("picUrl" + i, img(code + "-" + i));
        if (course.has("videos")) {
            StringBuilder urls = new StringBuilder();
            StringBuilder names = new StringBuilder();
            int i = 0;
            for (JsonElement name : course.getAsJsonArray("videos")) {
                if (i++ > 0) {
                    urls.append('*');
                    names.append('*');
                }
                urls.append("https://service.example:9090/video/").append(code).append('-').append(i).append(".mp4");
                names.append(name.getAsString());
            }
            view.addProperty("videoUrl", urls.toString());
            view.addProperty("videoUrlName", names.toString());
        }
        view.remove("videos");
        view.remove("banner");
        view.remove("noPicture");
        return view;
    }

    private static List<JsonObject> views(List<JsonObject> courses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject course : courses) out.add(view(course));
        return out;
    }
}
