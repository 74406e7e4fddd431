/*
 * Binds a TemplateItemEntity to one template card in a RecyclerView: title, change badge, view and
 * use counts, cover image, tag icon and shadow. The constructor caches the child views and makes
 * the title bold. bindData then fills those views and applies one of two sets of dimension
 * resources chosen by viewType. Images load through Glide in loadImage, and formatCount
 * abbreviates counts of 10000 and above with a W suffix.
 */
package templateview;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.list.R;

import app.glide.CustomGlideUrl;
import app.glide.PreviewBitmapTransformation;

public class TemplateViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Chooses which cover URL bindData loads: the default image when true, the dark image
	 * otherwise.
	 */
	private boolean useLargeCover;
	/**
	 * 0 selects the compact set of sizes in bindData; any other value selects the larger set.
	 */
	private int viewType;
	private TextView titleView;
	private ImageView coverView;
	private TextView viewedCountView;
	private TextView useCountView;
	private ImageView changeIcon;
	private RoundedImageView viewedIcon;
	private ImageView tagIcon;
	private ImageView shadowView;
	private RelativeLayout descLayout;
	private RelativeLayout descContainer;

	public TemplateViewHolder(@NonNull View v, boolean useLargeCover, int viewType) {
		super(v);
		this.useLargeCover = useLargeCover;
		this.viewType = viewType;
		this.titleView = v.findViewById(R.id.smallTitle);
		this.coverView = v.findViewById(R.id.ivTemplate);
		this.viewedCountView = v.findViewById(R.id.template_des_be_viewed_count);
		this.useCountView = v.findViewById(R.id.template_use_count);
		this.changeIcon = v.findViewById(R.id.ivTemplateChange);
		this.viewedIcon = v.findViewById(R.id.template_des_be_viewed_icon);
		this.tagIcon = v.findViewById(R.id.ivTemplateTag);
		this.shadowView = v.findViewById(R.id.template_des_shadow);
		this.descLayout = v.findViewById(R.id.template_des);
		this.descContainer = v.findViewById(R.id.template_des_container);

		//设置Bold属性
		Typeface type = titleView.getTypeface();
		// Typeface.create derives a bold variant of the current face so its family is kept; when
		// no face is set, the default bold face is used.
		if (type == null) {
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			titleView.setTypeface(Typeface.create(type, Typeface.BOLD));
		}
	}

	/**
	 * An empty or null url loads the defaultImg drawable directly. Otherwise a URL that matches
	 * Patterns.WEB_URL goes through CustomGlideUrl and anything else is parsed as a Uri, with the
	 * drawable shown as placeholder. With controlVisibility set, a failed load makes the view
	 * INVISIBLE, which keeps its space, and a success makes it visible; without it, visibility is
	 * left unchanged.
	 */
	private void loadImage(final ImageView image, final String url, @DrawableRes int defaultImg,
						   final boolean controlVisibility) {
		if (TextUtils.isEmpty(url)) {
			Glide.with(itemView.getContext()).asBitmap().load(itemView.getContext().getDrawable(defaultImg))
					.into(image);
		} else {
			RequestBuilder<Bitmap> requestBuilder = Glide.with(itemView.getContext())
					.asBitmap()
					.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
					.load(Patterns.WEB_URL.matcher(url).matches() ? new CustomGlideUrl(url)
							: Uri.parse(url))
					.downsample(DownsampleStrategy.CENTER_OUTSIDE)
					.transform(new PreviewBitmapTransformation())
					.addListener(new RequestListener<Bitmap>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model,
													Target<Bitmap> target, boolean isFirstResource) {
							Log.e("TemplatesViewHolder", "onLoadFailed err:" + url, e);
							if (controlVisibility) {
								image.setVisibility(View.INVISIBLE);
							}
							// Returning false from either callback lets Glide go on updating the
							// target as it normally would.
							return false;
						}

						@Override
						public boolean onResourceReady(Bitmap resource, Object model,
													   Target<Bitmap> target, DataSource dataSource,
													   boolean isFirstResource) {
							Log.i("TemplatesViewHolder", "onResourceReady suc");
							if (controlVisibility) {
								image.setVisibility(View.VISIBLE);
							}
							return false;
						}
					});
			requestBuilder.placeholder(itemView.getContext().getDrawable(defaultImg))
					.into(image);
		}
	}

	/**
	 * Counts of zero or below become "0", and counts below 10000 are shown as they are. From 10000
	 * to 999999 the count is shown in ten-thousands with one truncated decimal: 12345 gives 12
	 * tenths and "1.2W", while 20000 gives 20 tenths and "2W". From 1000000 up only the integer
	 * part is kept, so 1234567 gives "123W".
	 */
	public String formatCount(long viewedCount) {
		if (viewedCount <= 0) {
			return "0";
		}
		if (viewedCount < 10000L) {
			return String.valueOf(viewedCount);
		}

		if (viewedCount < 1000000L) {
			StringBuilder builder = new StringBuilder();
			// The cast truncates rather than rounds, so 19999 gives 19 tenths and "1.9W", not
			// "2W".
			long tenths = (long) ((double) viewedCount / 10000 * 10); //先放大10倍再运算，可以更精确，在换成long类型
			if (tenths % 10 == 0) {
				return builder.append(Long.toString(tenths / 10)).append("W").toString();
			} else {
				return builder.append(Double.toString((double) tenths / 10)).append("W").toString();
			}
		}

		return viewedCount / 10000L + "W";
	}

	@SuppressLint("CheckResult")
	public void bindData(TemplateItemEntity vo) {
		String bookName = vo.getName();
		// A null or empty name falls back to the untitled string resource.
		if (!TextUtils.isEmpty(bookName)) {
			titleView.setText(bookName);
		} else {
			titleView.setText(coverView.getResources().getText(R.string.MubuNative_List_Untitled));
		}
		//展示变成物标识
		if (vo.isDataChanged()) {
			changeIcon.setVisibility(View.VISIBLE);
		} else {
			changeIcon.setVisibility(View.GONE);
		}

		//尾部的描述型UI区域展示逻辑
		if (vo.getSource() != 3) {
			// Items whose source is 3 hide the whole description row; all other sources show the
			// view and use counts.
			descLayout.setVisibility(View.VISIBLE);
			//浏览人数
			viewedCountView.setText(formatCount(vo.getViewCount()));
			//使用人数
			useCountView.setText(formatCount(vo.getUseCount())
					+ itemView.getResources().getString(R.string.MubuNative_List_Use));
		} else {
			descLayout.setVisibility(View.GONE);
		}

		//封面图片的展示逻辑
		loadImage(coverView, useLargeCover ? vo.getDefaultImage() : vo.getDarkImage(),
				R.drawable.list_ic_template_default, false);
		//封面标签图标
		if (!TextUtils.isEmpty(vo.getTag())) {
			// The tag loads with controlVisibility true, so a failed tag image hides the icon; an
			// empty tag hides it with GONE instead.
			loadImage(tagIcon, vo.getTag(), R.drawable.list_ic_template_default, true);
		} else {
			tagIcon.setVisibility(View.GONE);
		}
		//添加阴影
		shadowView.setBackgroundResource(R.drawable.list_ic_template_item_shadow);

		// viewType is fixed at construction, so a holder always takes the same branch. Both
		// branches set the same properties, each from its own set of dimension resources.
		if (viewType == 0) {
			Resources resource = itemView.getResources();
			//设置封面padding
			coverView.setPadding(resource.getDimensionPixelOffset(R.dimen.space_kit_len_10),
					resource.getDimensionPixelOffset(R.dimen.space_kit_len_14),
					resource.getDimensionPixelOffset(R.dimen.space_kit_len_12), 0);
			//设置标题文字大小
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					resource.getDimension(R.dimen.space_kit_font_14));
			//设置浏览人数小图标大小
			RelativeLayout.LayoutParams paramsIcon =
					(RelativeLayout.LayoutParams) viewedIcon.getLayoutParams();
			// The cast requires the viewed icon's parent to be a RelativeLayout; otherwise it
			// throws ClassCastException.
			paramsIcon.width = resource.getDimensionPixelOffset(R.dimen.space_kit_len_13);
			paramsIcon.height = resource.getDimensionPixelOffset(R.dimen.space_kit_len_13);
			// setLayoutParams must follow the width and height changes so the view requests a new
			// layout.
			viewedIcon.setLayoutParams(paramsIcon);

			//设置浏览和使用人数文本大小
			viewedCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					resource.getDimension(R.dimen.space_kit_font_11));
			useCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					resource.getDimension(R.dimen.space_kit_font_11));
			//设置desc container；单位：px
			LinearLayout.LayoutParams paramsDescContainer =
					(LinearLayout.LayoutParams) descContainer.getLayoutParams();
			// The compact layout uses the len_56 height here, and the other branch uses len_63.
			paramsDescContainer.height = resource.getDimensionPixelOffset(R.dimen.space_kit_len_56);
			descContainer.setLayoutParams(paramsDescContainer);
			descContainer.setPadding(resource.getDimensionPixelOffset(R.dimen.space_kit_len_10), 0,
					resource.getDimensionPixelOffset(R.dimen.space_kit_len_10), 0);

			//设置封面标签图标图标
			FrameLayout.LayoutParams paramsTagIcon = (FrameLayout.LayoutParams) tagIcon.getLayoutParams();
			paramsTagIcon.width = resource.getDimensionPixelOffset(R.dimen.space_kit_len_40);
			paramsTagIcon.height = resource.getDimensionPixelOffset(R.dimen.space_kit_len_40);
			tagIcon.setLayoutParams(paramsTagIcon);
			//设置阴影视图宽度
			LinearLayout.LayoutParams paramsShadowView =
					(LinearLayout.LayoutParams) shadowView.getLayoutParams();
			// The shadow gets a fixed width here, while the other branch stretches it with
			// MATCH_PARENT.
			paramsShadowView.width = resource.getDimensionPixelOffset(R.dimen.space_kit_len_136);
			shadowView.setLayoutParams(paramsShadowView);
		} else {
			Resources resource = itemView.getResources();
			//设置封面padding
			coverView.setPadding(resource.getDimensionPixelOffset(R.dimen.space_kit_len_8),
					resource.getDimensionPixelOffset(R.dimen.space_kit_len_14),
					resource.getDimensionPixelOffset(R.dimen.space_kit_len_10), 0);
			//设置标题文字大小
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					resource.getDimension(R.dimen.space_kit_font_16));
			//设置浏览人数小图标大小
			ViewGroup.LayoutParams paramsIcon = viewedIcon.getLayoutParams();
			// Plain ViewGroup.LayoutParams is enough here because only width and height change.
			paramsIcon.width = resource.getDimensionPixelOffset(R.dimen.space_kit_len_14);
			paramsIcon.height = resource.getDimensionPixelOffset(R.dimen.space_kit_len_14);
			viewedIcon.setLayoutParams(paramsIcon);

			//设置浏览和使用人数文本大小
			viewedCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					resource.getDimension(R.dimen.space_kit_font_12));
			useCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					resource.getDimension(R.dimen.space_kit_font_12));
			//设置desc container；单位：px
			LinearLayout.LayoutParams paramsDescContainer =
					(LinearLayout.LayoutParams) descContainer.getLayoutParams();
			paramsDescContainer.height = resource.getDimensionPixelOffset(R.dimen.space_kit_len_63);
			descContainer.setLayoutParams(paramsDescContainer);
			descContainer.setPadding(resource.getDimensionPixelOffset(R.dimen.space_kit_len_12), 0,
					resource.getDimensionPixelOffset(R.dimen.space_kit_len_12), 0);

			//设置封面标签图标图标
			FrameLayout.LayoutParams paramsTagIcon = (FrameLayout.LayoutParams) tagIcon.getLayoutParams();
			// The tag icon uses the len_50 square here, against len_40 in the compact branch.
			paramsTagIcon.width = resource.getDimensionPixelOffset(R.dimen.space_kit_len_50);
			paramsTagIcon.height = resource.getDimensionPixelOffset(R.dimen.space_kit_len_50);
			tagIcon.setLayoutParams(paramsTagIcon);
			//设置阴影视图宽度
			LinearLayout.LayoutParams paramsShadowView =
					(LinearLayout.LayoutParams) shadowView.getLayoutParams();
			paramsShadowView.width = ViewGroup.LayoutParams.MATCH_PARENT;
			shadowView.setLayoutParams(paramsShadowView);
		}
	}
}
