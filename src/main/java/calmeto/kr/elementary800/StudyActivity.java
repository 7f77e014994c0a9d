/*
 * Shows one StudyFragment per word in a swipeable pager over Pojo.engwordarray, opening at the
 * "pos" extra, and reports the page the user is on back to the caller as the activity result.
 * setPrimaryItem records the current page and sets the result directly. getItem also schedules a
 * delayed handler message that sets the same result again. A Korean text-to-speech engine is
 * created with the activity and shut down in onDestroy.
 */
package calmeto.kr.elementary800;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class StudyActivity extends AppCompatActivity {

    private DescAdapter adapter;
    private Fragment mPrimaryItem;
    Context parentActivity;
    private ViewPager pager;
    int pos = 0;
    int nowPosition = 0;
    String engWord, korWord;
    Button speakBtn;
    EditText kortext, engtext;
    TextToSpeech tts;

    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so
     * messages are handled there; END_AUTH and END_POSI are independent flags, and one message can
     * carry both.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            if (true == bd.getBoolean("END_AUTH")) {
                Log.d("entrv", "mHandler-1");
                // Because getItemPosition answers POSITION_UNCHANGED, this refreshes the count
                // without recreating existing pages.
                adapter.notifyDataSetChanged();

                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                    }

                });
                thread.start();

            }
            // Hands the page shown back as the result, which StudyListActivity receives under
            // request 1001.
            if (true == bd.getBoolean("END_POSI")) {
                // 현재 위치를 결과로 돌려준다.
                Log.d("entrv", "detailNowPosition"+nowPosition);
                Intent intent = new Intent();

                intent.putExtra("detailNowPosition", nowPosition);
                setResult(RESULT_OK, intent);
            }
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        final Bundle extras = getIntent().getExtras();
        // Requires a "pos" extra; getExtras() returns null when the intent carries no extras at
        // all.
        pos = extras.getInt("pos");

        // TTS 생성
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.KOREAN);
                }
            }
        });


        adapter = new DescAdapter(getSupportFragmentManager());


        pager = findViewById(R.id.pager);

        pager.setAdapter(adapter);

        // ViewPager clamps a position past the last index to the last page.
        pager.setCurrentItem(pos);



        parentActivity = this.getParent();

        try {
            // Opens the word asset only to check that it can be opened; an IOException is just
            // logged and the activity carries on.
            getResources().getAssets().open("ele800.txt").close();
        } catch (IOException e) {
            Log.d("entrv", e.toString());
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // TTS 종료
        tts.shutdown();
        super.onDestroy();
    }


    public class DescAdapter extends FragmentStatePagerAdapter {

        public DescAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the static list, so page n shows the word at index n of
            // whatever order MainActivity left the list in.
            return Pojo.engwordarray.size();
        }

        @Override
        public int getItemPosition(Object object) {
            if (object == mPrimaryItem) {
            }
            // Keeping every page in place means notifyDataSetChanged never destroys and rebuilds
            // fragments.
            return POSITION_UNCHANGED; //모든 아이템의 위치는 그대로 둡니다.
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this for the page shown (getItem also runs for the neighbours it
            // preloads), so the result is that page, also after a swipe that creates no page.
            nowPosition = position;
            Intent intent = new Intent();
            intent.putExtra("detailNowPosition", nowPosition);
            setResult(RESULT_OK, intent);
        }

        @Override
        public Fragment getItem(int position) {


            Fragment frag = new StudyFragment();
            Bundle bundle = new Bundle();

            // The fragment receives only its index, not the word itself.
            bundle.putInt("pos", position);


            frag.setArguments(bundle);


            getCount();

            Handler handler = new Handler();
            // The message sets the result from nowPosition as it stands once the 500 ms have
            // passed, not from the position of this new page.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    Bundle bd = new Bundle();
                    bd.putBoolean("END_POSI", true);
                    msg.setData(bd);
                    mHandler.sendMessage(msg);

                }
            }, 500);// 0.5초 정도 딜레이를 준 후 시작

            return frag;
        }

    }

    /**
     * Speaks with QUEUE_FLUSH through the pre-21 map-based overload, cutting off any speech in
     * progress.
     */
    public void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void ttsGreater21(String text) {
        // The utterance id is this activity's hash code, so it is the same for every call.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


}
