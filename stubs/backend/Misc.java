// Part of the backend replacement (stand-in for the app's server): system texts, feedback, ads,
// version, upload and areas.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Misc {

    private static List<Map<String, Object>> areas;
    /** 服务器上的最新版本（versioncode, versionname, url, content），发布新版时改它 */
    public static Map<String, Object> version;

    static void register(Router r) {
        areas = BackendServer.seed("areas");
        index(areas);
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
        r.on("tool/uploadAPI", p -> {
            P.Upload file = p.file("file");
            if (file == null || file.data.length == 0) {
                return Reply.fail("请选择要上传的文件");
            }
            return Reply.ok(BackendServer.saveFile(file.name, file.data), "上传成功");
        });

        // 地区：省 -> 市 -> 区，每个节点 areaId, areaName, areaorderby, children
        r.on("sysArea/getList", p -> Reply.ok(areas));
    }

    /** Numbers each level's nodes (areaorderby from 1) and gives every node a children list. */
    @SuppressWarnings("unchecked")
    private static void index(List<Map<String, Object>> level) {
        for (int i = 0; i < level.size(); i++) {
            Map<String, Object> area = level.get(i);
            area.put("areaorderby", i + 1);
            if (!area.containsKey("children")) {
                area.put("children", new ArrayList<>());
            }
            index((List<Map<String, Object>>) area.get("children"));
        }
    }
}
