/*
 * Lays out the face-scan screen around the camera preview once its texture is ready. It fixes a
 * 4:3 preview size in PreviewSize from the fragment's measured width and sets the texture view's
 * aspect ratio and top margin. It then sizes the top, middle and bottom bands of the host's
 * OvalScanFragment so the middle band matches the preview height. Finally it fades the cover view
 * and posts DispatchRunnable kind 17; computeGuideRects later reads the PreviewSize values stored
 * here.
 */
package app.ekyc.camera;

import app.collect.PreviewSize;
import app.runtime.DispatchRunnable;

import ekyc.ui.BaseEkycActivity;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telviren.idg.sdk.R;

/** Listener lifecycle của preview texture. */
public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public final Face3DFragment fragment;
    public final View view;

    public PreviewSurfaceListener(Face3DFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (fragment.previewWidth == 0 || fragment.previewHeight == 0) {
            fragment.previewWidth = view.getMeasuredWidth();
            fragment.previewHeight = view.getMeasuredHeight();
        }

        int viewWidth = fragment.previewWidth;
        PreviewSize.width = viewWidth;
        // The height is 4/3 of the width, so 720 wide gives 960 high; setAspectRatio then receives
        // height before width.
        int scaledHeight = PreviewSize.height = (int) (viewWidth * (4.0F / 3.0F));

        fragment.cameraView.setAspectRatio(scaledHeight, viewWidth);

        float viewHeightF = fragment.previewHeight;
        float viewWidthF = fragment.previewWidth;
        // The top margin is a quarter of the extra height the view has over a 4:3 area. For a
        // 720x1600 view, (1600/720 - 960/720) × 720 × 0.25 ≈ 160, which leaves 1600 - 960 - 160 =
        // 480 for heightBottom.
        int newHeightOval = (int) (
                (viewHeightF / viewWidthF - (float) PreviewSize.height / PreviewSize.width)
                        * viewWidthF * 0.25F
        );

        fragment.cameraView.setTopMargin(newHeightOval);

        int ovalHeight = PreviewSize.height;
        int heightBottom = fragment.previewHeight - ovalHeight - newHeightOval;

        // This cast is outside the try, so a host that is not a BaseEkycActivity throws here; a
        // null faceFragment fails inside the try and is caught.
        OvalScanFragment scanFragment = ((BaseEkycActivity) fragment.getHostActivity()).faceFragment;

        try {
            scanFragment.topLayout.setLayoutParams(
                    replaceHeight(scanFragment.topLayout.getLayoutParams(), newHeightOval)
            );

            scanFragment.middleLayout.setLayoutParams(
                    replaceHeight(scanFragment.middleLayout.getLayoutParams(), ovalHeight)
            );

            scanFragment.bottomLayout.setLayoutParams(
                    replaceHeight(scanFragment.bottomLayout.getLayoutParams(), heightBottom)
            );

            // Clamped at 0 for the texture view when the preview plus the top margin exceed the
            // view height.
            scanFragment.bottomTextureView.getLayoutParams().height =
                    Math.max(heightBottom, 0);

            scanFragment.bottomTextureView.requestLayout();

            RelativeLayout.LayoutParams logoRelativeLayoutParams =
                    (RelativeLayout.LayoutParams) scanFragment.logoView.getLayoutParams();

            logoRelativeLayoutParams.bottomMargin =
                    scanFragment.getResources().getDimensionPixelSize(R.dimen._44sdp);

            scanFragment.logoView.setLayoutParams(logoRelativeLayoutParams);

            // Fades the cover over 3 seconds to reveal the laid-out preview.
            scanFragment.coverView.animate().alpha(0.0F).setDuration(3000L);

        } catch (Exception e) {
            // A failed step, such as layout params of another type, skips the rest of the sizing,
            // but the runnable below is still posted.
            e.printStackTrace();
        }

        // Posting runs it on the UI thread after this callback returns.
        view.post(new DispatchRunnable(17, this));
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private LinearLayout.LayoutParams replaceHeight(
            ViewGroup.LayoutParams params,
            int newHeightOval
    ) {
        // Casts in place and returns the same object; a parent other than LinearLayout makes the
        // cast throw ClassCastException, which the caller's try catches.
        LinearLayout.LayoutParams out =
                (LinearLayout.LayoutParams) params;

        out.height = newHeightOval;

        return out;
    }
}
