/*
 * Stand-in for the shop's server, which can't be had: the account methods of the replacement
 * server in this package (SMS codes, register, login, password, phone binding, merge, closing).
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * SMS.sendCode and Account.*. The SMS code is random, kept per phone and type for ten minutes, and
 * printed on the server's console in place of an SMS. WeChat is absent: thirdLogin and bindWeixin
 * answer an error, and no account has WeChat bound.
 */
final class AccountApi implements Module {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String[] CODE_TYPES = {"login", "register", "reset_password", "bind", "wx_bind"};
    private static final String NO_WEIXIN = "微信服务不可用，请使用手机号";

    @Override
    public void register(Map<String, Handler> routes, State state) {
        routes.put("SMS.sendCode", AccountApi::sendCode);
        routes.put("Account.register", AccountApi::register);
        routes.put("Account.login", AccountApi::login);
        routes.put("Account.resetPassword", AccountApi::resetPassword);
        routes.put("Account.bindMobile", AccountApi::bindMobile);
        routes.put("Account.unbindMobile", AccountApi::unbindMobile);
        routes.put("Account.bindList", AccountApi::bindList);
        routes.put("Account.bindWeixin", AccountApi::bindWeixin);
        routes.put("Account.unbindWeixin", AccountApi::unbindWeixin);
        routes.put("Account.thirdLogin", r -> Reply.error(500, NO_WEIXIN));
        routes.put("Account.getAccountMerge", AccountApi::getAccountMerge);
        routes.put("Account.accountMerge", AccountApi::accountMerge);
        routes.put("Account.logoutAccount", AccountApi::logoutAccount);
    }

