/*
 * Fades views in or out with ViewPropertyAnimator and switches visibility at the edges of the
 * animation. A fade-in makes the view VISIBLE when the animation starts. A fade-out applies the
 * hidden state only once the animation ends, so the view stays laid out while it fades.
 */
package app.ui.window;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimations {

    private static void animateVisibility(final boolean visible, final int state, int duration, final View view) {

        final float startAlpha = view.getAlpha();
        final float endAlpha = visible ? 1f : 0f;

        if (visible && startAlpha > 0f) {

            // появление всегда начинается с полной прозрачности
            view.setAlpha(0f);
        }

        view.animate()
                .alpha(endAlpha)
                .setDuration(duration)
                .setListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (visible) {
                                    view.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (!visible) {
                                    view.setVisibility(state);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }
                );
    }

    public static void fadeViews(boolean visible, View ...views) {

        // After a fade-out every view becomes GONE, and every fade lasts 300 ms; callers cannot
        // change either value.
        final int state = View.GONE;

        final int duration = 300;

        for (View view: views) {

            animateVisibility(
                    visible,
                    state,
                    duration,
                    view
            );
        }
    }

}
