/*
 * Passes only a non-null NetBooleanResponse whose data is true, so a filtered stream continues
 * only on confirmed success.
 */
package app.editor.document;

import com.evtedor.app.facade.net.NetBooleanResponse;

import io.reactivex.functions.Predicate;

public final class SuccessResponsePredicate implements Predicate<NetBooleanResponse> {

    public static final SuccessResponsePredicate INSTANCE = new SuccessResponsePredicate();

    @Override
    public boolean test(final NetBooleanResponse netBooleanResponse) {
        return netBooleanResponse != null && netBooleanResponse.getData();
    }

    private SuccessResponsePredicate() {}
}
