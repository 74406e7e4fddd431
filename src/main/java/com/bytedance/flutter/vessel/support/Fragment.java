package com.bytedance.flutter.vessel.support;

import androidx.fragment.app.d_2;

/**
 * Exposes d_2 under a Fragment name in this support package.
 */
public class Fragment extends d_2 {
}
