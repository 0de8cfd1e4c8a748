/*
 * Stand-in for the shop's server, which can't be had: the credential methods of the replacement
 * server in this package (a user's organisation verified, its master and the users who join it).
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UserCredential.credentialInfo, apply, descInfo, credentialStep1, credentialSendMsg,
 * credentialStep2Add, credentialStep2New, credentialAgree, credentialReject, credentialRelieve;
 * Credential.Credential, credentialSubmit (the oldest screen).
 *
 * <p>A user has an organisation verified with its licence or permit (uploads of User.uploadImage,
 * or the files of credentialSubmit): it is verified at once when its name or registration number
 * is one of the business registry's (Data.companies), else it waits for review. Other users join
 * an organisation with a code sent to their phone, and its master agrees, refuses or releases
 * them. The user's standing goes to State.User.credential (status 1 verified, 2 waiting, 3
 * refused), which the prices and the me tab read.
 */
final class CredentialApi implements Module {
    static final int VERIFIED = 1, REVIEW = 2, REFUSED = 3;

    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("UserCredential.credentialInfo", CredentialApi::credentialInfo);
        routes.put("UserCredential.apply", CredentialApi::apply);
        routes.put("UserCredential.descInfo", r -> Reply.ok(Reply.obj("credential_desc", r.data().credential_desc)));
        routes.put("UserCredential.credentialStep1", CredentialApi::step1);
        routes.put("UserCredential.credentialSendMsg", CredentialApi::sendMsg);
        routes.put("UserCredential.credentialStep2Add", CredentialApi::join);
        routes.put("UserCredential.credentialStep2New", CredentialApi::register);
        routes.put("UserCredential.credentialAgree", r -> decide(r, "agree"));
        routes.put("UserCredential.credentialReject", r -> decide(r, "reject"));
        routes.put("UserCredential.credentialRelieve", r -> decide(r, "relieve"));
        routes.put("Credential.Credential", CredentialApi::oldInfo);
        routes.put("Credential.credentialSubmit", CredentialApi::oldSubmit);
    }

    // ---- the organisations ----------------------------------------------------------------------

    /** The organisation the user is master of, else the one the user joined or asked to join. */
    static MemberStore.Organisation organisationOf(State s, State.User u) {
        MemberStore.Organisation joined = null;
        for (MemberStore.Organisation o : s.members.organisations) {
            if (o.masterId == u.id) {
                return o;
            }
            MemberStore.Member m = o.members.get(u.id);
            joined = m != null && m.status != 2 ? o : joined;
        }
        return joined;
    }

    static MemberStore.Organisation organisation(Request r, int id) {
        for (MemberStore.Organisation o : r.state.members.organisations) {
            if (o.id == id) {
                return o;
            }
        }
        throw new Reply.Failure(500, "机构不存在");
    }

    static String statusName(int status) {
        return status == VERIFIED ? "已认证" : status == REVIEW ? "审核中" : status == REFUSED ? "未通过" : "未认证";
    }

    /** Writes the user's standing in their organisation into State.User.credential. */
    static void standing(State s, State.User u) {
        if (u == null) {
            return;
        }
        MemberStore.Organisation o = organisationOf(s, u);
        MemberStore.Member m = o == null ? null : o.members.get(u.id);
        int status = o == null ? 0 : o.masterId == u.id || m.status == 1 ? o.status : REVIEW;
        u.credential.put("status", status);
        u.credential.put("status_name", o != null && o.masterId != u.id && m.status == 0 ? "待机构确认" : statusName(status));
        u.credential.put("is_master", o != null && o.masterId == u.id ? 1 : 0);
        u.credential.put("title", o == null ? "" : o.title);
    }

    /** Checks the organisation against the business registry: verified when it is there. */
    static void review(State s, MemberStore.Organisation o) {
        o.updateTime = System.currentTimeMillis();
        o.status = REVIEW;
        o.reasonRefuse = "";
        for (Data.Company c : s.data.companies) {
            if (c.name.equals(o.title) || (!o.sn.isEmpty() && c.tax_no.equalsIgnoreCase(o.sn))) {
                o.status = VERIFIED;
                o.sn = o.sn.isEmpty() ? c.tax_no : o.sn;
                o.address = o.address.isEmpty() ? c.address : o.address;
            }
        }
        standing(s, s.user(o.masterId));
        for (MemberStore.Member m : o.members.values()) {
            standing(s, s.user(m.userId));
        }
    }

    /** An upload of the user's, by hash; "" stays "". */
    static String upload(Request r, State.User u, String hash) {
        if (hash.isEmpty()) {
            return "";
        }
        State.Upload up = r.state.uploads.get(hash);
        if (up == null || up.userId != u.id) {
            throw new Reply.Failure(500, "上传的文件不存在，请重新上传");
        }
        return hash;
    }

    static String areaDesc(Data data, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            Data.Area a = data.area(id);
            sb.append(a == null ? "" : a.name);
        }
        return sb.toString();
    }

    /** The organisation as IdVerificationBean.CredentialInfoDTO / Credentials_CredentialInfo.CedentialInfoBean. */
    static Map<String, Object> organisationJson(Request r, MemberStore.Organisation o) {
        return Reply.obj("credential_id", o.id, "title", o.title, "organization_title", o.title, "organization_type", o.type,
                "organization_sn", o.sn, "manager_name", o.managerName, "province_id", o.provinceId, "city_id", o.cityId,
                "area_id", o.areaId, "area_desc", areaDesc(r.data(), o.provinceId, o.cityId, o.areaId), "address", o.address,
                "credential_b", r.state.imageUrl(r.base, o.licence), "credential_l", r.state.imageUrl(r.base, o.permit),
                "credential_b_hash", o.licence, "credential_l_hash", o.permit, "credential_b_ini", o.licence, "credential_l_ini", o.permit,
                "idcard_a", r.state.imageUrl(r.base, o.idcardA), "idcard_b", r.state.imageUrl(r.base, o.idcardB),
                "status", o.status, "status_name", statusName(o.status), "reason_refuse", o.reasonRefuse, "iou_status", 0, "remark", "",
                "valid_date", "", "pass_time", o.status == VERIFIED ? OrderStore.time(o.updateTime) : "",
                "create_time", OrderStore.time(o.createTime), "last_update_time", OrderStore.time(o.updateTime),
                "last_post_time", OrderStore.time(o.updateTime));
    }

    static Map<String, Object> memberJson(State s, MemberStore.Member m) {
        return Reply.obj("user_id", m.userId, "credential_name", m.name, "mobile", m.mobile, "status", m.status);
    }

    /**
     * IdVerificationBean, and Credentials_CredentialInfo of the older screen: the user's
     * organisation, its standing, the users of it (for its master) and the rules.
     */
    static Reply credentialInfo(Request r) {
        State.User u = r.requireUser();
        standing(r.state, u);
        MemberStore.Organisation o = organisationOf(r.state, u);
        Map<String, Object> info = o == null ? null : organisationJson(r, o);
        List<Object> relations = new ArrayList<>();
        MemberStore.Member me = null;
        if (o != null) {
            for (MemberStore.Member m : o.members.values()) {
                relations.add(memberJson(r.state, m));
            }
            me = o.members.get(u.id);
        }
        return Reply.ok(Reply.obj(
                "mobile_bind", u.mobile != null ? 1 : 0,
                "credential_status", u.credential.get("status_name"),
                "credential_desc", r.data().credential_desc,
                "credential_info", info,
                "cedential_info", info,
                "relation_count", relations.size(),
                "relation_list", o != null && o.masterId == u.id ? relations : new ArrayList<>(),
                "user_info", me != null ? memberJson(r.state, me)
                        : Reply.obj("user_id", u.id, "credential_name", u.name, "mobile", u.mobile == null ? "" : u.mobile,
                        "status", o != null ? 1 : 0)));
    }

    /** The user's own organisation to change (credential_id), or a new one; a verified one stays. */
    static MemberStore.Organisation own(Request r, State.User u) {
        int id = r.integer("credential_id", 0);
        MemberStore.Organisation o = organisationOf(r.state, u);
        if (o != null && o.masterId != u.id) {
            throw new Reply.Failure(500, "您已加入机构「" + o.title + "」");
        }
        if (o != null && id != 0 && o.id != id) {
            throw new Reply.Failure(500, "机构不存在");
        }
        if (o != null && o.status == VERIFIED) {
            throw new Reply.Failure(500, "审核通过后不可修改");
        }
        if (o == null) {
            o = new MemberStore.Organisation();
            o.id = r.state.members.next();
            o.masterId = u.id;
            o.createTime = System.currentTimeMillis();
            r.state.members.organisations.add(o);
        }
        return o;
    }

    /** UserCredential.apply: the organisation's name (title) with its licence and/or permit. */
    static Reply apply(Request r) {
        State.User u = r.requireUser();
        String title = r.need("title", "请填写机构名称");
        String licence = upload(r, u, r.str("credential_b"));
        String permit = upload(r, u, r.str("credential_l"));
        if (licence.isEmpty() && permit.isEmpty()) {
            throw new Reply.Failure(500, "至少上传一个文件");
        }
        MemberStore.Organisation o = own(r, u);
        o.title = title;
        o.licence = licence;
        o.permit = permit;
        review(r.state, o);
        return Reply.ok(o.status == VERIFIED ? "认证成功" : "提交成功，等待审核",
                Reply.obj("credential_id", o.id, "status", o.status, "status_name", statusName(o.status)));
    }

    /** ExistJigou: whether an organisation of that registration number (or name) is registered here. */
    static Reply step1(Request r) {
        r.requireUser();
        String sn = r.str("organization_sn"), title = r.str("organization_title");
        if (sn.isEmpty() && title.isEmpty()) {
            throw new Reply.Failure(500, "请填写机构名称或登记号");
        }
        for (MemberStore.Organisation o : r.state.members.organisations) {
            if ((!sn.isEmpty() && sn.equalsIgnoreCase(o.sn)) || (sn.isEmpty() && title.equals(o.title))) {
                return Reply.ok(Reply.obj("is_exists", 1, "info", Reply.obj("credential_id", o.id, "organization_title", o.title,
                        "address", o.address, "area_desc", areaDesc(r.data(), o.provinceId, o.cityId, o.areaId),
                        "relation_count", o.members.size(), "status", o.status)));
            }
        }
        return Reply.ok(Reply.obj("is_exists", 0));
    }

    /** SMSsendCode: a code to phone for joining or registering an organisation. */
    static Reply sendMsg(Request r) {
        r.requireUser();
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Reply.Failure(500, "请输入正确的手机号");
        }
        r.state.issueCode(phone, "credential");
        return Reply.ok("验证码已发送", Reply.obj("is_new_user", r.state.userByMobile(phone) == null ? 1 : 0));
    }

    static void checkCode(Request r) {
        String phone = r.need("phone", "请输入手机号");
        if (!r.state.codeMatches(phone, r.str("code"), "credential")) {
            throw new Reply.Failure(500, "验证码错误或已过期");
        }
    }

    /** credentialStep2Add: the user asks to join credential_id as credential_name (phone + code). */
    static Reply join(Request r) {
        State.User u = r.requireUser();
        MemberStore.Organisation o = organisation(r, r.integer("credential_id", 0));
        String name = r.need("credential_name", "请填写姓名");
        checkCode(r);
        MemberStore.Organisation mine = organisationOf(r.state, u);
        if (mine != null) {
            throw new Reply.Failure(500, mine == o ? "您已申请加入该机构" : "您已加入机构「" + mine.title + "」");
        }
        MemberStore.Member m = new MemberStore.Member();
        m.userId = u.id;
        m.name = name;
        m.mobile = r.str("phone");
        o.members.put(u.id, m);
        standing(r.state, u);
        return Reply.ok("已提交，等待机构负责人确认", Reply.obj("credential_id", o.id));
    }

    /** credentialStep2New: the user registers an organisation with its papers (phone + code). */
    static Reply register(Request r) {
        State.User u = r.requireUser();
        String title = r.need("organization_title", "请填写机构名称");
        String manager = r.need("credential_name", "请填写姓名");
        checkCode(r);
        String licence = upload(r, u, r.str("credential_b"));
        String permit = upload(r, u, r.str("credential_l"));
        if (licence.isEmpty() && permit.isEmpty()) {
            throw new Reply.Failure(500, "请上传营业执照或许可证");
        }
        MemberStore.Organisation o = own(r, u);
        o.title = title;
        o.type = r.str("organization_type");
        o.sn = r.str("organization_sn");
        o.managerName = r.has("manager_name") ? r.str("manager_name") : manager;
        o.provinceId = r.integer("province_id", 0);
        o.cityId = r.integer("city_id", 0);
        o.areaId = r.integer("area_id", 0);
        o.address = r.str("address");
        o.licence = licence;
        o.permit = permit;
        o.idcardA = upload(r, u, r.str("idcard_a"));
        o.idcardB = upload(r, u, r.str("idcard_b"));
        review(r.state, o);
        return Reply.ok(o.status == VERIFIED ? "认证成功" : "提交成功，等待审核", Reply.obj("credential_id", o.id, "status", o.status));
    }

    /** credentialAgree / Reject / Relieve: the master decides on the user op_user_id of credential_id. */
    static Reply decide(Request r, String what) {
        State.User u = r.requireUser();
        MemberStore.Organisation o = organisation(r, r.integer("credential_id", 0));
        if (o.masterId != u.id) {
            throw new Reply.Failure(500, "仅机构负责人可操作");
        }
        MemberStore.Member m = o.members.get(r.integer("op_user_id", 0));
        if (m == null) {
            throw new Reply.Failure(500, "该用户不在机构中");
        }
        if ("relieve".equals(what)) {
            if (m.status != 1) {
                throw new Reply.Failure(500, "该用户尚未加入");
            }
            o.members.remove(m.userId);
        } else if (m.status != 0) {
            throw new Reply.Failure(500, "该申请已处理");
        } else {
            m.status = "agree".equals(what) ? 1 : 2;
        }
        standing(r.state, r.state.user(m.userId));
        return Reply.ok("agree".equals(what) ? "已同意" : "reject".equals(what) ? "已拒绝" : "已解除", null);
    }

    // ---- the oldest screen --------------------------------------------------------------------

    /** Credential_credential: the user's organisation, status -1 none, 0 waiting, 1 verified, 2 refused. */
    static Reply oldInfo(Request r) {
        State.User u = r.requireUser();
        MemberStore.Organisation o = organisationOf(r.state, u);
        if (o == null) {
            return Reply.ok(Reply.obj("status", -1, "organization_type", "", "organization_title", "", "partner_type", "",
                    "address", "", "area_desc", "", "province_id", "", "city_id", "", "area_id", "", "reason_refuse", ""));
        }
        return Reply.ok(Reply.obj("status", o.status == VERIFIED ? 1 : o.status == REVIEW ? 0 : 2,
                "reason_refuse", o.reasonRefuse, "organization_type", o.type, "organization_title", o.title,
                "partner_type", o.partnerType, "dental_chair_num", o.dentalChairs, "address", o.address,
                "area_desc", areaDesc(r.data(), o.provinceId, o.cityId, o.areaId), "province_id", String.valueOf(o.provinceId),
                "city_id", String.valueOf(o.cityId), "area_id", String.valueOf(o.areaId),
                "credential_l", r.state.imageUrl(r.base, o.permit), "credential_b", r.state.imageUrl(r.base, o.licence),
                "credential_r", r.state.imageUrl(r.base, o.other)));
    }

    /** Credential.credentialSubmit: the organisation with its photos ("photo_list[]": permit, licence, another). */
    static Reply oldSubmit(Request r) {
        State.User u = r.requireUser();
        String title = r.need("organization_title", "请填写单位名称");
        List<String> photos = new ArrayList<>();
        for (int n = 1; ; n++) {
            Request.FilePart f = r.files.get(n == 1 ? "photo_list[]" : "photo_list[]#" + n);
            if (f == null) {
                break;
            }
            photos.add(r.state.store(f.bytes, f.contentType, "credential", u.id).hash);
        }
        MemberStore.Organisation o = own(r, u);
        if (photos.isEmpty() && o.permit.isEmpty() && o.licence.isEmpty()) {
            throw new Reply.Failure(500, "请上传证件照片");
        }
        o.title = title;
        o.type = r.str("organization_type");
        o.partnerType = r.str("partner_type");
        o.dentalChairs = r.integer("dental_chair_num", r.integer("dental_chair", 0));
        o.address = r.str("address");
        o.provinceId = r.integer("province_id", 0);
        o.cityId = r.integer("city_id", 0);
        o.areaId = r.integer("area_id", 0);
        o.permit = photos.size() > 0 ? photos.get(0) : o.permit;
        o.licence = photos.size() > 1 ? photos.get(1) : o.licence;
        o.other = photos.size() > 2 ? photos.get(2) : o.other;
        review(r.state, o);
        return Reply.ok("提交成功", Reply.obj("credential_id", o.id, "status", o.status));
    }
}
