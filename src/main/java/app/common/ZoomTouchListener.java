/*
 * Handles panning and taps for a TouchImageView, reading and writing its fields directly. Each
 * event first goes to the view's scale detector for pinch zoom. A one-finger drag then shifts the
 * view's matrix and passes it to fixTrans, and a release near the touch-down point counts as a
 * click. After every event the matrix is applied and the view is redrawn.
 */
package app.common;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.valbelix.nbcbearing.utils.TouchImageView;

public class ZoomTouchListener implements View.OnTouchListener {
    public final TouchImageView imageView;

    public ZoomTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        imageView.scaleDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());

        // mode: 0 = none, 1 = drag
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // last follows each move, while start keeps the down point for the tap test on
                // release.
                imageView.last.set(curr);
                imageView.start.set(imageView.last);
                imageView.mode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (imageView.mode == 1) {
                    float deltaX = curr.x - imageView.last.x;
                    float deltaY = curr.y - imageView.last.y;
                    // no horizontal/vertical drag while the scaled image fits into the view
                    float fixTransX = imageView.origWidth * imageView.saveScale <= imageView.viewWidth ? 0.0F : deltaX;
                    float fixTransY = imageView.origHeight * imageView.saveScale <= imageView.viewHeight ? 0.0F : deltaY;
                    imageView.matrix.postTranslate(fixTransX, fixTransY);
                    imageView.fixTrans();
                    imageView.last.set(curr.x, curr.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                imageView.mode = 0;
                // The cast truncates, so a 2.9 px shift counts as 2.
                int xDiff = (int) Math.abs(curr.x - imageView.start.x);
                int yDiff = (int) Math.abs(curr.y - imageView.start.y);
                // A release within 3 px on both axes, e.g. 2 px across and 1 px down, counts as a
                // tap.
                if (xDiff < 3 && yDiff < 3) {
                    imageView.performClick();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a multi-touch gesture stops dragging until the next
                // ACTION_DOWN sets mode to 1 again.
                imageView.mode = 0;
                break;
        }

        imageView.setImageMatrix(imageView.matrix);

        imageView.invalidate();
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
