/*
 * Fills the inherited map with user_id and sign entries from its constructor arguments.
 */
package com.example.android_api.body;

public class AccountBindListBody extends BaseBodyMap{

    public AccountBindListBody(String id,String sign) {
        map.put("user_id",id);
        map.put("sign",sign);
    }
}
