/*
 * Checks that Sub_woofer fills its job-type spinner from the server without holding up the
 * screen's setup, and that the wiring button opens Subwoofre_wiring. The second test points
 * Jsonparsor at a local socket that takes the connection but never replies. Setup must therefore
 * return while the load is still pending, and once the socket closes, the spinner is expected to
 * get an empty adapter.
 */
package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Sub_wooferTest {

    @Test
    public void showsTheJobTypesAndOpensTheWiring() {
        Sub_woofer sub = Robolectric.buildActivity(Sub_woofer.class).setup().get();
        // The adapter is set only when the load comes back, so the test waits for the adapter
        // rather than for a dialog.
        Shop.waitUntil(() -> sub.spn_one.getAdapter() != null);
        assertEquals(3, sub.spn_one.getAdapter().getCount());
        // Three job types arrive, and the first one is shown as selected.
        assertEquals("Subwoofer install", ((TextView) sub.spn_one.getSelectedView()).getText().toString());
        assertEquals("Amplifier install", ((TextView) sub.spn_one.getAdapter().getDropDownView(1, null, sub.spn_one)).getText().toString());

        sub.view_wiring.performClick();
        assertEquals(Subwoofre_wiring.class.getName(), Shop.screen(Shop.next(sub)));
    }

    @Test
    public void theScreenOpensWhileTheJobTypesAreStillComing() throws Exception {
        // A server that takes the request and does not answer until the test closes it, or gives
        // up after five seconds.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread giveUp = new Thread(() -> {
            try {
                Thread.sleep(5000);
                silent.close();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // As a daemon, the sleeping thread does not keep the JVM running after the tests end.
        giveUp.setDaemon(true);
        giveUp.start();
        // Binding to port 0 let the system pick a free port, so this address reaches only the
        // silent socket.
        Shop.withServer("http://127.0.0.1:" + silent.getLocalPort(), () -> {
            Sub_woofer sub = Robolectric.buildActivity(Sub_woofer.class).setup().get();
            // A null adapter right after setup shows that setup returned before any answer came.
            assertNull(sub.spn_one.getAdapter());
            // Closing the socket makes the pending request fail; the screen is still expected to
            // set an adapter, with no job types in it.
            silent.close();
            Shop.waitUntil(() -> sub.spn_one.getAdapter() != null);
            assertEquals(0, sub.spn_one.getAdapter().getCount());
        });
    }
}
