/*
 * Decides whether the content view may start a refresh or a load-more through ScrollUtil,
 * deferring to a chained filter when one is set.
 */
package app.refresh.component;

import android.graphics.PointF;
import android.view.View;

import app.refresh.util.ScrollUtil;

/**
 * 下拉刷新滚动过滤器
 */
@SuppressWarnings("all")
public class ScrollFilter {

  /** 刷新能力开关 */
  public boolean enabled = true;

  public ScrollFilter nextFilter;
  // 触摸点的坐标
  public PointF touchPoint;

  /**
   * A set nextFilter answers alone, so this filter's enabled flag and touchPoint are then ignored.
   */
  public boolean canRefresh(View content) {
    if (nextFilter != null) {
      return nextFilter.canRefresh(content);
    }
    // 处理刷新能力开关
    return ScrollUtil.canRefresh(content, touchPoint, enabled);
  }

  public boolean canLoadMore(View content) {
    if (nextFilter != null) {
      return nextFilter.canLoadMore(content);
    }
    return ScrollUtil.canLoadMore(content, touchPoint);
  }
}