    private static String mobile(Request r, String key) {
        String mobile = r.need(key, "请输入手机号");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Reply.Failure(500, "手机号格式不正确");
        }
        return mobile;
    }

    private static void checkCode(Request r, String mobile, String... types) {
        String code = r.need("sms_code", "请输入验证码");
        if (!r.state.codeMatches(mobile, code, types)) {
            throw new Reply.Failure(500, "验证码错误或已过期");
        }
    }

    private static String password(Request r) {
        String password = r.need("password", "请输入密码");
        if (password.length() < 6) {
            throw new Reply.Failure(500, "密码至少6位");
        }
        return password;
    }

    /** The login_user block of Account_Login, Account_restPassword and Bind_phone. */
    static Map<String, Object> loginUser(State.User u, String sign) {
        return Reply.obj(
                "user_id", u.id,
                "name", u.name,
                "mobile", u.mobile == null ? "" : u.mobile,
                "sign", sign,
                "is_bind", u.mobile != null ? 1 : 0,
                "token", "");
    }

    static String masked(String mobile) {
        return mobile == null || mobile.length() < 11 ? "" : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** SMSsendCode. type: login, register, reset_password, bind, wx_bind. */
    static Reply sendCode(Request r) {
        String mobile = mobile(r, "mobile");
        String type = r.need("type", "缺少验证码类型");
        boolean known = false;
        for (String t : CODE_TYPES) {
            known |= t.equals(type);
        }
        if (!known) {
            throw new Reply.Failure(500, "未知的验证码类型");
        }
        State.User owner = r.state.userByMobile(mobile);
        if ("register".equals(type) && owner != null) {
            throw new Reply.Failure(500, "该手机号已注册，请直接登录");
        }
        if ("reset_password".equals(type) && owner == null) {
            throw new Reply.Failure(500, "该手机号未注册");
        }
        r.state.issueCode(mobile, type);
        return Reply.ok("验证码已发送", Reply.obj("is_new_user", owner == null ? 1 : 0));
    }

    /** Account_Register; the app logs in afterwards. */
    static Reply register(Request r) {
        String mobile = mobile(r, "mobile");
        checkCode(r, mobile, "register");
        String password = password(r);
        if (r.state.userByMobile(mobile) != null) {
            throw new Reply.Failure(500, "该手机号已注册，请直接登录");
        }
        State.User u = r.state.newUser(mobile);
        r.state.setPassword(u, password);
        return Reply.ok("注册成功", Reply.obj("user_id", u.id));
    }

    /** Account_Login / AccountBean: type=password (mobile, password) or type=sms (mobile, sms_code). */
    static Reply login(Request r) {
        String type = r.str("type");
        String mobile = mobile(r, "mobile");
        State.User u = r.state.userByMobile(mobile);
        if ("password".equals(type)) {
            String password = r.need("password", "请输入密码");
            if (u == null) {
                throw new Reply.Failure(500, "该手机号未注册");
            }
            if (!u.hasPassword()) {
                throw new Reply.Failure(500, "该账号未设置密码，请使用验证码登录");
            }
            if (!r.state.passwordMatches(u, password)) {
                throw new Reply.Failure(500, "账号或密码错误");
            }
        } else if ("sms".equals(type)) {
            checkCode(r, mobile, "login");
            if (u == null) {
                u = r.state.newUser(mobile);
            }
        } else {
            throw new Reply.Failure(500, "不支持的登录方式");
        }
        return Reply.ok("登录成功", Reply.obj("login_user", loginUser(u, r.state.login(u))));
    }

    /**
     * Account_restPassword: mobile, sms_code (of reset_password, or of wx_bind when the bind
     * screen goes on to set a password), password. Ends the old sessions and logs in anew.
     */
    static Reply resetPassword(Request r) {
        String mobile = mobile(r, "mobile");
        checkCode(r, mobile, "reset_password", "wx_bind");
        String password = password(r);
        State.User u = r.state.userByMobile(mobile);
        if (u == null) {
            throw new Reply.Failure(500, "该手机号未注册");
        }
        r.state.setPassword(u, password);
        r.state.endSessions(u);
        return Reply.ok("密码设置成功", Reply.obj("login_user", loginUser(u, r.state.login(u))));
    }

    /**
     * type=bind (ChangePhoneBindActivity: mobile_old, mobile, sms_code): changes the phone.
     * type=wx_bind (PhoneBindActivity): binds a phone to an account without one: 200 bound; 201
     * the account has a phone already; 202 the phone's account is taken over (this account holds
     * nothing), login_user is that account's; 203 both hold something, login_user.sign is the
     * token for Account.getAccountMerge/accountMerge.
     */
    static Reply bindMobile(Request r) {
        State.User u = r.requireUser();
        String type = r.str("type");
        String mobile = mobile(r, "mobile");
        checkCode(r, mobile, "bind".equals(type) ? "bind" : "wx_bind");
        State.User owner = r.state.userByMobile(mobile);
        if ("bind".equals(type)) {
            String old = r.need("mobile_old", "请输入旧手机号");
            if (!old.equals(u.mobile)) {
                throw new Reply.Failure(500, "旧手机号不正确");
            }
            if (owner != null && owner != u) {
                throw new Reply.Failure(500, "该手机号已被其他账号绑定");
            }
            u.mobile = mobile;
            return Reply.ok("更换绑定成功", Reply.obj("login_user", loginUser(u, r.str("sign"))));
        }
        if (u.mobile != null) {
            return Reply.status(201, "该账号已绑定手机号", null);
        }
        if (owner == null) {
            u.mobile = mobile;
            return Reply.ok("绑定成功", Reply.obj("login_user", loginUser(u, r.str("sign"))));
        }
        if (holdsNothing(r.state, u)) {
            r.state.removeUser(u);
            return Reply.status(202, "该手机号已有账号，已为您登录", Reply.obj("login_user", loginUser(owner, r.state.login(owner))));
        }
        Map<String, Object> other = loginUser(owner, r.state.newMergeToken(u, owner));
        return Reply.status(203, "该手机号已有账号，可合并账号", Reply.obj("login_user", other));
    }

    private static boolean holdsNothing(State state, State.User u) {
        return u.addresses.isEmpty() && u.collections.isEmpty()
                && u.balance.useable().signum() == 0 && u.exp.useable().signum() == 0
                && state.count("orders.total", u) == 0;
    }

    /**
     * Bind_phone: mobile (the bound one), sms_code (type bind). The phone is the only way to log
     * in while WeChat is absent, so it stays bound.
     */
    static Reply unbindMobile(Request r) {
        State.User u = r.requireUser();
        String mobile = mobile(r, "mobile");
        if (!mobile.equals(u.mobile)) {
            throw new Reply.Failure(500, "该手机号不是当前账号绑定的手机号");
        }
        checkCode(r, mobile, "bind");
        throw new Reply.Failure(500, "必须保留一种登录方式");
    }

    /** Account_bindList: the mobile entry first (its passport_sn is the phone), then weixin. */
    static Reply bindList(Request r) {
        State.User u = r.requireUser();
        List<Object> list = Reply.list(
                Reply.obj("type", "mobile", "is_bind", u.mobile != null ? 1 : 0,
                        "passport_sn", u.mobile == null ? "" : u.mobile, "passport_value", masked(u.mobile)),
                Reply.obj("type", "weixin", "is_bind", 0, "passport_sn", "", "passport_value", ""));
        return Reply.ok(Reply.obj("list", list));
    }

    static Reply bindWeixin(Request r) {
        r.requireUser();
        throw new Reply.Failure(500, NO_WEIXIN);
    }

    static Reply unbindWeixin(Request r) {
        r.requireUser();
        throw new Reply.Failure(500, "当前账号未绑定微信");
    }

    /** MergeAccountBean for the token of a 203: common is the phone's account, not_common this one. */
    static Reply getAccountMerge(Request r) {
        State.User[] pair = mergePair(r);
        return Reply.ok(Reply.obj("common", mergeSide(pair[1]), "not_common", mergeSide(pair[0])));
    }

    private static State.User[] mergePair(Request r) {
        int[] ids = r.state.mergeTokens.get(r.need("token", "合并凭证无效"));
        State.User a = ids == null ? null : r.state.user(ids[0]);
        State.User b = ids == null ? null : r.state.user(ids[1]);
        if (a == null || b == null) {
            throw new Reply.Failure(500, "合并凭证无效或已过期");
        }
        return new State.User[]{a, b};
    }

    private static Map<String, Object> mergeSide(State.User u) {
        return Reply.obj(
                "user_id", u.id,
                "name", u.name,
                "mobile", u.mobile == null ? "" : u.mobile,
                "amount", Reply.money(u.balance.useable()),
                "exp", u.exp.useable().intValue());
    }

    /**
     * OperationBean: folds merge_user_id into main_user_id, the two accounts of the token. The
     * sessions of the folded account go on as the kept one's, so the app keeps its user_id and sign.
     */
    static Reply accountMerge(Request r) {
        State.User[] pair = mergePair(r);
        int main = r.integer("main_user_id", 0);
        int merged = r.integer("merge_user_id", 0);
        boolean matches = (main == pair[0].id && merged == pair[1].id) || (main == pair[1].id && merged == pair[0].id);
        if (!matches) {
            throw new Reply.Failure(500, "合并账号不匹配");
        }
        r.state.sessions.replaceAll((sign, id) -> id == merged ? main : id);
        r.state.mergedInto.put(merged, main);
        r.state.merge(r.state.user(main), r.state.user(merged));
        return Reply.ok("合并成功", Reply.obj("user_id", main));
    }

    /**
     * LoginOutBean (closing the account): result.status 0 with the open orders and the balance
     * that keep it, else 200 and the account is gone.
     */
    static Reply logoutAccount(Request r) {
        State.User u = r.requireUser();
        List<String> open = new ArrayList<>();
        for (Function<State.User, List<String>> source : r.state.openOrders) {
            open.addAll(source.apply(u));
        }
        BigDecimal balance = u.balance.useable();
        if (!open.isEmpty() || balance.signum() > 0) {
            return Reply.ok(Reply.obj(
                    "status", 0,
                    "message", "账号存在未完成的订单或余额，暂不能注销",
                    "data", Reply.obj("amount", balance.setScale(0, RoundingMode.CEILING).intValue(), "order_sn", open)));
        }
        r.state.removeUser(u);
        return Reply.ok(Reply.obj(
                "status", 200,
                "message", "账号已注销",
                "data", Reply.obj("amount", 0, "order_sn", open)));
    }
}
