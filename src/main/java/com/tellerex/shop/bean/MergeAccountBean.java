/*
 * Carries two account summaries side by side, common and not_common. Each has an amount string, an
 * int exp, a mobile, a name and an int user_id. Every class here implements Serializable, so the
 * whole object tree can go through Java serialization.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming a field changes it, and copies serialized earlier then fail to read back.
 */
public class MergeAccountBean implements Serializable {

    private CommonBean common;
    private NotCommonBean not_common;

    public CommonBean getCommon() {
        return common;
    }

    public NotCommonBean getNot_common() {
        return not_common;
    }

    /**
     * The nested types must also be Serializable, or serializing a parent whose common field is
     * non-null throws NotSerializableException.
     */
    public static class CommonBean implements Serializable {

        private String amount;
        private int exp;
        private String mobile;
        private String name;
        private int user_id;

        public String getAmount() {
            return amount;
        }

        public int getExp() {
            return exp;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getUser_id() {
            return user_id;
        }
    }

    /**
     * Has the same fields as CommonBean but is a distinct type, so values cannot be passed between
     * the two, and a field added to one does not appear in the other.
     */
    public static class NotCommonBean implements Serializable {

        private String amount;
        private int exp;
        private String mobile;
        private String name;
        private int user_id;

        public String getAmount() {
            return amount;
        }

        public int getExp() {
            return exp;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
