/*
 * Process-wide static store holding at most one FlowResult, together with the request codes for
 * the camera and the picker. Setting a result replaces the previous one, and clear empties the
 * store.
 */
package it.h3g.areaclienti3.photo;

public class FlowStore {
    /**
     * These codes are not final, so any code can reassign them.
     */
    public static int CAMERA_REQUEST_CODE = 1;
    public static int PICK_REQUEST_CODE = 2;

    private static FlowResult current;

    /**
     * Returns null before the first set and after clear.
     */
    public static FlowResult getCurrent() {
        return FlowStore.current;
    }

    public static void setCurrent(FlowResult current) {
        FlowStore.current = current;
    }

    public static void clear() {
        FlowStore.current = null;
    }
}
