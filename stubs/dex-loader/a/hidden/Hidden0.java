// Stand-in for the dex-to-native protector's hidden class initializer (a.hidden.Hidden0), not the
// real one: no hidden body is rebuilt, so it does nothing.
package a.hidden;

public class Hidden0 {

    public static void special_clinit_0_00(Class<?> clazz) {
    }
}
