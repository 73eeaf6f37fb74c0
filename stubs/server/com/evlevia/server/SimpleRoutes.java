// Stand-in for the city list service (citylist.example) that com.qk.simple.locate's city picker
// calls: the area list, grouped by first letter, and the hot cities, kept in memory.
package com.evlevia.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimpleRoutes implements SosServer.Routes {
    /** Each city: area id, first letter, name, parent area id, province. */
    private static final Object[][] CITIES = {
            {300, "a", "阿克苏地区", 267, "新疆维吾尔自治区"},
            {38, "b", "北京", 37, "北京市"},
            {76, "g", "广州", 75, "广东省"},
            {88, "h", "杭州", 87, "浙江省"},
            {40, "s", "上海", 39, "上海市"},
            {77, "s", "深圳", 75, "广东省"},
    };
    private static final int[] HOT_CITY_IDS = {38, 40, 76};

    @Override
    public void register(SosServer server) {
        server.route("/AdTypeInComeWay/GetAreaFullList", request -> cityList());
    }

    private static Map<String, Object> city(Object[] row) {
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("sm_af_AreaID", row[0]);
        city.put("sm_af_FirstLetter", row[1]);
        city.put("sm_af_AreaName", row[2]);
        city.put("sm_af_AreaPid", row[3]);
        city.put("sm_af_ProviceName", row[4]);
        return city;
    }

    private static Map<String, Object> cityList() {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        List<Object> hot = new ArrayList<>();
        for (Object[] row : CITIES) {
            groups.computeIfAbsent(((String) row[1]).toUpperCase(), letter -> new ArrayList<>()).add(city(row));
            for (int id : HOT_CITY_IDS) {
                if (id == (int) row[0]) {
                    Map<String, Object> hotCity = city(row);
                    hotCity.remove("sm_af_FirstLetter");
                    hot.add(hotCity);
                }
            }
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> group : groups.entrySet()) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("Name", group.getKey());
            bean.put("Children", group.getValue());
            data.add(bean);
        }
        Map<String, Object> rep = new LinkedHashMap<>();
        rep.put("resultcode", "200");
        rep.put("resultcontent", "成功");
        rep.put("Number", CITIES.length);
        rep.put("HotCity", hot);
        rep.put("data", data);
        return rep;
    }
}
