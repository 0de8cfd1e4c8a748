/*
 * Wraps a status and a result holding a single credential_desc string; result is null until
 * assigned.
 */
package com.tellerex.shop.pojo;

public class CredentialsDesc {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String credential_desc;

        public String getCredential_desc() {
            return credential_desc;
        }
    }
}
