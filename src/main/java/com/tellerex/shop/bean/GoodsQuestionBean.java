/*
 * Wraps a list of ListDTO entries, each pairing a question and its answer string with the goods
 * name, image and goods_spec_id the question belongs to.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class GoodsQuestionBean {

    /**
     * This list is null, not empty, when its key is missing, so callers need a null check before
     * iterating it.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {

        private String answer;
        private String goods_image;
        private String goods_name;
        private int goods_spec_id;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
