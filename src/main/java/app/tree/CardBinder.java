/*
 * Contract for binding a DocNode to a list view holder. It also exposes shared card dimensions in
 * pixels, computed once from dp values when CardSizes is loaded.
 */
package app.tree;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtedor.app.util.ScreenUtil;

import app.document.DocNode;

import org.jetbrains.annotations.NotNull;

public interface CardBinder {
    @NotNull
    CardSizes sizes = CardSizes.INSTANCE;

    void bind(@NotNull BaseViewHolder holder, @NotNull DocNode docNode);

    final class CardSizes {
        private static final int contentWidth;
        static final CardSizes INSTANCE = new CardSizes();
        private static final int narrowContentWidth;
        /**
         * padding is set at its declaration, and the static block below reads it, so that block
         * must stay after this line.
         */
        private static final int padding = ScreenUtil.dp2px(20);

        private CardSizes() {
        }

        static {
            // If dp2px returned its input unchanged, the content width would be 284-24-20=240 and
            // the narrow width 284-36-20=228.
            contentWidth = (ScreenUtil.dp2px(284) - (ScreenUtil.dp2px(12) * 2)) - padding;
            narrowContentWidth = (ScreenUtil.dp2px(284) - (ScreenUtil.dp2px(12) * 3)) - padding;
        }

        public final int getPadding() {
            return padding;
        }

        public final int getContentWidth() {
            return contentWidth;
        }

        public final int getNarrowContentWidth() {
            return narrowContentWidth;
        }
    }
}
