/*
 * Checks that the Rv screen logs an ack value and a transaction id on setup, under the tags
 * "value" and "split_trnms". It also checks that the failure logs of its direct payment task
 * contain neither the card number nor CVV2.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

    @Test
    public void theDirectPaymentKeepsTheCardOutOfTheAddressThatFailuresLog() {
        Rv rv = Robolectric.buildActivity(Rv.class).setup().get();
        // The task is an inner class, so it is created through the activity instance; waitForLoad
        // then runs the looper until its loading dialog has closed.
        rv.new GetLogindata2_directpayment().execute();
        Shop.waitForLoad();
        // The billing stand-in refuses the request, so Jsonparsor logs the address it used.
        assertFalse(ShadowLog.getLogsForTag("Jsonparsor").isEmpty());
        // The message doubles as the assertion text, so a failing check shows the log line that
        // held the card data.
        for (ShadowLog.LogItem failure : ShadowLog.getLogsForTag("Jsonparsor")) {
            assertFalse(failure.msg, failure.msg.contains("6011041554199875") || failure.msg.contains("CVV2"));
        }
    }
}
