/*
 * Maps a NetResponse to its data for RxJava, returning a new DataEmpty when the data is null,
 * because RxJava 2 map rejects null results.
 */
package com.evtedor.app.facade.net.transformer;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.functions.Function;

/**
 * 针对Data为空的情况进行处理
 */
public class NetDataMapHandler<T extends NetResponse<DATA>, DATA extends ResponseBaseData> implements
        Function<T, DATA> {
  @Override
  public DATA apply(T t) {
    if (t.getData() == null) {
      return (DATA) new DataEmpty();
    }
    return t.getData();
  }
}
