/*
 * Tests Jsonparsor against a test server and with no server. The fit-guide URL only supplies the
 * path, because the ct_sounds.server property replaces its scheme, host and port.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonparsorTest {

    private static final String FIT_GUIDE = "http://shop.example/webservice/fitguide.php";

    @Test
    public void postsTheParamsToTheServerThatTheSettingNames() throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("make", "Ford");
        params.put("model", "F-150");
        // The form carries make and model; the expected reply has a single year, "2015", under
        // "year".
        String reply = new Jsonparsor().getJSONFromUrl(FIT_GUIDE, params);
        assertEquals("[\"2015\"]", new JSONObject(reply).getJSONArray("year").toString());
    }

    @Test
    public void nothingListeningGivesAnEmptyString() throws Exception {
        // With nothing listening, the connection fails, the error is caught and logged, and the
        // result is "", not an exception.
        Shop.withNoServer(() -> assertEquals("", new Jsonparsor().getJSONFromUrl(FIT_GUIDE, new HashMap<String, String>())));
    }
}
