/*
 * Holds the ten string values that describe one cart entry: product id, name, price, sale price, a
 * URL, two descriptions, a status, an image URL and a quantity. Every value, including price and
 * quantity, is kept as the string it was built from, with no parsing or checking, and each field
 * has a plain getter and setter. Custom_cart_adapter reads the name, price, quantity, image URL
 * and id from it to fill and edit its cart rows.
 */
package ixdanix.llc.abc.ct_sounds;

public class Cart_Adapter {

	   /**
	    * All fields are package-private strings, so code in this package can also set them
	    * directly without the setters.
	    */
	   String pid,pname,pprice,purl,pdesc,psdesc,pststus,pimgurl,psaleprice,count;

	    /**
	     * Arguments are stored in the order they are declared, with no checks, so a null or a
	     * non-numeric price or count is kept as given.
	     */
	    public Cart_Adapter(String pid, String pname, String pprice, String purl, String pdesc, String psdesc, String pststus, String pimgurl, String psaleprice,String count)
	    {
	    	
	    	this.pid = pid;
	    	this.pname = pname;
	    	this.pprice = pprice;
	    	this.purl = purl;
	    	this.pdesc = pdesc;
	    	this.psdesc = psdesc;
	    	this.pststus = pststus;
	    	this.pimgurl = pimgurl;
	    	this.psaleprice = psaleprice;
	    	this.count = count;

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
		 * Custom_cart_adapter shows this value in a row and later parses it as an int, so it
		 * should hold digits such as "2".
		 */
		public String getCount() {
			return count;
		}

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

		public void setCount(String count) {
			this.count = count;
		}

		
}
