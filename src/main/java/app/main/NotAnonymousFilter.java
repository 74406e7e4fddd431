/*
 * Shared RxJava filter that lets an account through only when it is not an anonymous user; every
 * value must be an AccountService.Account.
 */
package app.main;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.main.MainTabActivity;

import io.reactivex.functions.Predicate;

public final class NotAnonymousFilter implements Predicate {
    public static final NotAnonymousFilter INSTANCE = new NotAnonymousFilter();

    private NotAnonymousFilter() {
    }

    @Override
    public final boolean test(Object obj) {
        AccountService.Account account = (AccountService.Account) obj;
        return !account.isAnonymUser();
    }
}
