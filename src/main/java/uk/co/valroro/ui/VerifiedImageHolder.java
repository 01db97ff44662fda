/*
 * A RelativeLayout that inflates a layout holding a content image and a badge image, shows the
 * badge only when the verified flag is set, and sizes the badge from the holder's smaller side.
 * The constructor inflates the layout and caches the badge view. onMeasure then resizes that badge
 * and measures again, and onLayout applies the flag's visibility.
 */
package uk.co.valroro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.Nullable;

import uk.co.valroro.disciple.R;

public class VerifiedImageHolder extends RelativeLayout {

    public AppCompatImageView badgeImage;
    public boolean verified;

    public VerifiedImageHolder(Context context, AttributeSet set) {
        super(context, set);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.N1, this);

        badgeImage = (AppCompatImageView) findViewById(R.id.xb);
    }

    @Nullable
    public ImageView getVerifiedContentImage() {
        return (ImageView) findViewById(R.id.wb);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setVerified only stores the flag, so a change appears here on the next layout pass; GONE
        // also takes the badge out of the layout.
        findViewById(R.id.xb).setVisibility(verified ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First pass gives the holder's own size; a 200x100 holder yields a badge of 100 / 2.5 =
        // 40 pixels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Badge is sized relative to the smaller side of the holder
        int badgeSize = (int) (Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2.5);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) badgeImage.getLayoutParams();
        layoutParams.width = badgeSize;
        layoutParams.height = badgeSize;

        badgeImage.setLayoutParams(layoutParams);

        // Measuring again lets the children pick up the badge size just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
