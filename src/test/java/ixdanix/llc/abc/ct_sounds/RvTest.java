package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RvTest {

    @Test
    public void logsTheAckAndTheTransactionId() {
        Robolectric.buildActivity(Rv.class).setup();
        assertEquals("Success", ShadowLog.getLogsForTag("value").get(0).msg);
        assertEquals("2TA01006N7950910G", ShadowLog.getLogsForTag("split_trnms").get(0).msg);
    }
}
