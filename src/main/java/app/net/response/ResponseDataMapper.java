/*
 * Extracts the data payload from a response and puts an EmptyResponseData in its place when it is
 * null, because RxJava 2 map operators reject null results with a NullPointerException.
 */
package app.net.response;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.functions.Function;

/**
 * 服务器接口返回数据转换函数
 */
public class ResponseDataMapper<T extends NetResponse<DATA>, DATA extends ResponseBaseData> implements
                                                                                             Function<T, DATA> {

    @Override
    @SuppressWarnings("unchecked")
    public DATA apply(T t) throws Exception {
        // 没有数据时返回空数据对象
        return t.getData() == null ? (DATA) new EmptyResponseData() : t.getData();
    }
}
