package ixdanix.llc.abc.ct_sounds;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request to the shop's web services and hands back the reply as text.
 */
public class Jsonparsor {

    /**
     * Posts params form-encoded (UTF-8) to url and returns the reply body. When the Java system
     * property ct_sounds.server is set (e.g. http://127.0.0.1:8765), it takes the place of the
     * URL's scheme, host and port. Any failure is logged and gives an empty string.
     */
    public String getJSONFromUrl(String url, HashMap<String, String> params) {
        try {
            String server = System.getProperty("ct_sounds.server");
            if (server != null) {
                url = server + new URL(url).getFile();
            }
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            Log.e("Jsonparsor", url + ": " + e);
            return "";
        }
    }
}
