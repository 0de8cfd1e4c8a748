package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.lib_common.setting.ApiTerm;
import com.google.gson.Gson;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.SearchResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The catalogue methods of the shop server through the app's own calling code: HttpManager's
 * wrappers (ApiUtils) and, for the search screen, its Volley request with the body it sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalogueApiTest {
    private static final Gson GSON = new Gson();
    private String savedBaseUrl;
    private State state;

    @Before
    public void setUp() throws Exception {
        savedBaseUrl = ApiTerm.BASE_URL;
        ServerForTests.start();
        state = ShopServer.state();
    }

    @After
    public void tearDown() {
        ServerForTests.stop();
        ApiTerm.BASE_URL = savedBaseUrl;
    }

    @Test
    public void searchFindsByKeywordBrandOrCategoryAndPages() {
        // "护" is in goods names, in the brand 安护 and in the categories 口腔护理 and 个人护理
        SearchResult first = search("护", "0");
        assertEquals(200, first.getStatus());
        int count = first.getResult().getCount();
        assertEquals(10, first.getResult().getList().size());
        assertTrue(count > 10);
        SearchResult second = search("护", "10");
        assertEquals(count - 10, second.getResult().getList().size());

        Set<Integer> found = new HashSet<>();
        List<SearchResult.ResultBean.ListBean> all = new ArrayList<>(first.getResult().getList());
        all.addAll(second.getResult().getList());
        double last = 0;
        for (SearchResult.ResultBean.ListBean item : all) {
            assertTrue("pages overlap", found.add(item.getGoods_spec_id()));
            double price = Double.parseDouble(item.getPrice());
            assertTrue("sorted by price", price >= last);
            last = price;
        }
        assertTrue(found.contains(8001));  // 一次性丁腈手套, a goods of 安护
        assertTrue(found.contains(20001)); // 氨基酸洗手液, in 个人护理
        assertFalse(found.contains(10001)); // 含氯消毒片: no word of it holds 护
        assertEquals(0, search("无此商品", "0").getResult().getCount());
    }

    @Test
    public void specListPricesAndStockComeFromTheData() {
        state.data.spec(3002).stock = 7;
        GoodsSpec spec = specList("3002");
        assertEquals("声波电动牙刷", spec.getGoods_name());
        // the asked spec first (the dialog selects the first), then the goods' other specs
        assertEquals(3002, spec.getList().get(0).getGoods_spec_id());
        assertEquals(7, spec.getList().get(0).getStorage());
        assertEquals(2, spec.getList().size());

        state.data.spec(5001).stock = 0;
        GoodsSpec.ListBean discounted = specList("5001").getList().get(0);
        assertEquals("23.80", discounted.getPrice());   // its discount price, not the list price 28.00
        assertEquals(0, discounted.getStorage());
        assertEquals(1, discounted.getPromotion().getIs_discount());
        assertEquals(5, discounted.getPromotion().getActivity_discount().getInfo().getNum_limit_user_total());

        state.data.spec(5001).discount_price = null;
        assertEquals("28.00", specList("5001").getList().get(0).getPrice());
    }

    @Test
    public void goodsDetailIsRecordedInTheViewersHistoryAndUnknownGoodsFail() {
        State.User user = state.newUser("13900000011");
        String sign = state.login(user);
        Map<String, Object> params = new HashMap<>();
        params.put("goods_spec_id", "9001");
        params.put("user_id", user.id + "");
        params.put("sign", sign);
        GoodsDetailBean detail = ServerForTests.<GoodsDetailBean>http(r -> new HttpManager().goodsDetail(params, r)).data;
        assertNotNull(detail);
        assertEquals(9001, detail.getGoods_spec_id());
        assertEquals(1, detail.getPromotionBean().getIs_discount());
        assertTrue(user.history.containsKey(9001));

        params.put("goods_spec_id", "99999");
        ServerForTests.Recorder<GoodsDetailBean> missing = ServerForTests.http(r -> new HttpManager().goodsDetail(params, r));
        assertEquals(Integer.valueOf(500), missing.code);
        assertEquals("商品不存在", missing.message);
    }

    // ---- the app's calls ----------------------------------------------------------------------

    /** SearchResultActivity's request: a Volley form post with the body it builds (a page of ten here). */
    private SearchResult search(String keyword, String offset) {
        Map<String, String> body = new HashMap<>();
        body.put("keyword", keyword);
        body.put("sign", "0000");
        body.put("sort", "goods_price");
        body.put("direction", "asc");
        body.put("offset", offset);
        body.put("limit", "10");
        return GSON.fromJson(ServerForTests.volley("Search.result", body), SearchResult.class);
    }

    /** GoodsAddCarDialog's spec list, as the lists open it: HttpManager.showSpecList. */
    private GoodsSpec specList(String goodsSpecId) {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_spec_id", goodsSpecId);
        params.put("sign", "0000");
        ServerForTests.Recorder<GoodsSpec> got = ServerForTests.http(r -> new HttpManager().showSpecList(params, r));
        assertNotNull(got.message, got.data);
        return got.data;
    }
}
