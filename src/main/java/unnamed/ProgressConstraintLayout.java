/*
 * Constraint helper that pushes a progress value onto views of its parent and reads two boolean
 * flags from the onShow and onHide attributes of the MotionHelper styleable. setProgress stores
 * the value and hands each target view to applyProgressToChild. That method does nothing here, and
 * neither do the transition and drawing callbacks, so behaviour comes from overriding these hooks.
 * Targets are the views the helper references, or, when it references none, every sibling that is
 * not itself one of these helpers.
 */
package unnamed;

import com.norrono.driver.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ProgressConstraintLayout extends ConstraintHelper implements MotionLayout.TransitionListener {
    /**
     * Refreshed on each setProgress call that has references; only its first mCount entries are
     * used.
     */
    protected View[] childViews;

    private boolean hasPrimaryFlag;

    private boolean hasSecondaryFlag;
    private float progress;

    protected ProgressConstraintLayout() {
        super(null);
    }

    public ProgressConstraintLayout(Context context) {
        super(context);
    }

    public ProgressConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        // Without XML attributes both flags keep their default of false.
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == R.styleable.MotionHelper_onShow) {
                    this.hasPrimaryFlag = obtainStyledAttributes.getBoolean(index, this.hasPrimaryFlag);
                } else if (index == R.styleable.MotionHelper_onHide) {
                    this.hasSecondaryFlag = obtainStyledAttributes.getBoolean(index, this.hasSecondaryFlag);
                }
            }
            // Returns the typed array to the framework once both flags are read.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Applies the progress to the referenced views, or to all sibling views when none are referenced.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // Example: with two referenced views, both get the value; with none, and a parent of four
        // children including this helper, the other three do.
        if (this.mCount > 0) {
            // The parent must be a ConstraintLayout here, and at least a ViewGroup below, or the
            // cast throws.
            this.childViews = getViews((ConstraintLayout) getParent());
            for (int i = 0; i < this.mCount; i++) {
                applyProgressToChild(this.childViews[i], progress);
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            // Skips this helper and any other helper of the same type, so progress is not fed back
            // into helpers.
            if (!(child instanceof ProgressConstraintLayout)) {
                applyProgressToChild(child, progress);
            }
        }
    }

    public void applyProgressToChild(View childView, float progress) {
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int startId, boolean fromUser, float progress) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    }

    public float getProgress() {
        return this.progress;
    }

    public boolean shouldAnimateChildren() {
        return false;
    }

    public boolean isSecondaryFlagSet() {
        return this.hasSecondaryFlag;
    }

    public boolean isPrimaryFlagSet() {
        return this.hasPrimaryFlag;
    }

    public void onMotionStateChanged(MotionLayout motionLayout) {
    }

    public void onPreDrawChildren(Canvas canvas) {
    }

    public void onPostDrawChildren(Canvas canvas) {
    }
}
