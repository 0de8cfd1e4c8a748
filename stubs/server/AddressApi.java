/*
 * Stand-in for the shop's server, which can't be had: the delivery address methods of the
 * replacement server in this package, and its area list.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** Address.listing, store, remove, setDefault, areaList. */
final class AddressApi implements Module {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("Address.listing", AddressApi::listing);
        routes.put("Address.store", AddressApi::store);
        routes.put("Address.remove", AddressApi::remove);
        routes.put("Address.setDefault", AddressApi::setDefault);
        routes.put("Address.areaList", AddressApi::areaList);
    }

    /** One entry of Address_list (also what orders show). */
    static Map<String, Object> json(State.Address a) {
        return Reply.obj(
                "address_id", String.valueOf(a.id),
                "name", a.name,
                "mobile", a.mobile,
                "province_id", String.valueOf(a.provinceId),
                "city_id", String.valueOf(a.cityId),
                "area_id", String.valueOf(a.areaId),
                "province", a.province,
                "city", a.city,
                "area", a.area,
                "address", a.address,
                "is_default", a.isDefault);
    }

    /** The user's default address, else their first, else null (for the order parts). */
    static State.Address defaultAddress(State.User u) {
        for (State.Address a : u.addresses) {
            if (a.isDefault == 1) {
                return a;
            }
        }
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    static State.Address find(State.User u, int id) {
        for (State.Address a : u.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** Address_list: the default first, then the newest. */
    static Reply listing(Request r) {
        State.User u = r.requireUser();
        List<Object> list = new ArrayList<>();
        for (int i = u.addresses.size() - 1; i >= 0; i--) {
            State.Address a = u.addresses.get(i);
            list.add(a.isDefault == 1 ? 0 : list.size(), json(a));
        }
        return Reply.ok(Reply.obj("list", list));
    }

    /**
     * Address_Store: a new address (address_id 0 or none) or an edit. The region is taken from
     * province_id/city_id/area_id of the area list, or, when the ids are missing (the map's
     * location), from province_name/city_name/area_name.
     */
    static Reply store(Request r) {
        State.User u = r.requireUser();
        int id = r.integer("address_id", 0);
        State.Address a = id == 0 ? new State.Address() : find(u, id);
        if (a == null) {
            throw new Reply.Failure(500, "地址不存在");
        }
        String name = r.need("name", "请输入收货人");
        String mobile = r.need("mobile", "请输入手机号码");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Reply.Failure(500, "请输入正确的手机号码");
        }
        String detail = r.need("address", "请输入详细地址");
        Data data = r.data();
        Data.Area province = region(data, 0, r.integer("province_id", 0), r.str("province_name"));
        Data.Area city = region(data, province == null ? -1 : province.area_id, r.integer("city_id", 0), r.str("city_name"));
        Data.Area area = region(data, city == null ? -1 : city.area_id, r.integer("area_id", 0), r.str("area_name"));
        String provinceName = province != null ? province.name : r.str("province_name");
        String cityName = city != null ? city.name : r.str("city_name");
        if (provinceName.isEmpty() || cityName.isEmpty()) {
            throw new Reply.Failure(500, "请选择所在地区");
        }
        a.name = name;
        a.mobile = mobile;
        a.address = detail;
        a.province = provinceName;
        a.city = cityName;
        a.area = area != null ? area.name : r.str("area_name");
        a.provinceId = province != null ? province.area_id : 0;
        a.cityId = city != null ? city.area_id : 0;
        a.areaId = area != null ? area.area_id : 0;
        if (id == 0) {
            a.id = r.state.nextAddressId++;
            u.addresses.add(a);
        }
        // the only address is the default one
        makeDefault(u, a, "1".equals(r.str("is_default")) || u.addresses.size() == 1);
        return Reply.ok("保存成功", Reply.obj("address_id", String.valueOf(a.id)));
    }

    /** The area of that id under parent, else the one of that name under parent, else null. */
    private static Data.Area region(Data data, int parentId, int id, String name) {
        if (parentId < 0) {
            return null;
        }
        Data.Area byId = data.area(id);
        if (byId != null && byId.parent_id == parentId) {
            return byId;
        }
        return data.areaNamed(parentId, name);
    }

    private static void makeDefault(State.User u, State.Address a, boolean isDefault) {
        if (isDefault) {
            for (State.Address other : u.addresses) {
                other.isDefault = 0;
            }
        }
        a.isDefault = isDefault ? 1 : 0;
    }

    /** ViewHistoryClean (status). */
    static Reply remove(Request r) {
        State.User u = r.requireUser();
        State.Address a = find(u, r.integer("address_id", 0));
        if (a == null) {
            throw new Reply.Failure(500, "地址不存在");
        }
        u.addresses.remove(a);
        return Reply.ok("删除成功", Reply.obj("count", u.addresses.size()));
    }

    /** is_default 1 makes it the default, 0 leaves the user without one. */
    static Reply setDefault(Request r) {
        State.User u = r.requireUser();
        State.Address a = find(u, r.integer("address_id", 0));
        if (a == null) {
            throw new Reply.Failure(500, "地址不存在");
        }
        makeDefault(u, a, !"0".equals(r.str("is_default")));
        return Reply.ok("设置成功", Reply.obj("address_id", String.valueOf(a.id), "is_default", a.isDefault));
    }

    /** Address_AreaList: the provinces for parent_id 0, else the children of that area. */
    static Reply areaList(Request r) {
        List<Object> list = new ArrayList<>();
        for (Data.Area a : r.data().areaChildren(r.integer("parent_id", 0))) {
            list.add(Reply.obj("area_id", a.area_id, "name", a.name));
        }
        return Reply.ok(Reply.obj("list", list));
    }
}
