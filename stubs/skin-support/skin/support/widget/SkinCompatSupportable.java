// Stand-in for skin-support (skin.support), which no reachable registry serves: only the members the tree calls. There is one skin, the app's own resources, so applying a skin re-applies them.
package skin.support.widget;

/** Something that redraws itself when the skin is applied. */
public interface SkinCompatSupportable {
    void applySkin();
}
