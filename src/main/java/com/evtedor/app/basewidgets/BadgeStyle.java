package com.evtedor.app.basewidgets;

/**
 * Display modes for a badge.
 */
public enum  BadgeStyle {
  point, // 点
  num // 数字
}
