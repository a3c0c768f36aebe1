package ua.ex.exmail.util;

public class StringUtils {

    /**
     * True when any value is null, empty or only whitespace.
     */
    public static boolean anyBlank(String... values) {
        // With no arguments the loop never runs and the result is false. anyBlank("a", " ")
        // returns true because trim leaves nothing.
        for (String value : values) {
            if (value == null || value.trim().length() == 0) {
                return true;
            }
        }
        return false;
    }
}
