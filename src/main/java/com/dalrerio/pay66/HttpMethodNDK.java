package com.dalrerio.pay66;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a request to the pay66 middleware at the base URL of the setting pay66.host; gives the
 * answer, or null when there is no setting or the request fails.
 */
public class HttpMethodNDK {

    public String connectHttp(String requestJson) {
        String host = System.getProperty("pay66.host");
        if (host == null) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host + "/middleware/restful/developer/developerAPP").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(requestJson.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
