package com.tellerex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {

    private InfoBean info;
    private List<ActivityBean> activity;
    private int elevenRanking;
    private String float_banner;
    private List<ListBeanX> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public int getElevenRanking() {
        return elevenRanking;
    }

    public String getFloat_banner() {
        return float_banner;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ActivityBean implements Serializable {

        private String desc;
        private String index_banner;
        private String type;
        private String url;

        public String getDesc() {
            return desc;
        }

        public String getIndex_banner() {
            return index_banner;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class InfoBean implements Serializable {

        private String avatar;
        private CredentialInfoBean credential_info;
        private String name;
        private int mobile_bind;
        private int unread_notice_num;
        private int address_num;
        private String birth_day;
        private ExpBean exp;
        private int has_password;
        private String mobile;
        private int user_id;
        private int wechat_bind;
        private String weixin_nickname;

        public String getAvatar() {
            return avatar;
        }

        public CredentialInfoBean getCredential_info() {
            return credential_info;
        }

        public String getName() {
            return name;
        }

        public int getMobile_bind() {
            return mobile_bind;
        }

        public int getUnread_notice_num() {
            return unread_notice_num;
        }

        public int getAddress_num() {
            return address_num;
        }

        public String getBirth_day() {
            return birth_day;
        }

        public ExpBean getExp() {
            return exp;
        }

        public int getHas_password() {
            return has_password;
        }

        public String getMobile() {
            return mobile;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getWechat_bind() {
            return wechat_bind;
        }

        public String getWeixin_nickname() {
            return weixin_nickname;
        }
    }

    public static class ListBeanX implements Serializable {

        private List<ListBean> list;
        private String type;

        public List<ListBean> getList() {
            return list;
        }

        public String getType() {
            return type;
        }

        public static class ListBean implements Serializable {

            private double num;
            private String title;
            private double useable;
            private int has_discount;

            public double getNum() {
                return num;
            }

            public String getTitle() {
                return title;
            }

            public double getUseable() {
                return useable;
            }

            public int getHas_discount() {
                return has_discount;
            }
        }
    }
}
