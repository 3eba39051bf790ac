/*
 * Every request body is read as JSON and answered with HTTP 200, carrying status, code and msg,
 * plus data on success. A body that does not parse becomes a refusal. Each package name maps to a
 * fixed application id, a name-based UUID of its UTF-8 bytes. Every call except init must send
 * that id. Orders live only in the static map for the life of the process and are never removed.
 * So pay succeeds only after createOrder, from the same app, with the same consume amount.
 */
package standin.pay66;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the pay66 middleware (developerAPP endpoint) on loopback: init registers the
 * asking app, createOrder creates an order, pay prepares it for Alipay or WeChat. It takes no
 * money and marks no order paid. Run it with main([port]) or start(port) (0 = a free port).
 */
public final class Pay66Server {
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server and gives its base URL, the value of the app's setting pay66.host. */
    public static String start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/middleware/restful/developer/developerAPP", Pay66Server::handle);
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (RuntimeException e) {
            answer = refuse(1100, "接口传入参数不正确");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(JsonObject request) {
        String packageName = text(request, "packageName");
        String applicationId = text(request, "applicationId");
        JsonObject param = request.has("param") && request.get("param").isJsonObject() ? request.getAsJsonObject("param") : new JsonObject();
        if (packageName.isEmpty()) {
            return refuse(3, "应用包名无法获取");
        }
        // Each app package has one application id.
        String registered = UUID.nameUUIDFromBytes(packageName.getBytes(StandardCharsets.UTF_8)).toString();
        if (!applicationId.equals(registered) && !(applicationId.isEmpty() && "init".equals(text(request, "method")))) {
            return refuse(2, "应用不合法");
        }
        int consume = param.has("consume") ? param.get("consume").getAsInt() : 0;
        switch (text(request, "method")) {
            case "init":
                JsonObject app = new JsonObject();
                app.addProperty("packageName", packageName);
                app.addProperty("appName", packageName);
                app.addProperty("applicationId", registered);
                return ok(app);
            case "createOrder":
                String goodsName = text(param, "goodsName");
                if (consume <= 0) {
                    return refuse(1101, "金额参数格式不正确");
                }
                if (goodsName.length() > 42) {
                    return refuse(1103, "商品名称参数格式不正确（不得长过42位,可为空）");
                }
                JsonObject order = new JsonObject();
                order.addProperty("orderId", UUID.randomUUID().toString().replace("-", ""));
                order.addProperty("consume", consume);
                order.addProperty("goodsName", goodsName);
                order.addProperty("goodsDesc", text(param, "goodsDesc"));
                order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                order.addProperty("applicationId", applicationId);
                ORDERS.put(order.get("orderId").getAsString(), order);
                return ok(order);
            case "pay":
                JsonObject found = ORDERS.get(text(param, "orderId"));
                String payType = text(param, "payType");
                if (found == null || !found.get("applicationId").getAsString().equals(applicationId)) {
                    return refuse(4101, "orderId不存在");
                }
                if (consume != found.get("consume").getAsInt()) {
                    return refuse(4104, "金额与创建订单时金额不符");
                }
                if (!payType.equals("AliPay") && !payType.equals("WxPay")) {
                    return refuse(1104, "支付方式不合法");
                }
                JsonObject prepared = found.deepCopy();
                String outTradeNo = "66" + System.currentTimeMillis() + (int) (Math.random() * 1000);
                prepared.addProperty("payType", payType);
                prepared.addProperty("outTradeNo", outTradeNo);
                if (payType.equals("AliPay")) {
                    prepared.addProperty("alipayMsg", "out_trade_no=" + outTradeNo + "&total_amount=" + String.format(Locale.ROOT, "%.2f", consume / 100f) + "&subject=" + found.get("goodsName").getAsString());
                } else {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appId", applicationId);
                    wx.addProperty("partnerId", applicationId);
                    wx.addProperty("prepayId", "wx" + outTradeNo);
                    wx.addProperty("packageValue", "Sign=WXPay");
                    wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                    wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("sign", Integer.toHexString(wx.toString().hashCode()));
                    prepared.add("wxpayMsg", wx);
                }
                return ok(prepared);
            default:
                return refuse(1100, "接口传入参数不正确");
        }
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = refuse(0, "成功");
        answer.addProperty("status", true);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject refuse(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
