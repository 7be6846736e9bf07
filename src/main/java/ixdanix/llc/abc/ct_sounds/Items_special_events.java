/*
 * Holds one product's data as nine strings. The constructor sets them together, and getters and
 * setters read or replace them one at a time.
 */
package ixdanix.llc.abc.ct_sounds;

/**
 * No field is parsed or checked, so prices stay as text and any value, null included, is stored
 * unchanged. Code that does arithmetic on a price must parse it itself.
 */
public class Items_special_events {

    String pid;
    String pname;
    String pprice;
    String purl;
    String pdesc;
    String psdesc;
    String pststus;
    String pimgurl;
    String psaleprice;

    /**
     * Arguments are stored in the order given, so a caller that swaps two strings, such as price
     * and sale price, gets no error.
     */
    public Items_special_events(String pid, String pname, String pprice, String purl, String pdesc, String psdesc, String pststus, String pimgurl, String psaleprice) {
        this.pid = pid;
        this.pname = pname;
        this.pprice = pprice;
        this.purl = purl;
        this.pdesc = pdesc;
        this.psdesc = psdesc;
        this.pststus = pststus;
        this.pimgurl = pimgurl;
        this.psaleprice = psaleprice;
    }

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getPprice() {
        return pprice;
    }

    public String getPurl() {
        return purl;
    }

    public String getPdesc() {
        return pdesc;
    }

    public String getPsdesc() {
        return psdesc;
    }

    public String getPststus() {
        return pststus;
    }

    public String getPimgurl() {
        return pimgurl;
    }

    public String getPsaleprice() {
        return psaleprice;
    }

    /**
     * Setters change this object in place, so every list holding it sees the new value.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPprice(String pprice) {
        this.pprice = pprice;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public void setPdesc(String pdesc) {
        this.pdesc = pdesc;
    }

    public void setPsdesc(String psdesc) {
        this.psdesc = psdesc;
    }

    public void setPststus(String pststus) {
        this.pststus = pststus;
    }

    public void setPimgurl(String pimgurl) {
        this.pimgurl = pimgurl;
    }

    public void setPsaleprice(String psaleprice) {
        this.psaleprice = psaleprice;
    }
}
