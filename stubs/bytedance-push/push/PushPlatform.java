// Stand-in for the maker's push SDK (not served by any registry): the vendor platform a push channel is given.
package push;

public interface PushPlatform {
}
