package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static standin.server.StandInServer.str;

/**
 * The backend stand-in's actions by name, on the server's in-memory store; each group of screens
 * registers its own (CourseActions, PayActions, CenterActions, AddressActions).
 */
class Actions {
    /** One action: the request, its user (null before login) and its data map give the reply's data. */
    interface Action {
        JsonElement run(JsonObject req, JsonObject user, JsonObject data);
    }

    final StandInServer server;
    private final Map<String, Action> actions = new HashMap<>();

    Actions(StandInServer server) {
        this.server = server;
        on("sendVerCode", (req, user, data) -> {
            server.sendCode(str(req, "phone"));
            return null;
        });
        on("login", this::login);
        CourseActions.register(this);
        PayActions.register(this);
        CenterActions.register(this);
        AddressActions.register(this);
    }

    void on(String name, Action action) {
        actions.put(name, action);
    }

    JsonElement run(String name, JsonObject req, JsonObject user, JsonObject data) {
        Action action = actions.get(name);
        if (action == null) throw new StandInServer.Failure("未知的操作: " + name);
        return action.run(req, user, data);
    }

    private JsonElement login(JsonObject req, JsonObject user, JsonObject data) {
        String phone = str(req, "phone");
        String token = server.login(phone, str(data, "verCode"));
        user = server.user(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("userId", 1000 + server.table("users").size() + 1);
            user.addProperty("userName", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("levelId", 1);
            user.addProperty("levelName", "学员");
            user.addProperty("balance", 0);
            server.table("users").add(user);
        }
        JsonObject out = user.deepCopy();
        out.addProperty("serviceNo", str(req, "serviceNo"));
        out.addProperty("loginToken", token);
        return out;
    }
}
