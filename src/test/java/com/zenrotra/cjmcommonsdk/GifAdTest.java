/*
 * Robolectric tests of the floating GIF ad against a local HTTP server that serves a generated 8 x
 * 8 GIF at /ad.gif and a 404 for any other path. They cover placement, click, dismissal and both
 * failure routes.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

public class GifAdTest extends UnityGameTestBase {
    private HttpServer server;
    private String base;

    @Before
    public void serveImages() throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", gif);
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/ad.gif")) {
                exchange.sendResponseHeaders(200, gif.size());
                exchange.getResponseBody().write(gif.toByteArray());
            } else {
                // A 404 with length -1 sends no body, which makes the download fail.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The download runs on a background thread, so this polls up to 250 times, 20 ms apart (about
     * five seconds), running queued UI tasks each time until count messages exist.
     */
    private static List<String> awaitGifMessages(int count) throws Exception {
        for (int i = 0; i < 250 && unity("OnGif").size() < count; i++) {
            Thread.sleep(20);
            idle();
        }
        return unity("OnGif");
    }

    /**
     * Corner 3 puts the ad at the bottom right, 100 x 50 dp become 200 x 100 px, and the x and y
     * offsets land in the right and bottom margins.
     */
    @Test
    public void gifAdShowsAtItsCornerOpensItsLinkAndIsDismissed() throws Exception {
        activity.cjmShowGifAd(10, 20, 3, 100, 50, base + "/ad.gif", "https://game.example/click", "ad1");
        assertEquals(Collections.singletonList("showGifAd true ad1 " + base + "/ad.gif"), awaitGifMessages(1));

        FrameLayout content = activity.findViewById(android.R.id.content);
        ImageView gif = (ImageView) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gif.getLayoutParams();
        assertEquals(Arrays.asList(200, 100, Gravity.BOTTOM | Gravity.RIGHT, 10, 20),
                Arrays.asList(params.width, params.height, params.gravity, params.rightMargin, params.bottomMargin));
        gif.performClick();
        Intent click = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("https://game.example/click", click.getDataString());

        // The test runs on the main thread, where runOnUiThread runs its task at once, so the view
        // is already detached.
        activity.cjmDismissAd();
        assertNull(gif.getParent());
        activity.cjmGetFloatWidth(100);
        activity.cjmGetFloatHeight(50);
        assertEquals(Arrays.asList("floatWidth true 200 ", "floatHeight true 100 "), unity("OnGif").subList(1, 3));
    }

    @Test
    public void gifAdFailsWithoutAnImage() throws Exception {
        activity.cjmShowGifAd(0, 0, 0, 100, 50, base + "/missing.gif", "", "ad2");
        // The first failure is awaited before the second request so the two messages arrive in a
        // fixed order. Only the first 19 characters are compared because the rest is exception
        // text.
        awaitGifMessages(1);
        activity.cjmShowGifAd(0, 0, 0, 100, 50, "", "", "ad3");
        List<String> messages = awaitGifMessages(2);
        assertEquals("showGifAd false ad2", messages.get(0).substring(0, 19));
        assertEquals("showGifAd false ad3", messages.get(1).substring(0, 19));
    }
}
