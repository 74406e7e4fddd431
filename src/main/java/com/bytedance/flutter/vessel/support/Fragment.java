package com.bytedance.flutter.vessel.support;

/**
 * Exposes the androidx Fragment under a Fragment name in this support package.
 */
public class Fragment extends androidx.fragment.app.Fragment {
}
