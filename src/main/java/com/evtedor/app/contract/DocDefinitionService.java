/*
 * Declares one deprecated call that pushes change events and answers with a Single<Boolean>.
 */
package com.evtedor.app.contract;

import io.reactivex.Single;

public interface DocDefinitionService {

    @Deprecated
    Single<Boolean> pushChangeEvents(String changeEvents);

}
