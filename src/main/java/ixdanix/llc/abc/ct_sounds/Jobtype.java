/*
 * Holds one job type as an id, a name and a value, all strings, with getters and setters and no
 * checks on their content.
 */
package ixdanix.llc.abc.ct_sounds;

public class Jobtype {

    String job_id;
    String job_nm;
    String job_vlue;

    /**
     * Values are stored as given, null included.
     */
    public Jobtype(String job_id, String job_nm, String job_vlue) {
        this.job_id = job_id;
        this.job_nm = job_nm;
        this.job_vlue = job_vlue;
    }


    public String getJob_id() {
        return job_id;
    }

    public String getJob_nm() {
        return job_nm;
    }

    public String getJob_vlue() {
        return job_vlue;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setJob_nm(String job_nm) {
        this.job_nm = job_nm;
    }

    public void setJob_vlue(String job_vlue) {
        this.job_vlue = job_vlue;
    }

}
