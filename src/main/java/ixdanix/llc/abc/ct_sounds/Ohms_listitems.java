/*
 * Holds the four strings of one list entry: an image reference, a title, a second title and a
 * description.
 */
package ixdanix.llc.abc.ct_sounds;

public class Ohms_listitems {

    String image,str_title,str_stitle,str_desc;

    /**
     * Each argument is stored unchanged, with no parsing or null check, and the setters below can
     * replace any of them later.
     */
    public Ohms_listitems(String image, String str_title, String str_stitle, String str_desc) {
        this.image = image;
        this.str_title = str_title;
        this.str_stitle = str_stitle;
        this.str_desc = str_desc;
    }

    public String getImage() {
        return image;
    }

    public String getStr_title() {
        return str_title;
    }

    public String getStr_stitle() {
        return str_stitle;
    }

    public String getStr_desc() {
        return str_desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }

    public void setStr_stitle(String str_stitle) {
        this.str_stitle = str_stitle;
    }

    public void setStr_desc(String str_desc) {
        this.str_desc = str_desc;
    }
}
