package ixdanix.llc.abc.ct_sounds;

/**
 * One row of Custom_sector_adapter: the name it shows.
 */
public class Sector_Adapter {

    String name;

    public Sector_Adapter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
