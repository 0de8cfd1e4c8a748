/*
 * Lists goods (ListDTO), each with a name, image, spec name and button_list. Each button
 * (ButtonListDTO) has a type, has_pdf and need_cert ints, and a list of ImageDTO entries. Each
 * ImageDTO pairs a bat_sn and date with a list of URL Strings. Every field is read-only here.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class CpzsBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {

        private List<ButtonListDTO> button_list;
        private String goods_name;
        private String image;
        private String spec_name;

        public List<ButtonListDTO> getButton_list() {
            return button_list;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage() {
            return image;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public static class ButtonListDTO {

            private int has_pdf;
            private List<ImageDTO> image;
            private int need_cert;
            private String type;

            public int getHas_pdf() {
                return has_pdf;
            }

            public List<ImageDTO> getImage() {
                return image;
            }

            public int getNeed_cert() {
                return need_cert;
            }

            public String getType() {
                return type;
            }

            /**
             * ImageDTO is the only Serializable type in this file. An ImageDTO can be serialized
             * on its own, but a ButtonListDTO or ListDTO holding it cannot.
             */
            public static class ImageDTO implements java.io.Serializable {

                private String bat_sn;
                private String date;
                /**
                 * url is a list, so one ImageDTO can hold several addresses under one bat_sn and
                 * date. The getter returns the list as stored.
                 */
                private List<String> url;

                public String getBat_sn() {
                    return bat_sn;
                }

                public String getDate() {
                    return date;
                }

                public List<String> getUrl() {
                    return url;
                }
            }
        }
    }
}
