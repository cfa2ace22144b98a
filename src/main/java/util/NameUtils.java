/*
 * Builds a variant file name by appending a suffix directly, with no separator.
 */
package util;

/**
 * File name helpers.
 */
public class NameUtils {
    // The name of a photo file's variant, e.g. "<name>_noBackground".
    public static String addSuffix(String name, String suffix) {
        return name + suffix;
    }
}
