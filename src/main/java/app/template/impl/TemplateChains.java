package app.template.impl;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class TemplateChains {

    /** Flat-maps {@code inner} with the {@link TemplateMapper} step selected by {@code type}. */
    public static Single wrapWithMapper(TemplateServiceImpl service, int type, Single inner) {
        TemplateMapper mapper = new TemplateMapper(service, type);
        Objects.requireNonNull(inner);
        return new SingleFlatMap<>(inner, mapper);
    }
}
