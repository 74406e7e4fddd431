/*
 * Converts a Flowable of NetResponse into a Flowable of its data. NetErrorHandler first turns
 * error responses into onError, then NetDataMapHandler unwraps the data. ScheduleTransformer is
 * composed between the two unless the constructor flag is false.
 */
package com.evtedor.app.facade.net.transformer;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

/**
 * Rx的Data的Transformer，用于限制data类型，使没有data的接口继承DataEmpty类
 */
public class NetDataTransformer<T extends NetResponse<DATA>, DATA extends ResponseBaseData>
        implements FlowableTransformer<T, DATA> {

  /**
   * True by default, so the no-argument constructor includes ScheduleTransformer.
   */
  private boolean mScheduleTransformer = true;

  public NetDataTransformer() {
  }

  public NetDataTransformer(boolean scheduleTransformer) {
    mScheduleTransformer = scheduleTransformer;
  }

  @Override
  public Publisher<DATA> apply(Flowable<T> upstream) {
    if (!mScheduleTransformer) {
      return upstream.map(new NetErrorHandler<T>())
              .map(new NetDataMapHandler<T, DATA>());
    }
    return upstream
            .map(new NetErrorHandler<T>())
            .compose(new ScheduleTransformer<T>())
            .map(new NetDataMapHandler<T, DATA>());
  }
}
