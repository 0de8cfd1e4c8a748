package com.example.lib_common.pojo;

/**
 * One search_history row: the term the user searched for.
 */
public class SearchHistroy {
    private String search_name;

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

}
