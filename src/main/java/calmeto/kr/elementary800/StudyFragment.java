/*
 * Shows one word page and speaks it. onCreate stores the page index from the arguments, and
 * onCreateView, which the framework calls after it, reads that row's English word and meaning and
 * wires the speak button to the host activity. The views and engWord stay in package-visible
 * fields, which the tests read and overwrite directly.
 */
package calmeto.kr.elementary800;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * One study page: the English word and Korean meaning of row "pos" of Pojo.engwordarray, and a
 * button that speaks the word through StudyActivity's TextToSpeech.
 */
public class StudyFragment extends Fragment {
    private int fPos;
    String engWord;
    Button speakBtn;
    TextView engtext, kortext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no bundle was set, so a fragment created without one fails
        // here; a bundle that lacks the "pos" key gives 0, the first row.
        fPos = getArguments().getInt("pos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        engtext = view.findViewById(R.id.engtext);
        kortext = view.findViewById(R.id.kortext);

        // Column 0 is the English word and column 1 the meaning. A pos at or past the list size
        // throws IndexOutOfBoundsException.
        engWord = Pojo.engwordarray.get(fPos)[0];
        engtext.setText(engWord);
        kortext.setText(Pojo.engwordarray.get(fPos)[1]);

        speakBtn = view.findViewById(R.id.speakBtn);
        speakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds only while the host is StudyActivity; any other host throws
                // ClassCastException on tap.
                StudyActivity studyActivity = (StudyActivity) getActivity();
                // TTS 실행하기 위해 API가 버전별로 처리를 다르게 한다.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    studyActivity.ttsGreater21(engWord);
                } else {
                    studyActivity.ttsUnder20(engWord);
                }
            }
        });

        return view;
    }
}
