/*
 * Holds one product's data as nine strings. Custom_product_adaper reads the name, price, short
 * description and image URL to fill a row.
 */
package ixdanix.llc.abc.ct_sounds;

/**
 * Nothing is parsed or validated, so prices remain text, and any arithmetic or formatting is left
 * to the code that reads them.
 */
public class Product_apapter {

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
     * Arguments are stored by position, with sale price last, so callers must pass the nine
     * strings in this order; the types give no protection against swapped values.
     */
    public Product_apapter(String pid, String pname, String pprice, String purl, String pdesc, String psdesc, String pststus, String pimgurl, String psaleprice) {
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
     * Setters change this instance in place, so an adapter holding it shows the change on its next
     * bind.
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
