package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the stored cart, waiting for a screen's load, the next screen. */
final class Shop {

    private Shop() {
    }

    /** Stores the cart as the app does, in "cart_jsonArray" of the "shref" preferences. */
    static void storeCart(String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("shref", Context.MODE_PRIVATE)
                .edit().putString("cart_jsonArray", json).putString("yes", "yes").commit();
    }

    static String storedCart() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shref", Context.MODE_PRIVATE)
                .getString("cart_jsonArray", null);
    }

    /** Runs the main looper until done holds (a load against the stub server has come back). */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The next screen that activity started, or fails when it started none. */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail("no screen started");
        }
        return intent;
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
