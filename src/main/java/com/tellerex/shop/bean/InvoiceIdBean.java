/*
 * Holds an int status, an int timestamp and one nested ResultBean whose seven upper-case fields
 * are read and replaced by plain getters and setters with no checks.
 */
package com.tellerex.shop.bean;

public class InvoiceIdBean extends BaseBean {

    private int status;
    /**
     * Null until setResult runs, so readers must check it before calling ResultBean accessors.
     */
    private ResultBean result;
    /**
     * A 32-bit int, so its range ends at 2147483647; the class does no conversion on it.
     */
    private int timestamp;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public static class ResultBean {

        private String ENTNAME;
        private String OPLOC;
        private String UNCID;
        private String GONGSH;
        private String ORGCODE;
        private boolean HASUNIFY;
        private String TAXNUMBER;

        public String getENTNAME() {
            return ENTNAME;
        }

        public void setENTNAME(String ENTNAME) {
            this.ENTNAME = ENTNAME;
        }

        public String getOPLOC() {
            return OPLOC;
        }

        public void setOPLOC(String OPLOC) {
            this.OPLOC = OPLOC;
        }

        public String getUNCID() {
            return UNCID;
        }

        public void setUNCID(String UNCID) {
            this.UNCID = UNCID;
        }

        public String getGONGSH() {
            return GONGSH;
        }

        public void setGONGSH(String GONGSH) {
            this.GONGSH = GONGSH;
        }

        public String getORGCODE() {
            return ORGCODE;
        }

        public void setORGCODE(String ORGCODE) {
            this.ORGCODE = ORGCODE;
        }

        /**
         * The boolean field uses an is-prefixed getter, isHASUNIFY, while the String fields use
         * get-prefixed ones. It defaults to false.
         */
        public boolean isHASUNIFY() {
            return HASUNIFY;
        }

        public void setHASUNIFY(boolean HASUNIFY) {
            this.HASUNIFY = HASUNIFY;
        }

        public String getTAXNUMBER() {
            return TAXNUMBER;
        }

        public void setTAXNUMBER(String TAXNUMBER) {
            this.TAXNUMBER = TAXNUMBER;
        }
    }
}
