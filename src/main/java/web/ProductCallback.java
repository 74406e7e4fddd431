/*
 * Receives the chosen ProProduct plus a non-null string naming its purpose.
 */
package web;

import com.evtedor.app.contract.setting.ProProduct;

import org.jetbrains.annotations.NotNull;

public interface ProductCallback {

    void onProductChosen(
            @NotNull ProProduct selectedProduct,
            @NotNull String forWhat);
}
