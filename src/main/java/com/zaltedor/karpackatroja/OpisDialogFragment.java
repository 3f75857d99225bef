/*
 * Shows a single block of text, in the Calibri asset font, chosen by a number passed to
 * newInstance. The number is saved in the fragment's arguments, read back in onCreate and used
 * once in onViewCreated to pick one of 27 string resources. The dialog has no buttons and keeps no
 * other state.
 */
package com.zaltedor.karpackatroja;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class OpisDialogFragment extends DialogFragment{

    /**
     * Text number. Values 1 to 26 map to t1 to t26 and 27 maps to koniec_tekst; any other value
     * leaves the text as the layout defines it.
     */
    int id;
    TextView opis;

    /**
     * Arguments survive recreation of the fragment, so the same text is chosen again after, for
     * example, a rotation.
     */
    public static OpisDialogFragment newInstance(int id) {
        OpisDialogFragment fragment = new OpisDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, id stays 0 and no case matches.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the view is returned, because a window feature can only be requested
        // before the window's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_fragment_opis, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The font is loaded from assets on every view creation and applied before the text is
        // set.
        Typeface czcionka = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calibri.ttf");
        opis = view.findViewById(R.id.opis);
        opis.setTypeface(czcionka);

        // This is the only place the text is chosen, so it is set once per created view. For
        // example, id 5 shows t5.
        switch (id) {
            case 1:
                opis.setText(getString(R.string.t1));
                break;
            case 2:
                opis.setText(getString(R.string.t2));
                break;
            case 3:
                opis.setText(getString(R.string.t3));
                break;
            case 4:
                opis.setText(getString(R.string.t4));
                break;
            case 5:
                opis.setText(getString(R.string.t5));
                break;
            case 6:
                opis.setText(getString(R.string.t6));
                break;
            case 7:
                opis.setText(getString(R.string.t7));
                break;
            case 8:
                opis.setText(getString(R.string.t8));
                break;
            case 9:
                opis.setText(getString(R.string.t9));
                break;
            case 10:
                opis.setText(getString(R.string.t10));
                break;
            case 11:
                opis.setText(getString(R.string.t11));
                break;
            case 12:
                opis.setText(getString(R.string.t12));
                break;
            case 13:
                opis.setText(getString(R.string.t13));
                break;
            case 14:
                opis.setText(getString(R.string.t14));
                break;
            case 15:
                opis.setText(getString(R.string.t15));
                break;
            case 16:
                opis.setText(getString(R.string.t16));
                break;
            case 17:
                opis.setText(getString(R.string.t17));
                break;
            case 18:
                opis.setText(getString(R.string.t18));
                break;
            case 19:
                opis.setText(getString(R.string.t19));
                break;
            case 20:
                opis.setText(getString(R.string.t20));
                break;
            case 21:
                opis.setText(getString(R.string.t21));
                break;
            case 22:
                opis.setText(getString(R.string.t22));
                break;
            case 23:
                opis.setText(getString(R.string.t23));
                break;
            case 24:
                opis.setText(getString(R.string.t24));
                break;
            case 25:
                opis.setText(getString(R.string.t25));
                break;
            case 26:
                opis.setText(getString(R.string.t26));
                break;
            case 27:
                // The last number has its own closing text instead of a numbered resource, and ids
                // above 27 get no text from code.
                opis.setText(getString(R.string.koniec_tekst));
                break;
            default:
                break;
        }
    }
}
