/*
 * Holds the seven-value Mode enum. allValues returns values(), which is a fresh array on every
 * call, so changing it leaves the enum untouched.
 */
package unnamed;

public interface ViewStates {
    /**
     * The modes of a view. Their names are not known from the callers, only their number (seven)
     * and order.
     */
    enum Mode {
        MODE_0, MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6;

        public static Mode[] allValues() {
            return values();
        }
    }
}
