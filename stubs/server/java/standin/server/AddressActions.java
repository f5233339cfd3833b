package standin.server;

import com.google.gson.JsonObject;

import static standin.server.StandInServer.array;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.str;

/**
 * The backend stand-in's actions for address screens: each user's delivery addresses (at most one default)
 * and the three-level region tree (province, city, district).
 */
class AddressActions {
    private static final String[] FIELDS = {"buyerName", "buyerTel", "receiverAddress", "shortAddress", "provinceCode",
            "provinceName", "cityCode", "cityName", "regionCode", "regionName"};

    static void register(Actions a) {
        StandInServer s = a.server;

        a.on("getUserAddressList", (req, user, data) -> {
            JsonObject out = new JsonObject();
            out.add("listUserAddress", array(s.rows("addresses", "appUserId", num(user, "userId"))));
            return out;
        });

        a.on("createUserAddress", (req, user, data) -> {
            JsonObject address = new JsonObject();
            address.addProperty("addressId", s.nextId("addresses", "addressId"));
            address.addProperty("appUserId", num(user, "userId"));
            save(s, user, address, data);
            s.table("addresses").add(address);
            return address;
        });

        a.on("updateUserAddress", (req, user, data) -> save(s, user, mine(s, user, data), data));

        a.on("deleteUserAddress", (req, user, data) -> {
            s.table("addresses").remove(mine(s, user, data));
            return null;
        });

        a.on("getUserAddress", (req, user, data) -> {
            if (data.has("addressId")) return mine(s, user, data);
            return s.need("没有默认地址", "addresses", "appUserId", num(user, "userId"), "isDefault", num(data, "isDefault"));
        });

        a.on("getRegionList", (req, user, data) -> {
            JsonObject out = new JsonObject();
            out.add("listRegion", s.table("regions"));
            return out;
        });
    }

    /** The user's address named by the request's addressId. */
    private static JsonObject mine(StandInServer s, JsonObject user, JsonObject data) {
        return s.need("地址不存在", "addresses", "appUserId", num(user, "userId"), "addressId", num(data, "addressId"));
    }

    /** Writes the request's fields into the address; a new default clears the user's other default. */
    private static JsonObject save(StandInServer s, JsonObject user, JsonObject address, JsonObject data) {
        if (str(data, "buyerName").isEmpty() || str(data, "buyerTel").isEmpty() || str(data, "regionCode").isEmpty()) {
            throw new StandInServer.Failure("请填写收货人、电话和所在地区");
        }
        for (String key : FIELDS) address.addProperty(key, str(data, key));
        if (num(data, "isDefault") == 1) {
            for (JsonObject other : s.rows("addresses", "appUserId", num(user, "userId"), "isDefault", 1)) other.addProperty("isDefault", 0);
        }
        address.addProperty("isDefault", num(data, "isDefault") == 1 ? 1 : 0);
        return address;
    }
}
