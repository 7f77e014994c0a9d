/*
 * Builds one quiz page: the English word at index "pos" of Pojo.engwordarray, with four meaning
 * choices made of its own meaning and three others picked at random, in shuffled order. Tapping a
 * choice compares its text with the correct meaning and shows a toast. The speak button plays a
 * bundled MP3 named after the word through a MediaPlayer that the fragment keeps until onDestroy.
 */
package calmeto.kr.elementary800;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link StudyGameFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StudyGameFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Index into Pojo.engwordarray of the word this page asks about.
     */
    private int fPos;
    private OnFragmentInteractionListener mListener;
    String engWord, korWord1, korWord, korCorrect, korWord2, korWord3, korWord4;
    Button speakBtn;
    TextView qa, as1, as2, as3, as4;
    /**
     * One player per fragment, reused for every tap of the speak button and released in onDestroy.
     */
    MediaPlayer music = new MediaPlayer();
    AssetFileDescriptor descriptor = null;
    AssetManager assetManager;
    Random mRand;
    int rnd;

    public StudyGameFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StudyGameFragment.
     */
    public static StudyGameFragment newInstance(String param1, String param2) {
        StudyGameFragment fragment = new StudyGameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // getInt gives 0 when no "pos" was put, as with an instance made by newInstance, which
        // sets only the two string params.
        fPos = getArguments().getInt("pos");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.fragment_study_game, container, false);
        qa = view.findViewById(R.id.qa);
        as1 = view.findViewById(R.id.as1);
        as2 = view.findViewById(R.id.as2);
        as3 = view.findViewById(R.id.as3);
        as4 = view.findViewById(R.id.as4);

        // fPos must be below the list size; the list order at the time the page is built decides
        // which word appears.
        engWord = Pojo.engwordarray.get(fPos)[0];
        korCorrect = Pojo.engwordarray.get(fPos)[1];
        korWord1 = Pojo.engwordarray.get(fPos)[1];


        // Distinctness is checked by meaning text, not by row, so another word that shares the
        // correct meaning can never be a choice. The loops end only if the list holds at least
        // four different meanings; with fewer, one of them never exits.
        mRand = new Random();
        // Each distractor is drawn from the whole list again until its meaning differs from the
        // correct meaning and from the distractors before it.
        do {
            rnd = mRand.nextInt(Pojo.engwordarray.size());
            korWord2 = Pojo.engwordarray.get(rnd)[1];
        } while (korWord2.equals(korCorrect));


        mRand = new Random();
        do {
            rnd = mRand.nextInt(Pojo.engwordarray.size());
            korWord3 = Pojo.engwordarray.get(rnd)[1];
        } while (korWord3.equals(korCorrect) || korWord3.equals(korWord2));

        mRand = new Random();
        do {
            rnd = mRand.nextInt(Pojo.engwordarray.size());
            korWord4 = Pojo.engwordarray.get(rnd)[1];
        } while (korWord4.equals(korCorrect) || korWord4.equals(korWord2) || korWord4.equals(korWord3));

        // 컬랙션 클래스에 데이터 추가
        final List<String> korwordarray = new ArrayList<String>();
        // Slot 0 holds the correct meaning before the shuffle, which then moves it to any of the
        // four slots.
        korwordarray.add(0, korWord1);
        korwordarray.add(1, korWord2);
        korwordarray.add(2, korWord3);
        korwordarray.add(3, korWord4);

        // 순서 섞기
        Collections.shuffle(korwordarray);


        qa.setText(engWord);


        as1.setText(korwordarray.get(0));
        as1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks by text, so the answer is judged right in whatever slot the shuffle put
                // it; the list is final, so the listener can still read it after onCreateView
                // returns.
                if ((korwordarray.get(0)).equals(korCorrect)) {
                    Toast.makeText(getActivity(), "정답입니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "오답입니다..", Toast.LENGTH_SHORT).show();
                }


            }
        });
        as2.setText(korwordarray.get(1));

        as2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((korwordarray.get(1)).equals(korCorrect)) {
                    Toast.makeText(getActivity(), "정답입니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "오답입니다..", Toast.LENGTH_SHORT).show();
                }


            }
        });


        as3.setText(korwordarray.get(2));
        as3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((korwordarray.get(2)).equals(korCorrect)) {
                    Toast.makeText(getActivity(), "정답입니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "오답입니다..", Toast.LENGTH_SHORT).show();
                }


            }
        });

        as4.setText(korwordarray.get(3));
        as4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((korwordarray.get(3)).equals(korCorrect)) {
                    Toast.makeText(getActivity(), "정답입니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "오답입니다..", Toast.LENGTH_SHORT).show();
                }


            }
        });


        speakBtn = view.findViewById(R.id.speakBtn);

        speakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
            }
        });


        return view;
    }

    public void playSound() {
        try {
            // reset() returns the player to its idle state, the only state in which setDataSource
            // is accepted, so a second tap can load the file again.
            if (music != null) {
                music.stop();
                music.reset();
            }
            Log.d("entrv", "en/" + engWord + ".mp3");
            assetManager = getResources().getAssets();
            // The asset path is "en/" plus the word exactly as stored in the list. A missing file
            // throws FileNotFoundException, which is an IOException, and ends in the catch below.
            descriptor = assetManager.openFd("en/" + engWord + ".mp3");
            // Plays only the descriptor's byte range, since openFd can point into a larger packed
            // file.
            music.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            music.setLooping(false);
            // prepare() is synchronous, so start() can follow directly.
            music.prepare();
            music.start();

        } catch (IOException e) {
            // Resets the player so the next tap starts from idle; the toast tells the user this
            // word has no sound.
            if (music != null) {
                music.stop();
                music.reset();
            }
            Toast.makeText(getActivity(), "해당 단어는 소리를 지원하지 않습니다.", Toast.LENGTH_SHORT).show();
            Log.d("entrv", e.toString());
            e.printStackTrace();
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing while mListener is null, which onDetach sets again.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A released player cannot be used again; each new fragment creates its own.
        music.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
