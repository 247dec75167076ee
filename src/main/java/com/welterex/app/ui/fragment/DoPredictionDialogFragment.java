/*
 * Lets the user pick a host score and a guest score from 0 to 9 on two hint spinners, then reports
 * the pair to a PredictionCallback. Each spinner's callback stores the chosen position in its own
 * index field. OK looks both indices up in scores and passes them on and dismisses only once both
 * are set. The callback comes from setPredictionCallback; without one, OK still dismisses but
 * reports nothing.
 */
package com.welterex.app.ui.fragment;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welterex.app.R;

import java.util.Arrays;

import me.srodrigo.androidhintspinner.HintAdapter;
import me.srodrigo.androidhintspinner.HintSpinner;

public class DoPredictionDialogFragment extends DialogFragment {

    /**
     * Both spinners use this as their item list, and onOkButtonClick uses it to turn a stored
     * position back into a score string.
     */
    String[] scores = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    PredictionCallback mListener;
    @BindView(R.id.hostScoreSpinner)
    Spinner hostScoreSpinner;
    @BindView(R.id.guestScoreSpinner)
    Spinner guestScoreSpinner;
    /**
     * -1 means nothing picked yet; onOkButtonClick does nothing until both index fields have left
     * -1.
     */
    int selectedHostScoreIndex = -1;
    int selectedGuestScoreIndex = -1;
    Unbinder unbinder;

    public static DoPredictionDialogFragment newInstance() {
        Bundle args = new Bundle();

        DoPredictionDialogFragment fragment = new DoPredictionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.cancelButton)
    public void onCancelButtonClick() {
        getDialog().dismiss();
    }

    @OnClick(R.id.okButton)
    public void onOkButtonClick() {
        // Example: host index 2 and guest index 0 pass "2" and "0" to the callback. If either
        // index is still -1, the click is ignored and the dialog stays open.
        if (selectedHostScoreIndex != -1 && selectedGuestScoreIndex != -1) {
            String hostScore = scores[selectedHostScoreIndex];
            String guestScore = scores[selectedGuestScoreIndex];
            if (mListener != null) {
                mListener.onScoresSelected(hostScore, guestScore);
            }
            getDialog().dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_prediction_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding because both init methods use the bound spinner fields.
        initHostScoreSpinner();
        initGuestScoreSpinner();
        return view;
    }

    public void setPredictionCallback(PredictionCallback listener) {
        mListener = listener;
    }

    private void initGuestScoreSpinner() {
        HintSpinner<String> hintSpinner = new HintSpinner<>(guestScoreSpinner,
                new HintAdapter<String>(getActivity(), R.layout.row_score_list, R.string.guest_score, Arrays.asList(scores)) {
                    @Override
                    protected View getCustomView(int position, View convertView, ViewGroup parent) {
                        String score = getItem(position);
                        // Each row is inflated fresh; convertView is not reused.
                        View view = inflateLayout(parent, false);
                        TextView scoreTV = ButterKnife.findById(view, R.id.scoreTV);
                        scoreTV.setText(score);
                        return view;
                    }
                },
                new HintSpinner.Callback<String>() {
                    @Override
                    public void onItemSelected(int position, String itemAtPosition) {
                        // The position is stored as given and later used directly as an index into
                        // scores.
                        selectedGuestScoreIndex = position;
                    }
                }
        );

        hintSpinner.init();
    }

    private void initHostScoreSpinner() {
        HintSpinner<String> hintSpinner = new HintSpinner<>(hostScoreSpinner,
                new HintAdapter<String>(getActivity(), R.layout.row_score_list, R.string.host_score, Arrays.asList(scores)) {
                    @Override
                    protected View getCustomView(int position, View convertView, ViewGroup parent) {
                        String score = getItem(position);
                        View view = inflateLayout(parent, false);
                        TextView scoreTV = ButterKnife.findById(view, R.id.scoreTV);
                        scoreTV.setText(score);
                        return view;
                    }
                },
                new HintSpinner.Callback<String>() {
                    @Override
                    public void onItemSelected(int position, String itemAtPosition) {
                        selectedHostScoreIndex = position;
                    }
                }
        );

        hintSpinner.init();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.DialogOpeningAnimation);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen width in pixels, taken from the activity's default display.
        int width = size.x;

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(lp);

        // Example: a display 1080 px wide gives a dialog 880 px wide; the height follows the
        // content.
        getDialog().getWindow().setLayout(width - 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The caller implements this to receive the chosen scores as strings.
     */
    public interface PredictionCallback {
        void onScoresSelected(String hostScore, String guestScore);
    }
}
