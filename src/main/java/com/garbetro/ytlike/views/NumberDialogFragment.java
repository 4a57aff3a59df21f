/*
 * Shows a full-screen, title-less dialog in which a NumberPicker offers a list of strings, and
 * reports the chosen string to a listener. The arguments bundle supplies the "data" list, the
 * "name" and "desc" texts and an optional "value" to preselect. Views are bound in onCreateView
 * and released in onDestroy. setListener must be called before the positive button is pressed.
 */
package com.garbetro.ytlike.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbetro.ytlike.R;

import java.util.List;

public class NumberDialogFragment extends DialogFragment {

    /**
     * onPositiveButtonClicked calls this directly, so it has to be set before the user confirms.
     */
    private NumberDialogListener listener;
    @BindView(R.id.number_picker)
    NumberPicker numberPicker;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.detail)
    TextView descTv;
    private Unbinder unbinder;


    public void setListener(NumberDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A transparent background and a MATCH_PARENT size let the inflated layout draw edge to
        // edge instead of inside the default dialog frame.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_number_picker, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Without arguments the layout is returned as inflated, and the picker keeps its default
        // range.
        if (getArguments() == null) return v;
        List<String> values = getArguments().getStringArrayList("data");
        // toArray fills the presized array, so ["1","5","10"] becomes a three-element array with
        // indices 0 to 2.
        String[] stringValues = new String[values.size()];
        stringValues = values.toArray(stringValues);
        String name = getArguments().getString("name");
        String desc = getArguments().getString("desc");
        nameTv.setText(name);
        descTv.setText(desc);

        numberPicker.setDisplayedValues(stringValues);
        // The maximum is the last index, so three values give setMaxValue(2) and each picker value
        // is a direct index into stringValues.
        numberPicker.setMaxValue(stringValues.length - 1);
        // A missing or empty "value" leaves the picker at its initial position.
        if(TextUtils.isEmpty(getArguments().getString("value")))
            return v;
        // Preselect the entry matching the current value
        for (int i = 0; i <values.size() ; i++)
            if (getArguments().getString("value").equalsIgnoreCase(values.get(i)))
            {
                // The match ignores case, so "abc" selects "ABC". break keeps the first match, and
                // if nothing matches the position is unchanged.
                numberPicker.setValue(i);
                break;
            }
        return v;
    }

    @Override
    public void onStart() {
        // The full-screen size is set again on each start, not only once in onCreateDialog.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //noinspection ConstantConditions
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bindings made in onCreateView. The binding throws if it is unbound twice.
        unbinder.unbind();
    }

    @OnClick(R.id.positive_button)
    public void onPositiveButtonClicked() {
        // getValue is an index into the displayed values, so index 1 of ["1","5","10"] sends "5"
        // before the dialog closes.
        listener.onValueSelected(numberPicker.getDisplayedValues()[numberPicker.getValue()]);
        dismiss();
    }

    @OnClick(R.id.negative_button)
    public void onNegativeClicked() {
        dismiss();
    }

    /**
     * Receives the selected display string exactly as it appeared in the "data" list.
     */
    public interface NumberDialogListener {
        void onValueSelected(String value);
    }
}
