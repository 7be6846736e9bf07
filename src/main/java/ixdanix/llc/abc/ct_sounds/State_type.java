/*
 * Plain mutable holder for one region's id, code and name, all strings, set by the constructor and
 * read or replaced through getters and setters. The fields have package access, so classes in this
 * package can also reach them directly.
 */
package ixdanix.llc.abc.ct_sounds;

public class State_type {

    String region_id,region_code,region_name;

    public State_type(String region_id, String region_code, String region_name) {
        this.region_id = region_id;
        this.region_code = region_code;
        this.region_name = region_name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_code() {
        return region_code;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
