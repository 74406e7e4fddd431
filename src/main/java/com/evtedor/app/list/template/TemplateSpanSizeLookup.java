package com.evtedor.app.list.template;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

class TemplateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  private final TemplatesAdapter adapter;

  TemplateSpanSizeLookup(TemplatesAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int getSpanSize(int position) {
    // A header (empty uuid) fills 2 spans. This matches the full row only when the grid's span
    // count is 2.
    return TextUtils.isEmpty(adapter.items.get(position).getUuid()) ? 2 : 1;
  }
}
