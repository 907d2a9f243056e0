/*
 * Table sized to the number of ViewStates.Mode values and filled with the same positions and
 * values as ViewModeIndexMap. Any position it does not set stays 0.
 */
package unnamed;

public final class ViewStateIndexMap
{
    public static final int[] stateIndexes = new int[ViewStates.Mode.allValues().length];
    static
    {
        try
        {
            // Each store has its own try block. For example, position 4 gets 2 and position 1 gets
            // 7.
            stateIndexes[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try
        {
            stateIndexes[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try
        {
            stateIndexes[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try
        {
            stateIndexes[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try
        {
            stateIndexes[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try
        {
            stateIndexes[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try
        {
            stateIndexes[1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
