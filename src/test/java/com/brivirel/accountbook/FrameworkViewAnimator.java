package com.brivirel.accountbook;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewFlipper run the framework's own code: Robolectric's ViewAnimator shadow doesn't wrap the
 * shown child's index the way the framework does, and so hides a flipper's only month grid.
 */
@Implements(ViewAnimator.class)
public class FrameworkViewAnimator extends ShadowViewGroup {
}
