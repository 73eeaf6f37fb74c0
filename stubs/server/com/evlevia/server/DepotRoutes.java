// Stand-in for the depot inspection backend (203.0.113.10:8088) that com.qk.depot calls: the
// depots and the check groups it holds, and the routine and outbound checks posted to it, stored.
package com.evlevia.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DepotRoutes implements SosServer.Routes {
    /** Depot id to name. */
    public static final Map<String, String> depots = new LinkedHashMap<>();
    /** Check group name to its item names. */
    public static final Map<String, List<String>> checkGroups = new LinkedHashMap<>();
    public static final List<JsonObject> usualChecks = new CopyOnWriteArrayList<>();
    public static final List<JsonObject> outDepotChecks = new CopyOnWriteArrayList<>();

    static {
        reset();
    }

    /** Back to what the server holds at its start: two depots, two check groups, no checks posted. */
    public static synchronized void reset() {
        depots.clear();
        depots.put("D01", "城东客运站");
        depots.put("D02", "城西客运站");
        checkGroups.clear();
        List<String> car = new ArrayList<>();
        car.add("轮胎");
        car.add("制动");
        car.add("灯光");
        checkGroups.put("车辆检查", car);
        List<String> safety = new ArrayList<>();
        safety.add("灭火器");
        safety.add("安全锤");
        checkGroups.put("安全设施", safety);
        usualChecks.clear();
        outDepotChecks.clear();
    }

    @Override
    public void register(SosServer server) {
        server.route("/getDepotList", request -> depotList());
        server.route("/getData", request -> checkList());
        server.route("/postUsualCheckData", request -> store(request, usualChecks, false));
        server.route("/postOutDepotCheckData", request -> store(request, outDepotChecks, true));
    }

    private static synchronized Map<String, Object> depotList() {
        if (depots.isEmpty()) {
            return rep("404", "没有车站", null);
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, String> depot : depots.entrySet()) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("depotId", depot.getKey());
            bean.put("depotName", depot.getValue());
            data.add(bean);
        }
        return rep("200", "成功", data);
    }

    private static synchronized Map<String, Object> checkList() {
        if (checkGroups.isEmpty()) {
            return rep("404", "没有检查项", null);
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<String>> group : checkGroups.entrySet()) {
            List<Object> items = new ArrayList<>();
            for (String name : group.getValue()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("checkItemName", name);
                item.put("isPassed", false);
                items.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("checkName", group.getKey());
            bean.put("items", items);
            data.add(bean);
        }
        return rep("200", "成功", data);
    }

    /** Keeps a check made at a known depot for a plate, with the counts an outbound check needs. */
    private static Map<String, Object> store(SosServer.Request request, List<JsonObject> into, boolean counts) {
        if (!depots.containsKey(request.param("depotId"))) {
            return rep("400", "车站不存在", null);
        }
        if (request.param("carPlate").trim().isEmpty()) {
            return rep("400", "请填写车牌号", null);
        }
        if (counts && (request.param("peopleNum").isEmpty() || request.param("childrenNum").isEmpty())) {
            return rep("400", "请填写人数", null);
        }
        into.add(request.json);
        return rep("200", "成功", null);
    }

    private static Map<String, Object> rep(String code, String content, Object data) {
        Map<String, Object> rep = new LinkedHashMap<>();
        rep.put("resultcode", code);
        rep.put("resultcontent", content);
        rep.put("data", data);
        return rep;
    }
}
