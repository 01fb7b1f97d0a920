// Stand-in for anet.channel.util.StringUtils (from the Umeng push SDK's network library): string tests.
package anet.channel.util;

public class StringUtils {
    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
