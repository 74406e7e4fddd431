/*
 * Lets a plain view serve as a SmartRefreshLayout header or footer by wrapping it. When the
 * wrapped view is itself a RefreshComponent, the layout callbacks are passed on to it, with header
 * and footer states swapped when a footer wraps a header or the reverse. Otherwise the callbacks
 * do nothing, except that onInitialized requests a background from the layout params.
 * getSpinnerStyle prefers a preset spinnerStyle, then the delegate, then values read from the
 * layout params, caching those.
 */
package app.refresh.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

// smartRefreshLayout 接口代理实现
@SuppressWarnings({"unused", "UnusedDeclaration"})
public abstract class SmartRefreshComponentView extends RelativeLayout implements RefreshComponent {

    // The wrapped view when it is itself a RefreshComponent, otherwise null. Callbacks are forwarded
    // only when it is set and is not this view.
    protected RefreshComponent delegate;
    protected View contentView;
    protected SpinnerStyle spinnerStyle;

    // Wraps an existing view. That view becomes contentView, and it is also the delegate only if
    // it implements RefreshComponent.
    protected SmartRefreshComponentView(@NonNull View wrapped) {
        // Takes the wrapped view's context and no attributes or default style.
        super(wrapped.getContext(), null, 0);
        this.contentView = wrapped;
        this.delegate = wrapped instanceof RefreshComponent ? (RefreshComponent) wrapped : null;

        // 头部与底部互相包装且样式为 MatchLayout 时，上下翻转被包装的视图
        //noinspection ConstantConditions
        if (this instanceof RefreshFooter && delegate instanceof RefreshHeader
                && delegate.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // Setting scaleY to -1 mirrors the wrapped view top to bottom; the same is done when a
            // header wraps a MatchLayout footer, while other pairings leave the view as is.
            delegate.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader) {
            if (delegate instanceof RefreshFooter
                    && delegate.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
                delegate.getView().setScaleY(-1);
            }
        }
    }

    // Inflation path: contentView and delegate stay null, so getView returns this view and the
    // forwarding methods do nothing.
    protected SmartRefreshComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {

        // A value set by a subclass or cached by an earlier call wins.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }

        // The delegate's answer is returned without caching, so it is asked again on each call.
        if (delegate != null && delegate != this) {
            return delegate.getSpinnerStyle();
        }

        if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                // Cached even when null; the height checks below then still run.
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) params).spinnerStyle;
                //返回布局中指定的值
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            // Params without a SmartRefreshLayout style still decide by height; a fixed height
            // such as 120px skips the loop and ends at Translate.
            if (params != null) {
                //noinspection ConstantConditions
                if (params.height == 0 || params.height == LayoutParams.MATCH_PARENT) {
                    //高度为0或者为match时，取第一个 scale 为 true 的样式
                    for (SpinnerStyle style : SpinnerStyle.values) {
                        // SpinnerStyle.values is scanned in order, so the earliest scaling style
                        // wins, and it is cached.
                        if (style.scale) {
                            spinnerStyle = style;
                            return spinnerStyle;
                        }
                    }
                }
            }
        }

        // Fallback when there is no delegate, no usable params or no scaling style; cached so
        // later calls return early.
        return spinnerStyle = SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return contentView == null ? this : contentView;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (delegate != null && delegate != this) {
            delegate.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Without a delegate, the background color from SmartRefreshLayout.LayoutParams is
        // requested for this view; the kernel is cast to RefreshKernelImpl, so another kernel
        // implementation throws ClassCastException.
        if (delegate != null && delegate != this) {
            delegate.onInitialized(kernel, height, maxDragHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                int backgroundColor = ((SmartRefreshLayout.LayoutParams) params).backgroundColor;
                ((SmartRefreshLayout.RefreshKernelImpl) kernel).requestDrawBackgroundFor(this, backgroundColor);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // No forwarding without a distinct delegate, which also keeps the call from coming back
        // into this view.
        if (delegate == null || delegate == this) return;

        // States are moved to the delegate's side: a footer wrapping a header converts footer
        // states with toHeader, and a header wrapping a footer does the opposite; states already
        // on the delegate's side pass unchanged.
        if (this instanceof RefreshFooter && delegate instanceof RefreshHeader) {
            if (oldState.isFooter) {
                oldState = oldState.toHeader();
            }
            if (newState.isFooter) {
                newState = newState.toHeader();
            }
        } else if (this instanceof RefreshHeader && delegate instanceof RefreshFooter) {
            if (oldState.isHeader) {
                oldState = oldState.toFooter();
            }
            if (newState.isHeader) {
                newState = newState.toFooter();
            }
        }

        OnStateChangedListener listener = delegate;
        if (listener != null) {
            listener.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (delegate != null && delegate != this) {
            delegate.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
        if (delegate != null && delegate != this) {
            delegate.onHorizontalDrag(percent, offset, height);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns the delegate's value; with nothing to forward it returns 0.
        if (delegate != null && delegate != this) {
            return delegate.onFinish(refreshLayout, success);
        }
        return 0;
    }

    @SuppressLint("RestrictedApi")
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false unless the wrapped component is a footer, in which case that footer's own
        // result is returned.
        return  delegate instanceof RefreshFooter
                && ((RefreshFooter) delegate).setNoMoreData(noMoreData);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (delegate != null && delegate != this) {
            delegate.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // False without a distinct delegate.
        return delegate != null && delegate != this && delegate.isSupportHorizontalDrag();
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (delegate != null && delegate != this) {
            delegate.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Also equal to any RefreshComponent whose getView is the same view, so a wrapper and the
        // view it wraps compare equal in this direction.
        return super.equals(obj) || obj instanceof RefreshComponent
                && getView() == ((RefreshComponent) obj).getView();
    }
}
