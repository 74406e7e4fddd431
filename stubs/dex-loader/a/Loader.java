// Stand-in for the dex-to-native protector's loader (a.Loader), not the real one: no native
// library can be loaded here, so it registers nothing.
package a;

public class Loader {

    public static void registerNativesForClass(int index, Class<?> clazz) {
    }
}
