/*
 * Reads and changes BackendServer's state directly, as its staff and payment side would. Order
 * status goes through its ORDER_STATUS map, while users and ID cards go through its private static
 * byPhone and cards maps, reached by reflection. Tests call paid before confirming a payment and
 * approveCard before opening the ID photo tab.
 */
package standin.backend;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Test-only: what the backend's staff and payment side do, which no app request reaches. */
public final class BackendSide {
    public static String orderStatus(String orderId) {
        return BackendServer.ORDER_STATUS.get(orderId);
    }

    public static void paid(String orderId) {
        // Overwrites any earlier status for this id.
        BackendServer.ORDER_STATUS.put(orderId, "TRADE_SUCCESS");
    }

    public static int vipLevel(String phone) throws ReflectiveOperationException {
        // For an unknown phone the map gives null, and this line throws NullPointerException.
        return ((Map<String, BackendServer.U>) field("byPhone")).get(phone).vipLevel;
    }

    /** Staff approve the user's ID photo. */
    public static void approveCard(String phone) throws ReflectiveOperationException {
        BackendServer.U u = ((Map<String, BackendServer.U>) field("byPhone")).get(phone);
        // Map.of is immutable, so the card is copied into a HashMap that can be changed; the
        // user's cardIDStatus is set to the same 6 so both agree.
        Map<String, Object> card = new HashMap<>(Map.of("userID", u.id, "cardIDStatus", 6, "cardImg", "", "cardImgPreView", "", "auditNote", ""));
        ((Map<Integer, Map<String, Object>>) field("cards")).put(u.id, card);
        u.cardIDStatus = 6;
    }

    private static Object field(String name) throws ReflectiveOperationException {
        // A renamed field throws NoSuchFieldException; get(null) reads a static field.
        Field f = BackendServer.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
