// Part of the backend replacement (stand-in for the app's server): system texts, feedback, ads,
// version, uploads and areas.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Misc {

    private static List<Map<String, Object>> areas;
    private static Map<String, Map<String, Object>> areaById;
    private static List<Map<String, Object>> feedback;
    /** 服务器上的最新版本（versioncode, versionname, url, content），发布新版时改它 */
    public static Map<String, Object> version;

    @SuppressWarnings("unchecked")
    static void register(Router r) {
        areas = BackendServer.seed("areas");
        areaById = new LinkedHashMap<>();
        index(areas, 0);
        feedback = new ArrayList<>();
        version = BackendServer.seed("version");

        r.on("sysText/getText", p -> {
            Map<String, Object> texts = BackendServer.seed("texts");
            Object text = texts.get(p.str("textflag"));
            return text == null ? Reply.fail("内容不存在") : Reply.ok(text);
        });
        r.on("sysOpinionback/auth/saveSysOpinionback", p -> {
            if (p.str("content").isEmpty()) {
                return Reply.fail("请输入反馈内容");
            }
            feedback.add(Reply.map("userid", p.userId(), "content", p.str("content"), "phone", p.str("phone"),
                    "createtime", System.currentTimeMillis()));
            return Reply.ok(null, "提交成功");
        });
        r.on("sysAd/getList", p -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> ad : BackendServer.<List<Map<String, Object>>>seed("ads")) {
                if (!p.has("adtype") || String.valueOf(ad.get("adtype")).equals(p.str("adtype"))) {
                    ads.add(ad);
                }
            }
            return Reply.ok(ads);
        });
        // com.handongkeji CheckVersion 读 data.versioncode / versionname / url / content
        r.on("autoUpdate/getVersion", p -> Reply.ok(version));
        r.on("tool/uploadAPI", Misc::upload);
        r.on("tool/uploadAudio", Misc::upload);

        // 地区：省 -> 市 -> 区，每个节点 areaId, areaName, areaorderby, children
        r.on("sysArea/getList", p -> Reply.ok(areas));
        r.on("sysArea/getAreaById", p -> {
            Map<String, Object> area = areaById.get(p.str("areaId", "areaid", "id"));
            return area == null ? Reply.fail("地区不存在") : Reply.ok(area);
        });
        r.on("sysArea/getAreaByName", p -> {
            String name = p.str("areaName", "areaname", "name");
            for (Map<String, Object> area : areaById.values()) {
                if (area.get("areaName").equals(name)) {
                    return Reply.ok(area);
                }
            }
            return Reply.fail("地区不存在");
        });
        r.on("sysArea/provinceList", p -> Reply.ok(flat(areas)));
        r.on("sysArea/cityList", p -> {
            String province = p.str("provinceId", "provinceid", "parentId", "areaId", "id");
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Map<String, Object> area : areas) {
                if (province.isEmpty() || String.valueOf(area.get("areaId")).equals(province)) {
                    cities.addAll(flat((List<Map<String, Object>>) area.get("children")));
                }
            }
            return Reply.ok(cities);
        });
    }

    private static Reply upload(P p) {
        P.Upload file = p.file("file");
        if (file == null || file.data.length == 0) {
            return Reply.fail("请选择要上传的文件");
        }
        return Reply.ok(BackendServer.saveFile(file.name, file.data), "上传成功");
    }

    @SuppressWarnings("unchecked")
    private static void index(List<Map<String, Object>> level, long parentId) {
        for (int i = 0; i < level.size(); i++) {
            Map<String, Object> area = level.get(i);
            area.put("areaorderby", i + 1);
            area.put("parentId", parentId);
            if (!area.containsKey("children")) {
                area.put("children", new ArrayList<>());
            }
            areaById.put(String.valueOf(area.get("areaId")), area);
            index((List<Map<String, Object>>) area.get("children"), (Long) area.get("areaId"));
        }
    }

    /** The nodes without their children. */
    private static List<Map<String, Object>> flat(List<Map<String, Object>> level) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> area : level) {
            Map<String, Object> copy = new LinkedHashMap<>(area);
            copy.remove("children");
            list.add(copy);
        }
        return list;
    }
}
