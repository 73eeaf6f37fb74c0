// Stand-in for the backend's usage scenario path (api.company.example) that the older version's
// scenario list calls: the scenarios it holds, or the one asked for by sos_us_ID.
package com.evlevia.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OldListRoutes implements SosServer.Routes {
    public static final List<Map<String, String>> scenarios = new CopyOnWriteArrayList<>();

    /** Back to what the server holds at its start: two scenarios. */
    public static synchronized void reset() {
        scenarios.clear();
        scenarios.add(row("sos_us_ID", "1", "sos_us_Title", "独自夜归", "sos_us_LittleImage", "http://127.0.0.1:1/us1.png",
                "sos_us_Content", "<p>夜归时遇到危险，长按一键报警</p>", "sos_us_IsDelete", "0", "sos_us_CreateTime", "2021-01-05 10:00:00"));
        scenarios.add(row("sos_us_ID", "2", "sos_us_Title", "户外迷路", "sos_us_LittleImage", "http://127.0.0.1:1/us2.png",
                "sos_us_Content", "<p>迷路时报警，位置会一并发送</p>", "sos_us_IsDelete", "0", "sos_us_CreateTime", "2021-01-06 10:00:00"));
    }

    static {
        reset();
    }

    @Override
    public void register(SosServer server) {
        server.route("/UsageScenario/Select", request -> list(select(request.param("sos_us_ID"))));
    }

    private static List<Map<String, String>> select(String id) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> scenario : scenarios) {
            if (id.isEmpty() || id.equals(scenario.get("sos_us_ID"))) {
                list.add(scenario);
            }
        }
        return list;
    }

    private static Map<String, String> row(String... pairs) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    private static Map<String, Object> list(List<?> data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resultcode", "200");
        result.put("resultcontent", "查询成功");
        result.put("totalRows", String.valueOf(data.size()));
        result.put("data", data);
        return result;
    }
}
