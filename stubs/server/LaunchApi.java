/*
 * Stand-in for the shop's server, which can't be had: the launch, update-check and code-image
 * methods of the replacement server in this package.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Page.launch, App.getLatestVersion, Page.getXcxQrcode. */
final class LaunchApi implements Module {
    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Page.launch", LaunchApi::launch);
        routes.put("App.getLatestVersion", LaunchApi::latestVersion);
        routes.put("Page.getXcxQrcode", LaunchApi::xcxQrcode);
    }

    /** LanuchBean: the guide images of a first run, and the ad of later runs (a goods on sale). */
    static Reply launch(Request r) {
        Data data = r.data();
        List<String> guide = new ArrayList<>();
        for (String name : data.launch.guide_images) {
            guide.add(Data.img(r.base, name));
        }
        Map<String, Object> ad = null;
        Data.Goods goods = data.goods(data.launch.ad_goods_id);
        if (data.launch.ad_image != null && goods != null && goods.status == 1) {
            ad = Reply.obj(
                    "image", Data.img(r.base, data.launch.ad_image),
                    "url", data.link("Goods.detail", "goods_id", goods.goods_id, "goods_spec_id", goods.specs.get(0).goods_spec_id));
        }
        return Reply.ok(Reply.obj("guide_image_list", guide, "ad_banner", ad));
    }

    /** VersionBean: the latest release; the app compares its version with its own. */
    static Reply latestVersion(Request r) {
        Data.AppVersion v = r.data().app_version;
        return Reply.ok(Reply.obj(
                "version", v.version,
                "force", v.force,
                "desc", v.desc,
                "url", r.base + "/download/shop-" + v.version + ".apk"));
    }

    /** The poster's mini-program code for "&path=…": an image drawn from the path. */
    static Reply xcxQrcode(Request r) {
        return Reply.png(Png.code(r.need("path", "缺少path参数")));
    }
}
