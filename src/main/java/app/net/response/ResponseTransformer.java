/*
 * Turns a stream of responses into a stream of their data. ErrorCodeChecker first fails the stream
 * on an error code, then ResponseDataMapper unwraps the payload. By default the IO/main thread
 * switch sits between these two steps.
 */
package app.net.response;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import org.reactivestreams.Publisher;
import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.internal.operators.flowable.FlowableMap;

import java.util.Objects;


/**
 * 接口返回结构通用处理
 *
 * @param <T>    继承于NetResponse 的类型
 */
public class ResponseTransformer<T extends NetResponse<DATA>, DATA extends ResponseBaseData> implements FlowableTransformer<T, DATA> {

    /**
     * Defaults to true; only the boolean constructor can turn the thread switch off.
     */
    private boolean applyIoMain = true;

    @Override
    public Publisher<DATA> apply(Flowable<T> upstream) {
        if (!applyIoMain) {
            ErrorCodeChecker checker = new ErrorCodeChecker<>();
            FlowableMap checked = new FlowableMap<>(upstream, checker);
            ResponseDataMapper mapper = new ResponseDataMapper<>();
            return new FlowableMap<>(checked, mapper);
        }
        ErrorCodeChecker checker = new ErrorCodeChecker<>();
        // The switch comes after the checker and before the mapper, so because of observeOn the
        // mapper runs on the main thread.
        Flowable checked = new FlowableMap<>(upstream, checker).compose(new IoMainTransformer<>());
        ResponseDataMapper mapper = new ResponseDataMapper<>();
        Objects.requireNonNull(checked);
        return new FlowableMap<>(checked, mapper);
    }

    public ResponseTransformer() {
    }

    public ResponseTransformer(boolean applyIoMain) {
        this.applyIoMain = applyIoMain;
    }

}
