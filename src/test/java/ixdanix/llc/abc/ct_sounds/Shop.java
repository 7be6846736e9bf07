package ixdanix.llc.abc.ct_sounds;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the screen tests share: the stored cart, the cart screen, waiting for a screen's load, taps, the next screen. */
final class Shop {

    private Shop() {
    }

    /** A cart entry as the product screens store it. */
    static String entry(String id, String price) {
        return "{\"id\":\"" + id + "\",\"name\":\"Product " + id + "\",\"price\":\"" + price + "\",\"sale_price\":\"" + price
                + "\",\"status\":\"1\",\"image_url\":\"http://127.0.0.1/images/" + id + ".png\",\"discription\":\"About " + id
                + "\",\"product_url\":\"http://127.0.0.1/product/" + id + "\",\"count\":\"1\"}";
    }

    /** Stores the cart as Cart_description does, in "cart_jsonArray" of the "shref" preferences. */
    static void storeCart(String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("shref", Context.MODE_PRIVATE)
                .edit().putString("cart_jsonArray", json).putString("yes", "yes").commit();
    }

    static String storedCart() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shref", Context.MODE_PRIVATE)
                .getString("cart_jsonArray", null);
    }

    /** The cart screen as the app opens it, with the screen to go back to in getdata_. */
    static Proceed_to_checkout checkout(String getdata) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("ixdanix.llc.abc.ct_sounds", Proceed_to_checkout.class.getName())
                .putExtra("getdata_", getdata).putExtra("product_id", "r");
        return Robolectric.buildActivity(Proceed_to_checkout.class, intent).setup().get();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Runs the main looper until done holds (a load against the stub server has come back). */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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

    /** Waits until the "Loading..." dialog of the latest load is gone. */
    static void waitForLoad() {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && !dialog.isShowing();
        });
    }

    /** A step of a test, which may throw. */
    interface Action {
        void run() throws Exception;
    }

    /** Runs action with Jsonparsor pointed at an address where nothing listens. */
    static void withNoServer(Action action) throws Exception {
        withServer("http://127.0.0.1:1", action);
    }

    /** Runs action with Jsonparsor pointed at server instead of the stub shop server. */
    static void withServer(String server, Action action) throws Exception {
        String shop = System.getProperty("ct_sounds.server");
        System.setProperty("ct_sounds.server", server);
        try {
            action.run();
        } finally {
            System.setProperty("ct_sounds.server", shop);
        }
    }

    /** A finger's tap on the middle of child, dispatched to parent. */
    static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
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
