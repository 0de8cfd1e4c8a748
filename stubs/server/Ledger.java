/*
 * Stand-in for the shop's server, which can't be had: a user's asset account (balance or points)
 * in the replacement server of this package.
 */
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One asset of a user with its flows: "balance" (money) or "exp" (points, whole numbers).
 * {@link #add} books an income (amount &gt; 0) or an expense (amount &lt; 0) on the useable
 * amount; {@link #addPending} books an amount still to be paid out (the "待发放" tab).
 * User.balance and User.expBalance list it.
 */
public final class Ledger {
    public final String assetType;
    private final boolean whole;
    BigDecimal useable = BigDecimal.ZERO;
    BigDecimal freeze = BigDecimal.ZERO;
    BigDecimal preview = BigDecimal.ZERO;
    BigDecimal incomeTotal = BigDecimal.ZERO;
    BigDecimal expensesTotal = BigDecimal.ZERO;
    /** Newest first. */
    final List<Flow> flows = new ArrayList<>();
    private int nextFlowId = 1;

    Ledger(String assetType, boolean whole) {
        this.assetType = assetType;
        this.whole = whole;
    }

    static final class Flow {
        int flowId;
        /** "income", "expenses" or "preview" (to be paid out). */
        String type;
        String typeName;
        BigDecimal amount;
        BigDecimal beforeAmount, afterAmount, beforePreview, afterPreview, beforeFreeze, afterFreeze;
        String recordType, recordTypeName, recordSn, desc, createTime;
    }

    public BigDecimal useable() {
        return useable;
    }

    /** Books an amount on the useable amount; an expense beyond it fails. */
    public void add(BigDecimal amount, String recordType, String recordTypeName, String recordSn, String desc) {
        if (useable.add(amount).signum() < 0) {
            throw new Reply.Failure(500, "余额不足");
        }
        Flow f = flow(amount.signum() >= 0 ? "income" : "expenses", amount, recordType, recordTypeName, recordSn, desc);
        useable = useable.add(amount);
        if (amount.signum() >= 0) {
            incomeTotal = incomeTotal.add(amount);
        } else {
            expensesTotal = expensesTotal.add(amount.negate());
        }
        close(f);
    }

    public void addPending(BigDecimal amount, String recordType, String recordTypeName, String recordSn, String desc) {
        Flow f = flow("preview", amount, recordType, recordTypeName, recordSn, desc);
        preview = preview.add(amount);
        close(f);
    }

    private Flow flow(String type, BigDecimal amount, String recordType, String recordTypeName, String recordSn, String desc) {
        Flow f = new Flow();
        f.flowId = nextFlowId++;
        f.type = type;
        f.typeName = "income".equals(type) ? "收入" : "expenses".equals(type) ? "支出" : "待发放";
        f.amount = amount;
        f.beforeAmount = useable;
        f.beforePreview = preview;
        f.beforeFreeze = freeze;
        f.recordType = recordType;
        f.recordTypeName = recordTypeName;
        f.recordSn = recordSn;
        f.desc = desc;
        f.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return f;
    }

    private void close(Flow f) {
        f.afterAmount = useable;
        f.afterPreview = preview;
        f.afterFreeze = freeze;
        flows.add(0, f);
    }

    /** The flows of one tab: "1" expenses, "2" income, "0" to be paid out. */
    List<Flow> flows(String tab) {
        String type = "1".equals(tab) ? "expenses" : "2".equals(tab) ? "income" : "preview";
        List<Flow> list = new ArrayList<>();
        for (Flow f : flows) {
            if (f.type.equals(type)) {
                list.add(f);
            }
        }
        return list;
    }

    Object num(BigDecimal value) {
        return whole ? (Object) value.intValue() : Reply.money(value);
    }

    Map<String, Object> flowJson(Flow f) {
        return Reply.obj(
                "flow_id", f.flowId,
                "asset_type", assetType,
                "type", f.type,
                "type_name", f.typeName,
                // the lists put the sign of their tab before it
                "amount", num(f.amount.abs()),
                "av_amount", num(f.amount.abs()),
                "freeze_amount", num(BigDecimal.ZERO),
                "before_amount", num(f.beforeAmount),
                "after_amount", num(f.afterAmount),
                "before_amount_preview", num(f.beforePreview),
                "after_amount_preview", num(f.afterPreview),
                "before_amount_freeze", num(f.beforeFreeze),
                "after_amount_freeze", num(f.afterFreeze),
                "record_type", f.recordType,
                "record_type_name", f.recordTypeName,
                "record_sn", f.recordSn,
                "desc", f.desc,
                "create_time", f.createTime);
    }

    /** Moves everything of another account of the same asset into this one (account merge). */
    void absorb(Ledger other, String recordSn) {
        if (other.useable.signum() > 0) {
            add(other.useable, "account_merge", "账号合并", recordSn, "账号合并转入");
        }
        if (other.preview.signum() > 0) {
            addPending(other.preview, "account_merge", "账号合并", recordSn, "账号合并转入");
        }
    }
}
