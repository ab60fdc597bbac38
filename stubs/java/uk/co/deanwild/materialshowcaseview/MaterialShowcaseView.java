// Stand-in for MaterialShowcaseView (the library is not served): an overlay over the activity that
// masks everything but the target view (a circle or rectangle cut out of the mask), with a title,
// a content text and a dismiss text. With singleUse(id) it shows once per id; that it has fired is
// kept in shared preferences.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private static final String PREFS_NAME = "material_showcaseview_prefs";

    private final TextView mTitleTextView;
    private final TextView mContentTextView;
    private final TextView mDismissButton;
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private boolean mCircleShape = true;
    private long mDelay;
    private boolean mDismissOnTouch;
    private boolean mDismissOnTargetTouch;
    private String mSingleUseId;
    private IShowcaseListener mListener;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        mMaskPaint.setColor(Color.argb(0xDD, 0, 0, 0));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        mTitleTextView = addText(content, 22);
        mContentTextView = addText(content, 16);
        mDismissButton = addText(content, 18);
        mDismissButton.setOnClickListener(v -> hide());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
    }

    private TextView addText(LinearLayout parent, float sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(sizeSp);
        parent.addView(textView);
        return textView;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean hasFired() {
        return mSingleUseId != null && prefs().getBoolean("status_" + mSingleUseId, false);
    }

    public boolean show(final Activity activity) {
        if (mSingleUseId != null) {
            if (hasFired()) {
                return false;
            }
            prefs().edit().putBoolean("status_" + mSingleUseId, true).apply();
        }
        setVisibility(INVISIBLE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay simply becomes visible once the delay has passed, with no fade-in, while the
        // library fades it in by default.
        postDelayed(() -> {
            setVisibility(VISIBLE);
            if (mListener != null) {
                mListener.onShowcaseDisplayed(this);
            }
        }, mDelay);
        return true;
    }

    private void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (mListener != null) {
                mListener.onShowcaseDismissed(this);
            }
        }
    }

    private Rect targetBounds() {
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        mTarget.getLocationInWindow(target);
        int left = target[0] - own[0];
        int top = target[1] - own[1];
        return new Rect(left, top, left + mTarget.getWidth(), top + mTarget.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mTarget != null) {
            Rect bounds = targetBounds();
            if (mCircleShape) {
                float radius = Math.max(bounds.width(), bounds.height()) / 2f;
                mask.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, Path.Direction.CW);
            } else {
                mask.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
            }
        }
        canvas.drawPath(mask, mMaskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onTarget = mTarget != null
                    && targetBounds().contains((int) event.getX(), (int) event.getY());
            // The library acts on a touch inside the target only when the target has been made
            // touchable, and it then lets that touch through to the target; this stub has no such
            // setting, dismisses on an up event inside the target bounds, and always consumes the
            // touch.
            if (mDismissOnTouch || (onTarget && mDismissOnTargetTouch)) {
                hide();
            }
        }
        return true;
    }

    public static class Builder {
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.mTarget = target;
            return this;
        }

        public Builder setTitleText(int resId) {
            showcaseView.mTitleTextView.setText(resId);
            return this;
        }

        public Builder setContentText(int resId) {
            showcaseView.mContentTextView.setText(resId);
            return this;
        }

        public Builder setDismissText(int resId) {
            showcaseView.mDismissButton.setText(resId);
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            showcaseView.mMaskPaint.setColor(maskColour);
            return this;
        }

        public Builder setDelay(int delayMillis) {
            showcaseView.mDelay = delayMillis;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.mDismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            showcaseView.mDismissOnTargetTouch = dismissOnTargetTouch;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            showcaseView.mSingleUseId = showcaseId;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            showcaseView.mListener = listener;
            return this;
        }

        public Builder withCircleShape() {
            showcaseView.mCircleShape = true;
            return this;
        }

        public Builder withRectangleShape() {
            showcaseView.mCircleShape = false;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
