/*
 * Shows the basic portrait help screen. onCreateView inflates the layout, records this step in
 * SdkConfig's global step markers, routes the confirm, exit and back buttons to this fragment's
 * onClick, inflates the guide content, and sets up the brand logo and header buttons from resource
 * values. A confirm click moves on through nextListener's onNext. Exit and back clicks go to the
 * host activity's onBackPressed. onDestroyView drops the held views.
 */
package app.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.NextCallback;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import ekyc.ui.BaseEkycActivity;
import app.collect.AppUtils;

public class HelpBasicFragment extends BaseFragment implements View.OnClickListener {
    public static final int STATE_HELP = 0;

    public LinearLayout understandButton;

    public ImageView exitImage, backImage;

    public View guideView;

    /**
     * Must implement NextCallback, because onClick casts it to that type before calling onNext.
     */
    public BaseEkycActivity nextListener;

    public LinearLayout brandLogoLayout;

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.btnUnderstand) {
            // A debounced click returns here before recordClick, so rejected double clicks are
            // never logged.
            if (isDoubleClick()) {
                return;
            }
            if (nextListener != null) {
                ((NextCallback) nextListener).onNext();
            }
        } else {
            if (id == R.id.btnForceExit || id == R.id.btnBack) {
                if (getActivity() != null && getActivity() instanceof BaseEkycActivity) {
                    ((BaseEkycActivity) getActivity()).onBackPressed();
                }
            }
        }
        // Exit, back and any other click are logged. A confirm click reaches here only when it
        // passed the debounce.
        recordClick(view);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup group, android.os.Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_help_portrait_basic, group, false);

        SdkConfig.currentStepId = SDKEnum.StepIdEnum.HELP_BASIC.getValue();
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Help_Face_Basic.getValue();

        understandButton = view.findViewById(R.id.btnUnderstand);
        brandLogoLayout = view.findViewById(R.id.llTradeMarkStop);
        TextView tvUnderstand = view.findViewById(R.id.text_oval_understand);

        exitImage = view.findViewById(R.id.btnForceExit);

        backImage = view.findViewById(R.id.btnBack);

        exitImage.setOnClickListener(this);
        understandButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

        final ViewStub layoutGuide = view.findViewById(R.id.layout_guide);

        // Put a fresh ViewStub back in place of the previously inflated guide
        if (guideView != null) {
            final ViewParent viewParent = guideView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) viewParent;
                final int index = parent.indexOfChild(guideView);
                if (index < 0) {
                    throw new IllegalArgumentException("ViewStub must have a valid layoutResource");
                }
                final int viewId = guideView.getId();
                final ViewGroup.LayoutParams params = guideView.getLayoutParams();
                parent.removeView(guideView);
                final ViewStub replaceView = new ViewStub(parent.getContext());
                replaceView.setInflatedId(viewId);
                replaceView.setLayoutParams(params);
                parent.addView(replaceView, index);
            } else {
                throw new IllegalStateException("ViewStub must have a non-null ViewGroup viewParent");
            }
        }

        layoutGuide.setLayoutResource(R.layout.ekyc_guide_portrait_basic);
        // The inflated guide replaces the stub, so guideView now holds the real guide view, which
        // the block above removes on a later call.
        guideView = layoutGuide.inflate();

        if (!getResources().getBoolean(R.bool.usedLogoEKYC)) {
            // INVISIBLE rather than GONE, so the logo area still takes its space in the layout.
            brandLogoLayout.setVisibility(View.INVISIBLE);
        } else {
            brandLogoLayout.setVisibility(View.VISIBLE);
            // The logo's width and height come from integer resources in dp and are converted to
            // pixels. The image is loaded only when SdkConfig.logo is not blank.
            brandLogoLayout.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            brandLogoLayout.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            if (!AppUtils.isBlank(SdkConfig.logo)) {
                AppUtils.showOnUiThread(brandLogoLayout, getActivity(), SdkConfig.logo);
            }
        }

        // Value FIRST shows only the exit button and SECOND shows only the back button. Any other
        // value leaves both as the layout defines them.
        if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.FIRST.getValue()) {
            backImage.setVisibility(View.GONE);
            exitImage.setVisibility(View.VISIBLE);
        } else {
            if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.SECOND.getValue()) {
                backImage.setVisibility(View.VISIBLE);
                exitImage.setVisibility(View.GONE);
            }
        }

        // Raises the button in its parent's drawing order, so the guide inflated above cannot
        // cover it.
        understandButton.bringToFront();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        understandButton = null;
        brandLogoLayout = null;
        guideView = null;
    }
}
